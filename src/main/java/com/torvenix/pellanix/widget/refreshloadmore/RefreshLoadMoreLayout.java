/*
 * Moves the wrapped content up or down by one offset value and slides a text header or footer in
 * with it. A pull past the trigger height becomes a refresh or load-more call on the listener.
 * onInterceptTouchEvent claims a vertical drag once it passes the touch slop in an allowed
 * direction. onTouchEvent then feeds halved movement into applyOffset and decides what to do on
 * release. Touch and animations both go through applyOffset, which also updates the texts and the
 * scroll view hook. The refreshing and loadingMore flags block new pulls until the caller's stop
 * methods clear them.
 */
package com.torvenix.pellanix.widget.refreshloadmore;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;

/**
 * 包住一个可滚动内容（布局里的第一个子 View，如 RecyclerView、ScrollView）的刷新布局：
 * <ul>
 * <li>内容在顶部时下拉露出刷新头，拉过 {@link #TRIGGER_HEIGHT_DP}dp 松手开始刷新，回调 onRefresh；</li>
 * <li>内容在底部时上拉露出加载头，拉过同样距离松手开始加载，回调 onLoadMore；
 * 自动加载（默认）时内容一滚到底就开始加载；</li>
 * <li>调用方加载完后用 stopRefresh / finishRefresh、stopLoadMore / finishLoadMore 收起。</li>
 * </ul>
 * 监听器和初始开关由 {@link RefreshBuilder} 给出，之后可用 setCanRefresh / setCanLoadMore 随时开关。
 */
public class RefreshLoadMoreLayout extends FrameLayout {

    public static final int TRIGGER_HEIGHT_DP = 60;

    /**
     * onRefresh and onLoadMore are called when a refresh or load begins, and the caller is
     * expected to end it with stopRefresh or stopLoadMore, which clear the flags that block
     * further pulls.
     */
    public interface RefreshListener {
        void onRefresh();

        void onLoadMore();

        /** 开始下拉（手势刚开始，还没刷新） */
        default void onRefreshStart() {
        }

        /** 开始上拉（手势刚开始，还没加载） */
        default void onLoadMoreStart() {
        }

        // The same two hooks under the names some screens give them.
        default void onPreRefresh() {
        }

        default void onPreLoadMore() {
        }

        default void onPullDown() {
        }

        default void onPullUp() {
        }

        default void onLoadStart() {
        }

        default void onLoadEnd() {
        }

        default void onDataChanged() {
        }

        default void onDataEmpty() {
        }

        default void onRefreshFinish() {
        }

        default void onLoadMoreFinish() {
        }

        default void onFooterShown() {
        }

        default void onFooterHidden() {
        }
    }

    /**
     * Collects the listener and starting switches that init copies into the layout. build returns
     * the same builder, and setEnabled and setLoadMoreEnabled set the same flags as enableRefresh
     * and enableLoadMore. All three switches default to true.
     */
    public static class RefreshBuilder {
        private final RefreshListener listener;
        private boolean refreshEnabled = true;
        private boolean loadMoreEnabled = true;
        private boolean autoLoadMore = true;

        public RefreshBuilder(RefreshListener listener) {
            this.listener = listener;
        }

        public RefreshBuilder setEnabled(boolean enabled) {
            return enableRefresh(enabled);
        }

        public RefreshBuilder enableRefresh(boolean enabled) {
            this.refreshEnabled = enabled;
            return this;
        }

        public RefreshBuilder enableLoadMore(boolean enabled) {
            this.loadMoreEnabled = enabled;
            return this;
        }

        public RefreshBuilder setLoadMoreEnabled(boolean enabled) {
            return enableLoadMore(enabled);
        }

        /** true 时内容滚到底就自动加载，false 时要上拉松手才加载 */
        public RefreshBuilder autoLoadMore(boolean auto) {
            this.autoLoadMore = auto;
            return this;
        }

        public RefreshBuilder build() {
            return this;
        }
    }

    /**
     * triggerHeight is 60dp in pixels. It serves as the header and footer height, the pull
     * distance that arms a refresh or load, the offset held while one runs, and half the largest
     * pull allowed.
     */
    private final int triggerHeight;
    private final int touchSlop;
    private final TextView headerView;
    private final TextView footerView;

    private View content;
    private RefreshListener listener;
    private boolean canRefresh;
    private boolean canLoadMore;
    private boolean autoLoadMore = true;
    private boolean refreshing;
    private boolean loadingMore;

    /** 内容的位移：正数为下拉，负数为上拉 */
    private int offset;
    private ValueAnimator offsetAnimator;
    /**
     * downY is where the gesture began and is used for the slop check; lastY is the previous move
     * position once dragging and gives the per-move delta.
     */
    private float downY;
    private float lastY;
    /**
     * dragging is set only after the slop check passes in onInterceptTouchEvent, and draggingDown
     * fixes the gesture's direction until release.
     */
    private boolean dragging;
    private boolean draggingDown;

    private final ViewTreeObserver.OnScrollChangedListener scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // The observer fires for any scroll in the window, so the content is checked here: it
            // must be scrolled away from its top yet unable to scroll further down. Content too
            // short to scroll at all never starts an automatic load; startLoadMore applies the
            // remaining guards.
            if (autoLoadMore && content != null && content.canScrollVertically(-1)
                    && !content.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public RefreshLoadMoreLayout(Context context) {
        this(context, null);
    }

    public RefreshLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, TRIGGER_HEIGHT_DP,
                getResources().getDisplayMetrics()));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = createStateView(context);
        footerView = createStateView(context);
    }

    private TextView createStateView(Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // content is taken before the header and footer are added, so it is the first child from
        // the layout file, and the two state views, added after it, are drawn over it.
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, Gravity.TOP));
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, triggerHeight, Gravity.BOTTOM));
        // Places the header just above and the footer just below the visible area, hidden, before
        // any touch.
        applyOffset(0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener was added to this window's tree observer, so it is removed here to stop
        // auto-load checks after detach.
        getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- setup

    public void init(RefreshBuilder builder) {
        // Copies the builder's values rather than keeping the builder, so later changes to it have
        // no effect until init runs again; setBuilder and setRefreshBuilder do the same.
        this.listener = builder.listener;
        this.canRefresh = builder.refreshEnabled;
        this.canLoadMore = builder.loadMoreEnabled;
        this.autoLoadMore = builder.autoLoadMore;
    }

    public void setBuilder(RefreshBuilder builder) {
        init(builder);
    }

    public void setRefreshBuilder(RefreshBuilder builder) {
        init(builder);
    }

    public void setCanRefresh(boolean canRefresh) {
        this.canRefresh = canRefresh;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    // ---------------------------------------------------------------- finish

    public void stopRefresh() {
        refreshing = false;
        // Only a pull-down offset is collapsed, so stopping a refresh while the load footer is out
        // leaves the footer in place; the flag is cleared first so the header stops showing the
        // refreshing text.
        if (offset > 0) {
            animateOffsetTo(0);
        }
    }

    public void finishRefresh() {
        stopRefresh();
    }

    public void stopLoadMore() {
        // Mirror of stopRefresh: only a negative offset is animated back.
        loadingMore = false;
        if (offset < 0) {
            animateOffsetTo(0);
        }
    }

    public void finishLoadMore() {
        stopLoadMore();
    }

    // ---------------------------------------------------------------- states

    private void startRefresh() {
        // With no listener there is nobody to finish the refresh, so the pulled header just
        // springs back.
        if (listener == null) {
            animateOffsetTo(0);
            return;
        }
        // refreshing is set before the animation so every frame's applyOffset already shows the
        // refreshing text and canPullDown refuses a second pull.
        refreshing = true;
        animateOffsetTo(triggerHeight);
        listener.onRefresh();
    }

    private void startLoadMore() {
        // Shared by the release path and auto-load. It ignores calls while a load or refresh runs,
        // so repeated scroll callbacks at the bottom start only one load.
        if (!canLoadMore || loadingMore || refreshing || listener == null) {
            return;
        }
        loadingMore = true;
        animateOffsetTo(-triggerHeight);
        listener.onLoadMore();
    }

    private void applyOffset(int value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        // Both state views are triggerHeight tall and move with the content. At offset 0 the
        // header sits just above the top and the footer just below the bottom. At offset
        // triggerHeight the header fills the top band, and at minus triggerHeight the footer fills
        // the bottom band.
        headerView.setTranslationY(value - triggerHeight);
        footerView.setTranslationY(triggerHeight + value);
        headerView.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
        footerView.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
        // Texts follow the current offset on every call: with a 180px trigger, a 120px pull shows
        // the pull hint and a 190px pull shows the release hint, until the refreshing flag takes
        // over.
        if (refreshing) {
            headerView.setText("正在刷新...");
        } else {
            headerView.setText(value >= triggerHeight ? "释放立即刷新" : "下拉刷新");
        }
        if (loadingMore) {
            footerView.setText("正在加载...");
        } else {
            footerView.setText(-value >= triggerHeight ? "释放立即加载" : "上拉加载更多");
        }
        // Tells a wrapped RlmScrollView whether the header is showing; that view reacts only to
        // changes, so reporting on every frame is enough.
        if (content instanceof RlmScrollView) {
            ((RlmScrollView) content).setPulledDown(value > 0);
        }
    }

    private void animateOffsetTo(int target) {
        if (offsetAnimator != null) {
            offsetAnimator.cancel();
        }
        // When the offset is already at the target no animation is made, but applyOffset still
        // runs so texts and visibility match the current flags.
        if (offset == target) {
            applyOffset(target);
            return;
        }
        offsetAnimator = ValueAnimator.ofInt(offset, target);
        offsetAnimator.setDuration(200);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                applyOffset((Integer) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    // ---------------------------------------------------------------- touch

    private boolean canPullDown() {
        // A pull starts only while nothing is running and the content is at its top (down) or
        // bottom (up); a missing content never allows one.
        return canRefresh && !refreshing && !loadingMore && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return canLoadMore && !refreshing && !loadingMore && content != null && !content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // The distance is measured from the down position, so jitter within the touch slop
                // leaves the touch with the content. Once the drag is claimed, lastY restarts here
                // so the slop itself is not added to the offset.
                if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
                    dragging = true;
                    draggingDown = dy > 0;
                    lastY = ev.getY();
                    // The start hooks run once per claimed gesture, before any offset is applied.
                    if (listener != null) {
                        if (draggingDown) {
                            listener.onRefreshStart();
                            listener.onPreRefresh();
                        } else {
                            listener.onLoadMoreStart();
                            listener.onPreLoadMore();
                        }
                    }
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
        if (!dragging) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 拉动距离减半；下拉时不会拉成上拉，反之亦然
                int next = offset + Math.round((event.getY() - lastY) / 2f);
                lastY = event.getY();
                // Example: moving the finger 100px adds 50px. The offset stays between 0 and twice
                // triggerHeight while pulling down, and between minus that and 0 while pulling up.
                int max = triggerHeight * 2;
                if (draggingDown) {
                    next = Math.max(0, Math.min(next, max));
                } else {
                    next = Math.min(0, Math.max(next, -max));
                }
                applyOffset(next);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Releasing past the trigger starts the action and anything shorter springs back;
                // a cancel counts as a release, and a load-more release with no listener also
                // springs back.
                if (draggingDown && offset >= triggerHeight) {
                    startRefresh();
                } else if (!draggingDown && -offset >= triggerHeight && listener != null) {
                    startLoadMore();
                } else {
                    animateOffsetTo(0);
                }
                return true;
            // Other actions, such as a second pointer, are consumed while dragging without moving
            // the offset.
            default:
                return true;
        }
    }
}
