/*
 * Swipe-to-refresh container whose spinner starts below the status and action bars, with an
 * optional interceptor that can veto taking over a touch stream.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.pellanix.forum.log.DimenUtils;
import com.apks.btgame.R;

public class BmMiddleSwipeRefreshLayout extends BmSwipeRefreshLayout {

    private MiddleTouchInterceptor interceptor;

    public BmMiddleSwipeRefreshLayout(Context context) {
        super(context);
    }


    public BmMiddleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initColors() {
        super.initColors();
        // initColors runs from the superclass constructor, so this offset is set at construction;
        // e.g. a 72 px status bar plus a 168 px action bar starts the spinner at 240 px and lets
        // it travel to 540 px.
        int offset= DimenUtils.getStatusBarHeight(getContext())+getResources().getDimensionPixelSize(R.dimen.abc_action_bar_default_height_material);
        setProgressViewOffset(false, offset, offset+300);
    }

    public interface MiddleTouchInterceptor {
        boolean intercept(MotionEvent event);
    }

    public void setListener(MiddleTouchInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (interceptor != null) {
            if(!interceptor.intercept(ev)){
                return false;
            }
        }
        return  super.onInterceptTouchEvent(ev);

    }
}
