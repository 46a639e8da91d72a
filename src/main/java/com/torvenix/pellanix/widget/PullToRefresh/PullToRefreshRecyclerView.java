/*
 * Stacks a collapsible header, a RecyclerView and an optional empty view in a vertical
 * LinearLayout, and adds pull-to-refresh and load-more to them. A downward drag at the top of the
 * list is taken over in onInterceptTouchEvent and turned into header height in onTouchEvent, while
 * refreshState moves through pulling, release-to-refresh and refreshing. The RecyclerView always
 * holds WrapAdapter, which shows the caller's items first, then the footer views, then one
 * load-more row. Reaching the end of the list sets loadState to loading and calls the listener,
 * and the caller must then report back with the complete or failed methods.
 */
package com.torvenix.pellanix.widget.PullToRefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvenix.pellanix.component.view.decoration.DividerItemDecoration;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Locale;

/**
 * 带下拉刷新和加载更多的列表：上面是刷新头，下面是 RecyclerView。
 * <ul>
 * <li>列表在顶部时向下拉出刷新头，拉过 {@link #REFRESH_HEIGHT_DP}dp 松手开始刷新，回调 onRefresh；
 * 调用方加载完后用 refreshComplete（或 refreshFailed）收起刷新头。</li>
 * <li>滑到最后一条时开始加载更多，列表末尾显示“正在加载...”，回调 onLoadMore；
 * 调用方用 loadMoreComplete 结束，loadMoreFailed 则显示“加载失败，点击重试”。</li>
 * <li>addFooterView 加的脚布局（如“没有更多了”）排在数据之后、加载更多之前。</li>
 * </ul>
 * 下拉刷新和加载更多默认都关闭。getAdapter 返回调用方设置的适配器。
 */
public class PullToRefreshRecyclerView extends LinearLayout {

    /**
     * Serves both as the pull distance that arms a refresh and as the header height while
     * refreshing; the constructor converts it to pixels once, in refreshHeight.
     */
    public static final int REFRESH_HEIGHT_DP = 60;

    /**
     * Only STATE_REFRESHING blocks new pulls and load-more. PULLING or RELEASE_TO_REFRESH is
     * chosen on every move by comparing the header height with refreshHeight.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;

    /**
     * LOAD_FAILED is the only state in which tapping the load-more text retries.
     */
    private static final int LOAD_IDLE = 0;
    private static final int LOAD_LOADING = 1;
    private static final int LOAD_FAILED = 2;

    private static final long COLLAPSE_DELAY = 400;

    private final RecyclerView recyclerView;
    private final LinearLayout header;
    private final TextView headerStatus;
    private final TextView headerTime;
    private final TextView loadMoreView;
    private final FrameLayout loadMoreRow;
    /**
     * The RecyclerView only ever holds this wrapper; innerAdapter is the caller's adapter, which
     * the wrapper delegates to.
     */
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private final List<View> footerViews = new ArrayList<>();
    /**
     * Each footer gets its own view type, keyed by view identity; footerViews keeps the display
     * order.
     */
    private final Map<View, Integer> footerTypes = new IdentityHashMap<>();
    /**
     * TYPE_LOAD_MORE takes Integer.MIN_VALUE, so footer types start one above it and only ever
     * increase. The caller's adapter must not use these values as view types, or
     * onCreateViewHolder would hand out a footer view instead.
     */
    private int nextFooterType = Integer.MIN_VALUE + 1;
    private final int refreshHeight;
    private final int touchSlop;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);

    private RecyclerView.Adapter innerAdapter;
    private PullToRefreshListener listener;
    private View emptyView;
    private RecyclerView.ItemDecoration dividerDecoration;
    /**
     * Only one header animation runs at a time; a new animation or the start of a pull cancels the
     * running one.
     */
    private ValueAnimator headerAnimator;

    private boolean pullRefreshEnabled;
    private boolean loadingMoreEnabled;
    private boolean footerEnabled = true;
    private boolean showLastRefreshTime;
    private boolean measureAllItems;
    private int refreshState = STATE_IDLE;
    private int loadState = LOAD_IDLE;
    private long lastRefreshTime;

    /**
     * downY is the ACTION_DOWN position that is checked against the touch slop. lastY is the
     * previous event's position, so each move adds only its own delta.
     */
    private float downY;
    private float lastY;
    /**
     * True from the moment this view takes over a downward drag until the finger lifts or the
     * gesture is cancelled.
     */
    private boolean pulling;

    /**
     * The caller's items sit at the first positions of the wrapper, so every notification is
     * forwarded with the same positions. Only the events that change the count update the empty
     * view.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            for (int i = 0; i < itemCount; i++) {
                wrapAdapter.notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }
    };

    public PullToRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Pixel sizes depend on the display, so they are computed once here; 60dp at density 3
        // gives a threshold of 180px.
        refreshHeight = dp(REFRESH_HEIGHT_DP);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new LinearLayout(context);
        header.setOrientation(VERTICAL);
        header.setGravity(Gravity.CENTER);
        headerStatus = createText(context, 14);
        headerTime = createText(context, 11);
        headerTime.setVisibility(GONE);
        header.addView(headerStatus);
        header.addView(headerTime);
        // The header starts at height 0 above the list, so it takes no space until a pull or
        // setRefreshing grows it.
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));

        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // 外面包一层：文字隐藏时这一行高度为 0
        loadMoreView = createText(context, 13);
        loadMoreView.setPadding(0, dp(12), 0, dp(12));
        loadMoreRow = new FrameLayout(context);
        loadMoreRow.addView(loadMoreView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        // The row gets RecyclerView.LayoutParams because WrapAdapter hands it to the RecyclerView
        // as an item view.
        loadMoreRow.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        loadMoreView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadState == LOAD_FAILED) {
                    startLoadMore();
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only downward scrolls can start a load, and startLoadMore drops repeated starts
                // while a load is already running.
                if (dy > 0 && isAtLastItem()) {
                    startLoadMore();
                }
            }
        });
        recyclerView.setAdapter(wrapAdapter);
        updateLoadMoreView();
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private static TextView createText(Context context, float sizeSp) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    // ---------------------------------------------------------------- RecyclerView

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The old adapter is unregistered so its later changes no longer reach the wrapper. With a
        // null adapter, only the footers and the load-more row remain.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        wrapAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public RecyclerView.Adapter getAdapter() {
        return innerAdapter;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    /** 打开时条目之间画分隔线 */
    public void setItemDecorationEnabled(boolean enabled) {
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
            dividerDecoration = null;
        }
        if (enabled) {
            dividerDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            recyclerView.addItemDecoration(dividerDecoration);
        }
    }

    public RecyclerView.ItemAnimator getItemAnimator() {
        return recyclerView.getItemAnimator();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        super.setNestedScrollingEnabled(enabled);
        // recyclerView is null until the constructor assigns it, so a call made before that only
        // reaches the superclass.
        if (recyclerView != null) {
            recyclerView.setNestedScrollingEnabled(enabled);
        }
    }

    /** 打开时高度按全部条目测量（嵌在 ScrollView 里使用） */
    public void setOnMeasure(boolean measureAllItems) {
        this.measureAllItems = measureAllItems;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (measureAllItems) {
            // Integer.MAX_VALUE >> 2 fits in the 30-bit MeasureSpec size field. Used as an AT_MOST
            // bound, it lifts the parent's height limit so the content is measured at full length.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** 数据为空时显示 emptyView 代替列表 */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            ViewParent parent = view.getParent();
            // A view can have only one parent, so it is removed from its previous parent before it
            // is added below the list.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        updateEmptyView();
    }

    private void updateEmptyView() {
        if (emptyView == null) {
            return;
        }
        // Only the caller's items count toward emptiness, so the footers are hidden along with the
        // list while the empty view shows.
        boolean empty = innerAdapter == null || innerAdapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        recyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    public void notifyDataChanged() {
        // Rebinds every row of the wrapper, footers and load-more included, and then checks
        // emptiness again.
        wrapAdapter.notifyDataSetChanged();
        updateEmptyView();
    }

    public void notifyDataSetChanged() {
        notifyDataChanged();
    }

    // ---------------------------------------------------------------- settings

    public void setPullToRefreshListener(PullToRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setRefreshHeaderEnabled(boolean enabled) {
        setPullRefreshEnabled(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        // The load-more row exists in the wrapper only while showsLoadMore is true. The value is
        // compared before and after the change, and the wrapper is notified only when the row
        // count changes; for example, enabling load-more with footers on adds one row.
        boolean shown = showsLoadMore();
        loadingMoreEnabled = enabled;
        if (!enabled) {
            // Disabling drops any loading or failed state, so it does not come back when load-more
            // is enabled again.
            loadState = LOAD_IDLE;
        }
        updateLoadMoreView();
        if (shown != showsLoadMore()) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** 是否在列表末尾显示加载更多的状态（正在加载、加载失败） */
    public void setFooterEnabled(boolean enabled) {
        // Uses the same before-and-after check as setLoadingMoreEnabled; loadState is left
        // unchanged.
        boolean shown = showsLoadMore();
        footerEnabled = enabled;
        if (shown != showsLoadMore()) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setFootViewEnabled(boolean enabled) {
        setFooterEnabled(enabled);
    }

    /** 刷新头里是否显示上次刷新的时间 */
    public void displayLastRefreshTime(boolean show) {
        showLastRefreshTime = show;
        updateHeader();
    }

    /** 同 {@link #displayLastRefreshTime(boolean)} */
    public void a(boolean show) {
        displayLastRefreshTime(show);
    }

    /** 普通列表：不下拉刷新、不加载更多 */
    public void setupDefaults() {
        setPullRefreshEnabled(false);
        setLoadingMoreEnabled(false);
        displayLastRefreshTime(false);
    }

    // ---------------------------------------------------------------- refresh

    /** true 时展开刷新头显示“正在刷新...”（不回调 onRefresh），false 时收起 */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            refreshState = STATE_REFRESHING;
            updateHeader();
            animateHeaderTo(refreshHeight, 0);
        } else {
            collapseHeader(0);
        }
    }

    public void refreshComplete() {
        // The time is recorded only if a refresh was running, so calling this while idle does not
        // change the last-update line.
        if (refreshState == STATE_REFRESHING) {
            lastRefreshTime = System.currentTimeMillis();
        }
        collapseHeader(0);
    }

    public void setRefreshComplete() {
        refreshComplete();
    }

    /** 同 {@link #refreshComplete()} */
    public void e() {
        refreshComplete();
    }

    public void refreshFailed() {
        // Visibility is read before the state changes. A visible header keeps "刷新失败" for
        // COLLAPSE_DELAY ms before collapsing; a hidden one collapses at once, and its text is
        // reset to "下拉刷新".
        boolean shown = header.getLayoutParams().height > 0;
        refreshState = STATE_IDLE;
        headerStatus.setText("刷新失败");
        collapseHeader(shown ? COLLAPSE_DELAY : 0);
    }

    /** 同 {@link #refreshFailed()} */
    public void f() {
        refreshFailed();
    }

    /** 结束刷新和加载更多 */
    public void finishLoading() {
        refreshComplete();
        loadMoreComplete();
    }

    public void stopLoading() {
        finishLoading();
    }

    private void startRefresh() {
        // The state is set before the listener runs, so scrolling cannot start a load during the
        // refresh. A refreshComplete called inside onRefresh collapses the header that just began
        // to expand.
        refreshState = STATE_REFRESHING;
        updateHeader();
        animateHeaderTo(refreshHeight, 0);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void collapseHeader(long delay) {
        // The state becomes idle at once even when the animation is delayed, so a new pull can
        // start during the delay. With a delay, the texts are not updated, so a failure message
        // stays shown while the header shrinks.
        refreshState = STATE_IDLE;
        if (delay == 0) {
            updateHeader();
        }
        animateHeaderTo(0, delay);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = header.getLayoutParams();
        params.height = Math.max(0, height);
        header.setLayoutParams(params);
    }

    private void animateHeaderTo(int target, long delay) {
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        // The animation starts from the current height, so a partly pulled header slides back from
        // where the finger left it. If the header is already at the target, only the texts are
        // refreshed.
        int from = header.getLayoutParams().height;
        if (from == target) {
            updateHeader();
            return;
        }
        headerAnimator = ValueAnimator.ofInt(from, target);
        headerAnimator.setDuration(200);
        headerAnimator.setStartDelay(delay);
        headerAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setHeaderHeight((Integer) animation.getAnimatedValue());
            }
        });
        headerAnimator.start();
    }

    private void updateHeader() {
        switch (refreshState) {
            case STATE_RELEASE_TO_REFRESH:
                headerStatus.setText("释放立即刷新");
                break;
            case STATE_REFRESHING:
                headerStatus.setText("正在刷新...");
                break;
            default:
                headerStatus.setText("下拉刷新");
                break;
        }
        // The time line shows only when it is enabled and at least one refresh has completed.
        if (showLastRefreshTime && lastRefreshTime > 0) {
            headerTime.setText("上次更新：" + timeFormat.format(new Date(lastRefreshTime)));
            headerTime.setVisibility(VISIBLE);
        } else {
            headerTime.setVisibility(GONE);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                lastY = downY;
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A pull is taken over only when pulling is enabled, no refresh is running, the
                // drag since ACTION_DOWN goes down past the touch slop, and the list cannot scroll
                // further up.
                if (pullRefreshEnabled && refreshState != STATE_REFRESHING
                        && ev.getY() - downY > touchSlop && !recyclerView.canScrollVertically(-1)) {
                    if (headerAnimator != null) {
                        headerAnimator.cancel();
                    }
                    pulling = true;
                    // lastY restarts here so the slop distance is not added to the header: with a
                    // 24px slop, a press at 100 is intercepted at 130, and growth is measured from
                    // 130.
                    lastY = ev.getY();
                    // Returning true takes the rest of the gesture from the RecyclerView and sends
                    // it to onTouchEvent.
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
        if (!pulling && pullRefreshEnabled) {
            // 没有子 View 接收按下时自己接收，后续移动在这里判断是否开始下拉
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                return true;
            }
            // The framework does not call onInterceptTouchEvent for events this view already
            // handles itself, so it is called here; a move that qualifies sets pulling for the
            // check below.
            onInterceptTouchEvent(event);
        }
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // 拉动距离减半，越拉越费力
                int height = header.getLayoutParams().height + Math.round((event.getY() - lastY) / 2f);
                lastY = event.getY();
                setHeaderHeight(height);
                // The state is recomputed on every move, so dragging back above the threshold
                // disarms the refresh.
                refreshState = height >= refreshHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULLING;
                updateHeader();
                return true;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so an armed header also starts a refresh when the
            // gesture is cancelled.
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (refreshState == STATE_RELEASE_TO_REFRESH) {
                    startRefresh();
                } else {
                    collapseHeader(0);
                }
                return true;
            default:
                return true;
        }
    }

    // ---------------------------------------------------------------- load more

    private boolean isAtLastItem() {
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (!(manager instanceof LinearLayoutManager)) {
            return !recyclerView.canScrollVertically(1);
        }
        // 最后一条数据露出来就算到底，不管后面的脚布局
        int last = ((LinearLayoutManager) manager).findLastVisibleItemPosition();
        // Example: with 20 items followed by footers, a last visible position of 19 is enough.
        // With no items, a position of -1 also passes, and startLoadMore rejects that case.
        return innerAdapter != null && last >= innerAdapter.getItemCount() - 1;
    }

    private void startLoadMore() {
        // Repeated starts are dropped while loading or refreshing, and an empty list never loads
        // more. LOAD_FAILED does not block a start, so a scroll at the end also retries.
        if (!loadingMoreEnabled || loadState == LOAD_LOADING || refreshState == STATE_REFRESHING
                || innerAdapter == null || innerAdapter.getItemCount() == 0) {
            return;
        }
        loadState = LOAD_LOADING;
        updateLoadMoreView();
        if (listener != null) {
            // The listener is called after the state is set, so scroll events that arrive before
            // the caller reports back are ignored.
            listener.onLoadMore();
        }
    }

    public void loadMoreComplete() {
        // Only the text is hidden; the row stays in the wrapper with zero height, and new items
        // arrive through the caller's adapter notifications.
        loadState = LOAD_IDLE;
        updateLoadMoreView();
    }

    public void setLoadMoreComplete() {
        loadMoreComplete();
    }

    /** 同 {@link #loadMoreComplete()} */
    public void g() {
        loadMoreComplete();
    }

    public void loadMoreFailed() {
        loadState = LOAD_FAILED;
        updateLoadMoreView();
    }

    public void setLoadMoreFail() {
        loadMoreFailed();
    }

    /** 同 {@link #loadMoreFailed()} */
    public void h() {
        loadMoreFailed();
    }

    /** 加载更多回到初始状态（清掉“加载失败”） */
    public void resetLoadMore() {
        loadState = LOAD_IDLE;
        updateLoadMoreView();
    }

    public void resetLoadState() {
        resetLoadMore();
    }

    public void resetFooter() {
        resetLoadMore();
    }

    public void reset() {
        resetLoadMore();
    }

    /** 同 {@link #resetLoadMore()} */
    public void d() {
        resetLoadMore();
    }

    private boolean showsLoadMore() {
        // loadState is not checked here: with both flags on, the row is always present, and only
        // the visibility of its text changes.
        return loadingMoreEnabled && footerEnabled;
    }

    private void updateLoadMoreView() {
        switch (loadState) {
            case LOAD_LOADING:
                loadMoreView.setText("正在加载...");
                loadMoreView.setVisibility(VISIBLE);
                break;
            case LOAD_FAILED:
                loadMoreView.setText("加载失败，点击重试");
                loadMoreView.setVisibility(VISIBLE);
                break;
            default:
                loadMoreView.setText("");
                loadMoreView.setVisibility(GONE);
                break;
        }
    }

    // ---------------------------------------------------------------- footers

    public void addFooterView(View view) {
        if (view == null || footerViews.contains(view)) {
            return;
        }
        footerViews.add(view);
        // 每个脚布局一个独立的 viewType，回收池里不会把旧脚布局当成新的用
        footerTypes.put(view, nextFooterType++);
        wrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        addFooterView(view);
    }

    /** 同 {@link #addFooterView(View)} */
    public void b(View view) {
        addFooterView(view);
    }

    public List<View> getFooterViews() {
        return Collections.unmodifiableList(footerViews);
    }

    /** 去掉全部脚布局 */
    public void clearFooterViews() {
        // The types are cleared but nextFooterType is not reset, so footers added later still get
        // fresh types.
        footerViews.clear();
        footerTypes.clear();
        wrapAdapter.notifyDataSetChanged();
    }

    public void removeFooterView() {
        clearFooterViews();
    }

    public void removeFootView() {
        clearFooterViews();
    }

    public void removeFooter() {
        clearFooterViews();
    }

    // ---------------------------------------------------------------- adapter

    private static class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 调用方的适配器之后依次接上脚布局和加载更多
     */
    private class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_LOAD_MORE = Integer.MIN_VALUE;

        private int innerCount() {
            return innerAdapter == null ? 0 : innerAdapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // Rows run in this order: the caller's items, then the footers, then the load-more
            // row. With 10 items, 2 footers and load-more shown there are 13 rows; position 11 is
            // footer 1 and position 12 is the load-more row.
            return innerCount() + footerViews.size() + (showsLoadMore() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            int inner = innerCount();
            if (position < inner) {
                return innerAdapter.getItemViewType(position);
            }
            if (position < inner + footerViews.size()) {
                return footerTypes.get(footerViews.get(position - inner));
            }
            // This is reached only when showsLoadMore is true, because getItemCount has no other
            // row after the footers.
            return TYPE_LOAD_MORE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each footer and the load-more row has a single View instance, so its holder wraps
            // that same object; any other view type belongs to the caller's adapter.
            View view = viewType == TYPE_LOAD_MORE ? loadMoreRow : findFooter(viewType);
            if (view == null) {
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
            // A view can have only one parent, so it is removed from any current parent before a
            // new holder wraps it.
            ViewParent oldParent = view.getParent();
            if (oldParent instanceof ViewGroup) {
                ((ViewGroup) oldParent).removeView(view);
            }
            return new FooterHolder(view);
        }

        private View findFooter(int viewType) {
            for (Map.Entry<View, Integer> entry : footerTypes.entrySet()) {
                if (entry.getValue() == viewType) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Footers and the load-more row have nothing to bind, because their text is set
            // directly on their views.
            if (!(holder instanceof FooterHolder) && position < innerCount()) {
                innerAdapter.onBindViewHolder(holder, position);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof FooterHolder) && position < innerCount()) {
                innerAdapter.onBindViewHolder(holder, position, payloads);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Only the caller's holders are passed on; a FooterHolder would fail the cast to the
            // caller's own holder type.
            if (!(holder instanceof FooterHolder) && innerAdapter != null) {
                innerAdapter.onViewRecycled(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder) && innerAdapter != null) {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            if (!(holder instanceof FooterHolder) && innerAdapter != null) {
                innerAdapter.onViewDetachedFromWindow(holder);
            }
        }
    }
}
