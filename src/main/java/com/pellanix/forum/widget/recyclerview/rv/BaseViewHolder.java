package com.pellanix.forum.widget.recyclerview.rv;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Plain holder for the rows of BaseRecyclerAdapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
