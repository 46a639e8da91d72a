/*
 * Lets a drag from the left screen edge slide an activity's content to the right, and finishes the
 * activity when the drag is released far or fast enough. onPostCreate moves the decor view's first
 * child into a SwipeBackLayout and records it in a weak map, so a repeated call does nothing;
 * onDestroy drops the entry. Inside the layout a ViewDragHelper tracks the drag and the settle,
 * and computeScroll finishes the activity once a settle to the right edge ends.
 */
package com.torvenix.pellanix.widget.swipbackhelper;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 从屏幕左边缘向右滑动关闭页面。在 Activity 的 onCreate、onPostCreate、onDestroy 里分别调用对应方法。
 * 页面内容跟着手指右移，松手时超过宽度的三分之一（或快速右滑）就关闭页面，否则弹回。
 */
public final class SwipeBackHelper {

    private static final Map<Activity, SwipeBackLayout> LAYOUTS = new WeakHashMap<>();

    private SwipeBackHelper() {
    }

    public static void onCreate(Activity activity) {
        // 内容移开后露出的窗口底色为透明
        activity.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void onPostCreate(Activity activity) {
        if (LAYOUTS.containsKey(activity)) {
            return;
        }
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // With no child nothing is wrapped or stored, so a later call tries again.
        if (decor.getChildCount() == 0) {
            return;
        }
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeBackLayout layout = new SwipeBackLayout(activity);
        layout.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        decor.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        LAYOUTS.put(activity, layout);
    }

    public static void onDestroy(Activity activity) {
        LAYOUTS.remove(activity);
    }

    private static class SwipeBackLayout extends FrameLayout {
        private final Activity activity;
        private final ViewDragHelper dragHelper;
        private View content;
        /**
         * Set on release and read by computeScroll once settling stops.
         */
        private boolean finishing;

        SwipeBackLayout(final Activity activity) {
            super(activity);
            this.activity = activity;
            dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
                @Override
                public boolean tryCaptureView(View child, int pointerId) {
                    // Returning false means touches on the content never capture it; only the edge
                    // callback below starts a drag.
                    return false;
                }

                @Override
                public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                    if (content != null) {
                        dragHelper.captureChildView(content, pointerId);
                    }
                }

                @Override
                public int getViewHorizontalDragRange(View child) {
                    return getWidth();
                }

                @Override
                public int clampViewPositionHorizontal(View child, int left, int dx) {
                    // Keeps the content between its resting place and one width to the right: at
                    // width 1080, a left of -20 becomes 0 and a left of 1300 becomes 1080.
                    return Math.max(0, Math.min(left, getWidth()));
                }

                @Override
                public void onViewReleased(View releasedChild, float xvel, float yvel) {
                    // The division is integer: at width 1080 the threshold is 360, so a release at
                    // left 400 closes, while one at 300 closes only if the rightward speed is
                    // above eight times the helper's minimum velocity.
                    boolean close = releasedChild.getLeft() > getWidth() / 3
                            || xvel > dragHelper.getMinVelocity() * 8;
                    finishing = close;
                    dragHelper.settleCapturedViewAt(close ? getWidth() : 0, 0);
                    invalidate();
                }
            });
            dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
        }

        @Override
        public void onViewAdded(View child) {
            super.onViewAdded(child);
            content = child;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            dragHelper.processTouchEvent(event);
            // Returning true keeps the rest of the gesture coming to this layout, so the helper
            // sees the moves and the release.
            return true;
        }

        @Override
        public void computeScroll() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postInvalidateOnAnimation(this);
            } else if (finishing && !activity.isFinishing()) {
                activity.finish();
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
