/*
 * Shows a list of ReplyComment entries in a PageRecyclerView. The adapter is created when the view
 * inflates, and setAdapterData swaps its whole list.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.ui.adapter.CommentReplierAdapter;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;

import java.util.List;

public class CommentReplierLayout extends LinearLayout {

    private Context context;
    private PageRecyclerView recyclerView;
    private CommentReplierAdapter adapter;

    public CommentReplierLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommentReplierLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }

    public CommentReplierLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        initViews();
    }


    /**
     * Inflates the reply list layout, then creates the adapter once the recycler view is found.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dz_layout_replier_comments, this);
        recyclerView = (PageRecyclerView) findViewById(R.id.recyclerview);
        setupRecycler();
    }

    /** 初始化评论列表 */
    private void setupRecycler() {
        adapter = new CommentReplierAdapter(getContext());
        // This is the only layout here that passes true to setUp; the other lists pass false.
        recyclerView.setUp(new LinearLayoutManager(getContext()), true, adapter);
    }

    /**
     * A null list leaves the current rows in place. An empty list clears them, and any other list
     * replaces them before the adapter is notified.
     */
    public void setAdapterData(List<ReplyComment> got) {
        if (got != null && adapter != null) {
            adapter.getData().clear();
            adapter.getData().addAll(got);
            adapter.notifyDataSetChanged();
        }
    }
}
