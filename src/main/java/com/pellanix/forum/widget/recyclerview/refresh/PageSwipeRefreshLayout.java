/*
 * Wraps SwipeRefreshLayout so that each pull goes to one replaceable RefreshListener, which then
 * has to end the spinner itself through setRefreshState. With no listener set, the spinner is
 * turned off as soon as the pull ends.
 */
package com.pellanix.forum.widget.recyclerview.refresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * SwipeRefreshLayout that reports pulls to one RefreshListener.
 */
public class PageSwipeRefreshLayout extends SwipeRefreshLayout {

    private RefreshListener listener;

    public PageSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public PageSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (listener != null) {
                    listener.onRefresh();
                } else {
                    // Without this the spinner started by the pull would keep turning, since
                    // nothing else is there to stop it.
                    setRefreshing(false);
                }
            }
        });
    }

    /**
     * Replaces the listener set before.
     */
    public void setListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * Shows or hides the refresh spinner.
     */
    public void setRefreshState(boolean refreshing) {
        setRefreshing(refreshing);
    }
}
