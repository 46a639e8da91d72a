/*
 * A ViewPager that claims a gesture when the finger is released somewhere other than where it went
 * down. A release within 0.2 px of the down point, and every other event, go through ViewPager's
 * normal interception check.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class InterceptingViewPager extends ViewPager {
    private float downX;
    public InterceptingViewPager(Context context) {
        super(context);
    }

    public InterceptingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean return_value;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // For example, down at x=100 and up at x=100.1 differ by 0.1, so ViewPager
                // decides. Up at x=130 differs by 30, so the release is intercepted.
                if (Math.abs(ev.getX() - downX) < 0.2) {
                    return_value = super.onInterceptTouchEvent(ev);
                } else {
                    return_value = true;
                }
                break;
            // This case falls through into default, so the down event still reaches ViewPager's
            // own check after downX is recorded.
            case MotionEvent.ACTION_DOWN:
                // By default downX is 0.0f.
                downX = ev.getX();
            default:
                return_value = super.onInterceptTouchEvent(ev);
                break;
        }
        return return_value;
    }
}
