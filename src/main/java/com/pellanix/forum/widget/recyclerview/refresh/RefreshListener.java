package com.pellanix.forum.widget.recyclerview.refresh;

/**
 * Told when the user pulls a PageSwipeRefreshLayout down to refresh.
 */
public interface RefreshListener {

    void onRefresh();
}
