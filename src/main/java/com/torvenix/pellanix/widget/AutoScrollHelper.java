/*
 * Replaces the private scroller of an AutoScrollViewPager with one that ignores any requested
 * duration and always uses a fixed one. Call setDuration before attachTo, because the value is
 * copied into the scroller when it is created. If the reflection fails, the pager keeps its own
 * scroller.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 设置 ViewPager 平滑翻页的时长（毫秒）
 */
public class AutoScrollHelper {

    private final Context context;
    private int duration = 250;

    public AutoScrollHelper(Context context) {
        this.context = context;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void attachTo(AutoScrollViewPager viewPager) {
        try {
            // ViewPager 没有设置 Scroller 的接口，只能替换它的私有字段
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new FixedDurationScroller(context, duration));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // 字段不存在时保留默认的翻页时长
        }
    }

    private static class FixedDurationScroller extends Scroller {
        private final int duration;

        FixedDurationScroller(Context context, int duration) {
            super(context, new DecelerateInterpolator());
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
