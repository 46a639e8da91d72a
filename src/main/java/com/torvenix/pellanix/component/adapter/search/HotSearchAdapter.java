/*
 * Shows search suggestions as text rows and tints the first place the current keyword appears in
 * each name with the main color. setData swaps in the list and the keyword together and redraws
 * every row, while onCreateViewHolder and onBindViewHolder pass straight through to
 * inflateViewHolder and bindItem. The click handler is attached while binding, so
 * setItemClickListener must be called before rows are bound for taps to reach it.
 */
package com.torvenix.pellanix.component.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.interfaces.ItemActionListener;
import com.torvenix.pellanix.component.viewholder.HotSearchViewHolder;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;

import java.util.List;

/**
 * desc   : 热门搜索Adapter
 */

public class HotSearchAdapter extends RecyclerView.Adapter {

    private List<FuzzySearchInfo> items;
    private Context context;
    private ItemActionListener listener;
    /**
     * Case-sensitive text to highlight; null or empty turns highlighting off.
     */
    private String keyword;

    public void setData(List<FuzzySearchInfo> hotSearchInfos, String keyword) {
        this.items = hotSearchInfos;
        this.keyword=keyword;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public HotSearchAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound until setData supplies one.
        return items == null ? 0 : items.size();
    }

    public FuzzySearchInfo getItem(int position) {
        // Null comes back only when no list is set; an out-of-range position still throws from the
        // list.
        return items == null ? null : items.get(position);
    }

    public HotSearchViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_hot_search_key, null);
        return new HotSearchViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public void bindItem(final HotSearchViewHolder holder, final int position) {
        if (items != null&&items.get(position)!=null) {
            if (!TextUtils.isEmpty(keyword)){
                String name = getItem(position).getName();
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.main_color));
                SpannableStringBuilder builder=new SpannableStringBuilder(name);
                // Only the first match is colored: for name "abcab" and keyword "ab", i is 0 and
                // the span covers 0 to 2, so the second "ab" stays plain.
                int i=name.indexOf(keyword);
                if (i!=-1){
                    builder.setSpan(colorSpan,i,i+keyword.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.getName().setText(builder);
                }else {
                    holder.getName().setText(name);
                }
            }else {
                holder.getName().setText(getItem(position).getName());
            }
        }
        // With no listener at bind time the row gets no handler; the position reported is the one
        // from this bind.
        if (listener != null) {
            holder.getClickContainer().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(v, position);
                }
            });
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((HotSearchViewHolder) holder, position);
    }
}
