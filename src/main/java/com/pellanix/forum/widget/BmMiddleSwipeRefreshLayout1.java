/*
 * Swipe-to-refresh container with its spinner range fixed at 0 to 100 px and an optional
 * interceptor that can veto interception.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BmMiddleSwipeRefreshLayout1 extends BmSwipeRefreshLayout {

    private SecondaryTouchInterceptor interceptor;

    public BmMiddleSwipeRefreshLayout1(Context context) {
        super(context);
    }

    public BmMiddleSwipeRefreshLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initColors() {
        super.initColors();
        // Pixel values, not dp, so the distance on screen varies with display density.
        setProgressViewOffset(false, 0, 100);
    }

    public interface SecondaryTouchInterceptor {
        boolean intercept(MotionEvent event);
    }

    public void setListener(SecondaryTouchInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptor != null) {
            // A false result keeps the gesture with the children; true hands the decision to
            // SwipeRefreshLayout, which may still decline.
            if(!interceptor.intercept(ev)){
                return false;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
