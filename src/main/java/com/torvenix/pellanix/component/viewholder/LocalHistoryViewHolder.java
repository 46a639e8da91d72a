/*
 * Holds a local-history row's name text and its click container, each found by id once and exposed
 * through getters.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;

public class LocalHistoryViewHolder extends RecyclerView.ViewHolder{

    private TextView name;
    private RelativeLayout clickContainer;

    public LocalHistoryViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.id_tv_item_localHistory_name);
        // The cast requires a RelativeLayout at this id, or the constructor throws
        // ClassCastException.
        clickContainer = (RelativeLayout) view.findViewById(R.id.id_ll_item_localHistory_clickContainer);
    }

    public TextView getName() {
        return name;
    }

    public RelativeLayout getClickContainer() {
        return clickContainer;
    }
}
