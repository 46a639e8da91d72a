/*
 * Wraps an item view without looking up any child views, so nothing in it is bound per position.
 */
package com.torvenix.pellanix.component.viewholder.record;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EmptyRecordViewHolder extends RecyclerView.ViewHolder {
    public EmptyRecordViewHolder(View itemView) {
        super(itemView);
    }
}
