/*
 * A pull-to-refresh container that stops taking over a gesture once it turns horizontal, leaving
 * those touch events to the child. It records the down point, compares later moves against it, and
 * keeps a flag for the rest of the gesture.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * 自定义刷新控件
 * 用来解决 SwipeRefreshLayout 和 ViewPager 滑动冲突的问题。
 *
 */
public class VpSwipeRefreshLayout extends SwipeRefreshLayout {
    /**
     * The system distance, in pixels, that a finger must move before it counts as a drag.
     */
    private final int touchSlop;
    private float lastY, lastX;
    private boolean horizontalDrag;

    public VpSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercept = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Later moves are measured from this down point, because lastX and lastY are not
                // updated on moves.
                lastY = ev.getY();
                lastX = ev.getX();
                horizontalDrag = false;
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                horizontalDrag = false;
                intercept = super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the flag is set, every later move returns false without asking the
                // superclass, until the next down, up or cancel clears it. A move counts as
                // horizontal when its x distance from the down point passes the slop and is larger
                // than the y distance. With a slop of 8, moving 20 across and 5 down qualifies.
                if (!horizontalDrag) {
                    float currentY = ev.getY();
                    float currentX = ev.getX();
                    float xDiff = Math.abs(currentX - lastX);
                    float yDiff = Math.abs(currentY - lastY);
                    if (xDiff > touchSlop && xDiff > yDiff) {
                        horizontalDrag = true;
                    } else
                        intercept = super.onInterceptTouchEvent(ev);
                }
                break;
            default:
                intercept = super.onInterceptTouchEvent(ev);
                break;
        }
        return intercept;
    }
}
