/*
 * Lists stored search keywords as plain text rows and reports taps by position through an
 * ItemActionListener. setData replaces the list and redraws every row. Binding runs through
 * bindItem, which also attaches the click handler, so the listener must be set before rows are
 * bound for taps to reach it.
 */
package com.torvenix.pellanix.component.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.interfaces.ItemActionListener;
import com.torvenix.pellanix.component.viewholder.LocalHistoryViewHolder;

import java.util.List;

/**
 * desc   : 本地搜索记录
 */
public class LocalHistoryAdapter extends RecyclerView.Adapter {

    private List<String> items;
    private ItemActionListener listener;
    private Context context;

    public void setData(List<String> historyKeys) {
        this.items = historyKeys;
        notifyDataSetChanged();
    }

    public LocalHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setItemClickListener(ItemActionListener listener) {
        this.listener=listener;
    }

    public LocalHistoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_local_history, null);
        return new LocalHistoryViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent,viewType);
    }

    public void bindItem(LocalHistoryViewHolder holder,  final int position) {
        // A null entry sets no text, so a reused row keeps whatever it showed before.
        if (items != null&&items.get(position)!=null) {
            holder.getName().setText(items.get(position));
        }
        if (listener!=null){
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the index from this bind, into the list last passed to setData.
                    listener.onItemClick(v,position);
                }
            });
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((LocalHistoryViewHolder) holder,position);
    }
}
