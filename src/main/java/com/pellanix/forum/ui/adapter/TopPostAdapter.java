/*
 * Lists TopicInfo titles, inflating dz_borad_top_title for each row, and tapping a row opens
 * TopicActivity for that topic. Each row is an ItemViewHolder whose fields ButterKnife fills when
 * the holder is constructed.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;

public class TopPostAdapter extends BaseRecyclerAdapter<TopicInfo, BaseViewHolder> {

    LayoutInflater inflater;

    private final Context context;

    /**
     * The context is kept because the click handlers need it to build the Intent and start the
     * activity.
     */
    public TopPostAdapter(Context context) {
        super(R.layout.dz_borad_top_title);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createHolder(View v, int layoutId) {
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final TopicInfo info, int position, int layoutId) {
        // The cast relies on createHolder returning only ItemViewHolder.
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.title.setText(info.post_name);
        vh.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike SelectedTopPostAdapter, this sends no analytics event. Fresco memory
                // caches are cleared, and info.id travels as the "topicId" extra.
                FrescoUtils.clearMemoryCaches2();
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle b = new Bundle();
                b.putString("topicId", info.id);
                intent.putExtras(b);
                context.startActivity(intent);
            }
        });

    }

    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tvForumName)
        TextView title;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        /**
         * Binding in the constructor makes title and item_layout non-null before the first
         * onBindViewHolder.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
