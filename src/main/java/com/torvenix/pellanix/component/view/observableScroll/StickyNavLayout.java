/*
 * Vertical layout whose scroll offset hides and reveals its first child, the header, while the
 * second and third children follow below it. onMeasure sizes the third child to fill the height
 * left by the second, and scrollTo bounds the offset to the header height. Two input paths move
 * that offset: nested pre-scroll from a scrolling descendant, and direct drags that start over the
 * header. Both paths rely on topHeight, which is 0 unless there are at least three children, so
 * with fewer children nothing scrolls.
 */
package com.torvenix.pellanix.component.view.observableScroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * 详情页的吸顶布局：三个子 View 依次为头部、导航栏（标签栏）和内容（通常是 ViewPager）。
 * 向上滑动时先把头部滑出去，导航栏吸在顶部后再滚动内容；内容滚回顶部后再向下滑动，头部重新出现。
 * 内容里的列表通过嵌套滚动驱动，头部区域本身也可以拖动。
 */
public class StickyNavLayout extends LinearLayout {

    private final int touchSlop;
    /**
     * Y of the last handled touch, in this view's coordinates; each MOVE measures its delta from
     * here.
     */
    private float lastY;
    /**
     * Set once a header drag passes touch slop; intercept and touch handling share it, so an
     * intercepted gesture scrolls at once.
     */
    private boolean dragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private int topHeight() {
        return getChildCount() >= 3 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() < 3) {
            return;
        }
        // 头部滑出后，导航栏和内容正好占满本布局
        View nav = getChildAt(1);
        View content = getChildAt(2);
        // For example, a 1200px layout with a 100px nav gives the content exactly 1100px, whatever
        // its own params asked for.
        int contentHeight = getMeasuredHeight() - nav.getMeasuredHeight();
        // Skipped when the nav is as tall as the layout or taller, which leaves the content at its
        // first measure.
        if (contentHeight > 0) {
            content.measure(MeasureSpec.makeMeasureSpec(content.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every scroll, scrollBy included, lands here, so the offset stays within 0 to the header
        // height; for example, with a 300px header, scrollTo(0, 450) stops at 300 and scrollTo(0,
        // -20) stops at 0.
        super.scrollTo(x, Math.max(0, Math.min(y, topHeight())));
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts any vertical nested scroll, so onNestedPreScroll sees every vertical move of a
        // scrolling descendant.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Upward finger movement (dy > 0) is taken while any part of the header is still visible.
        boolean hideTop = dy > 0 && getScrollY() < topHeight();
        // Downward movement is taken only once the target cannot scroll further up, so the list
        // returns to its top before the header reappears.
        boolean showTop = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hideTop || showTop) {
            int before = getScrollY();
            scrollBy(0, dy);
            // Reports only what the clamp allowed; for example, with 20px of header left and dy
            // 50, it consumes 20 and leaves 30 for the target to scroll.
            consumed[1] = getScrollY() - before;
        }
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        // Flings are not consumed here, so they go to the target alone and the header does not
        // fling.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // 只拦截落在头部上的竖向拖动
                boolean onTop = lastY + getScrollY() < topHeight();
                if (onTop && Math.abs(dy) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claims the gesture on DOWN so that later MOVE events arrive here.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                if (!dragging && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // A downward finger move (positive dy) lowers the offset by the same amount
                    // and reveals the header; the clamp in scrollTo stops it at either end.
                    scrollBy(0, (int) -dy);
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
