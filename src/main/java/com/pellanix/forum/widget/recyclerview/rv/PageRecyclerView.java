package com.pellanix.forum.widget.recyclerview.rv;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView set up in one call with its layout manager and adapter.
 */
public class PageRecyclerView extends RecyclerView {

    public PageRecyclerView(Context context) {
        super(context);
    }

    public PageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * nestedScroll lets the list take part in nested scrolling, e.g. to collapse an app bar
     * above it.
     */
    public void setUp(LayoutManager layoutManager, boolean nestedScroll, Adapter adapter) {
        setLayoutManager(layoutManager);
        setNestedScrollingEnabled(nestedScroll);
        setAdapter(adapter);
    }
}
