/*
 * Lists unclaimed entries in a RecyclerView. Each row is an UnclaimedItem built in code, and on
 * bind it receives its data, the shared ProgressCallback and its position.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.torvenix.pellanix.component.interfaces.ProgressCallback;
import com.torvenix.pellanix.component.view.item.UnclaimedItem;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.model.appinfo.UnclaimedPeasInfo;
import com.torvenix.pellanix.util.AppListUtils;

import java.util.ArrayList;
import java.util.List;

public class UnclaimedAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter owns this list. setItems copies into it, so later changes to the caller's list
     * show only after setItems is called again.
     */
    private List<UnclaimedPeasInfo> items = new ArrayList<>();
    private ProgressCallback clickListener;

    public UnclaimedAdapter(Context context, ProgressCallback clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        UnclaimedItem itemView = new UnclaimedItem(context);
        // The touch recorder is attached once, when the view is created.
        AppListUtils.bindTouchRecorder(itemView);
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UnclaimedItem itemView = (UnclaimedItem) holder.itemView;
        itemView.bind(items.get(position),clickListener,position);
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public void setItems(List<UnclaimedPeasInfo> items) {
        // Clears, copies and then refreshes every row. A null argument makes addAll throw a
        // NullPointerException after the old items have already been cleared.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

}
