/*
 * A ViewPager whose swipe handling can be turned off with one flag.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可关闭手势翻页的 ViewPager：关闭后只能用 setCurrentItem 切换页面
 */
public class AutoScrollViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When paging is disabled, both touch hooks return false without calling the superclass,
        // so the pager neither intercepts nor consumes touches.
        return pagingEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pagingEnabled && super.onTouchEvent(ev);
    }
}
