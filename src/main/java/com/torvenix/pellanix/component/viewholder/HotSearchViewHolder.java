/*
 * Holds a hot-search row's name text and its click container, each found by id once and exposed
 * through getters.
 */
package com.torvenix.pellanix.component.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;

public class HotSearchViewHolder extends RecyclerView.ViewHolder{

    private TextView name;
    private RelativeLayout clickContainer;

    public HotSearchViewHolder(View view) {
        super(view);
        name = (TextView) view.findViewById(R.id.id_tv_item_hotSearch_name);
        // The cast requires a RelativeLayout at this id, or the constructor throws
        // ClassCastException.
        clickContainer = (RelativeLayout) view.findViewById(R.id.id_ll_item_hotSearch_clickContainer);
    }

    public TextView getName() {
        return name;
    }

    public RelativeLayout getClickContainer() {
        return clickContainer;
    }
}
