/*
 * Shows a set of tappable header icons and reports taps by position. The items list only sets how
 * many icons appear; each icon is loaded by ImageLoader.displayHeader from its one-based position,
 * and taps go to the registered OnItemClickListener.
 */
package com.torvenix.pellanix.component.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.viewholder.HeadIconViewHolder;
import com.torvenix.pellanix.util.ImageLoader;

import java.util.List;

public class HeaderIconAdapter extends RecyclerView.Adapter{
    private Context context;
    private List< String> items;
    private OnItemClickListener listener;
    public HeaderIconAdapter(Context context) {
        this.context = context;
    }
    public void setItems(List< String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView")
                                int position) {
        bindHolder((HeadIconViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items==null?0:items.size();
    }

    public HeadIconViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new HeadIconViewHolder(View.inflate(context, R.layout.item_header_icon, null));
    }
    public void bindHolder(HeadIconViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set do nothing.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            }
        });
        // The key is position plus one, so row 0 shows header "1" and row 4 shows header "5"; the
        // strings in items are not read here.
        ImageLoader.displayHeader(context, holder.headIcon,String.valueOf(position+1));
    }
    /**
     *点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        // A null listener is ignored, so once one is set it cannot be cleared through this method.
        if (listener != null){
            this.listener = listener;
        }
    }

}
