/*
 * ViewPager that swallows exceptions thrown while deciding touch interception.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 捕捉滑动异常
 */

public class BmViewPager extends ViewPager {

    public BmViewPager(Context context) {
        super(context);
    }

    public BmViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
