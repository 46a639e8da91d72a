/*
 * Shows a list of selected notices in a PageRecyclerView. The adapter is created when the view
 * inflates, and setAdapterData replaces its items with the entries of a SelectedNotices.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.SelectedNotices;
import com.pellanix.forum.ui.adapter.SelectedTopPostAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;

public class SelectedTopInfoLayout extends LinearLayout {

    private Context context;
    private PageRecyclerView recyclerView;
    private SelectedTopPostAdapter adapter;

    public SelectedTopInfoLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SelectedTopInfoLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }

    public SelectedTopInfoLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Inflates the notices layout, then attaches the adapter to the recycler view found in it.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dz_selected_topinfo, this);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview);
        setupAdapter();
    }

    private void setupAdapter() {
        adapter = new SelectedTopPostAdapter(context);
        // Uses a vertical LinearLayoutManager with the same false flag as the forum header's
        // pinned list.
        recyclerView.setUp(new LinearLayoutManager(getContext()), false, adapter);
    }

    public void setAdapterData(SelectedNotices got) {

        // Nothing changes when got, its data, or the adapter is null. An empty data list clears
        // the shown items.
        if (got != null && adapter != null && got.data != null) {
            adapter.getData().clear();
            adapter.getData().addAll(got.data);
            adapter.notifyDataSetChanged();
        }
    }

}
