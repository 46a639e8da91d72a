/*
 * By default, onRefresh calls reloadGifts and onLoadMore calls loadMoreGifts, and both of those
 * are empty, so an implementer can override either name.
 */
package com.torvenix.pellanix.widget.PullToRefresh;

/**
 * {@link PullToRefreshRecyclerView} 的回调：下拉刷新和滑到底部加载更多。
 * 礼包列表用 reloadGifts / loadMoreGifts 这两个名字实现同样的回调。
 */
public interface PullToRefreshListener {

    default void onRefresh() {
        reloadGifts();
    }

    default void onLoadMore() {
        loadMoreGifts();
    }

    default void reloadGifts() {
    }

    default void loadMoreGifts() {
    }
}
