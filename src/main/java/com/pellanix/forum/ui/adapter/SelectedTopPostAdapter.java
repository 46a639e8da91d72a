/*
 * Lists forum notices as title rows. Tapping a row records a TalkingData event and opens
 * TopicActivity for the notice's post. Rows are inflated from dz_item_selected_top_title and
 * wrapped in ItemViewHolder, whose fields ButterKnife fills.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.SelectedNotice;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.torvenix.pellanix.util.ChannelUtil;
import com.tendcloud.tenddata.TCAgent;

public class SelectedTopPostAdapter extends BaseRecyclerAdapter<SelectedNotice, BaseViewHolder> {


    private final Context context;

    public SelectedTopPostAdapter(Context context) {
        super(R.layout.dz_item_selected_top_title);

        this.context = context;

    }

    @Override
    protected BaseViewHolder createHolder(View v, int layoutId) {
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindViewHolder(BaseViewHolder holder, final SelectedNotice info, int position, int layoutId) {
        // The cast relies on createHolder returning only ItemViewHolder.
        ItemViewHolder vh = (ItemViewHolder) holder;
        vh.title.setText(info.b_notice_name);
        vh.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fresco's memory caches are cleared before the topic screen starts. The event
                // name is the channel name plus a fixed suffix, and the notice name is its label.
                FrescoUtils.clearMemoryCaches2();
                TCAgent.onEvent(context, ChannelUtil.getChannelName(context)+"论坛公告的点击", info.b_notice_name);
                Intent intent = new Intent(context, TopicActivity.class);
                Bundle b = new Bundle();
                // TopicActivity receives the notice's b_post_id under the "topicId" key.
                b.putString("topicId", info.b_post_id);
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

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }


}
