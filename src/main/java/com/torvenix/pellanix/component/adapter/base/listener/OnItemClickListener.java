package com.torvenix.pellanix.component.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row click callbacks of a BaseRecyclerAdapter. position is the holder's adapter position at the
 * time of the click.
 */
public interface OnItemClickListener {

    void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

    /**
     * Returns true when the long click was consumed.
     */
    boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
}
