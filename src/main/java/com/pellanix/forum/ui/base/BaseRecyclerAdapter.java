/*
 * Holds a mutable item list for RecyclerView adapters and takes the item count from that list;
 * subclasses supply view holders and binding.
 */
package com.pellanix.forum.ui.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected List<T> items = new ArrayList<>();

    public void setItems(List items) {
        // addItems ignores null or empty input, so setItems(null) empties the list without
        // notifying the view.
        this.items.clear();
        addItems(items);
    }

    public void addItems(List items) {
        if (items != null && !items.isEmpty()) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
