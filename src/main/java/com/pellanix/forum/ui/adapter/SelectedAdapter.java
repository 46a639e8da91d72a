/*
 * Feeds a mixed list of ForumTempsInfo entries into two kinds of rows: a pinned-notice header
 * built as a SelectedTopInfoLayout, and featured-topic rows using dz_item_selected. getItemType
 * and bindHolder both pick the kind from the entry's model title: "topinfo" means header and any
 * other title means topic. For a topic row, bindHolder takes a TopicInfo from the entry, fills the
 * row's views and sets a click that clears Fresco memory caches and opens TopicActivity with the
 * topic id. The context field is shared by header construction, image loading and navigation, and
 * setContext replaces it for all three.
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
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.SelectedNotices;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.log.JsonUtils;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.section.SelectedTopInfoLayout;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.PatternListView;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

public class SelectedAdapter extends BaseRecyclerAdapter<ForumTempsInfo,BaseViewHolder> {

    private Context context;

    public SelectedAdapter(Context context) {
        // Both layouts are registered with the base adapter, together with a second int array
        // holding two zeros.
        super(new int[]{R.layout.dz_selected_topinfo,
                R.layout.dz_item_selected},
                new int[]{0,0});
        this.context = context;

    }

    /**
     * The click listeners read this field at click time, so a new context also applies to rows
     * bound earlier.
     */
    public void setContext(Context context)
    {
        this.context = context;
    }

    @Override
    protected BaseViewHolder createHolder(View view, int viewType) {
        BaseViewHolder holder;
        // For the header kind, the inflated view is not used. A SelectedTopInfoLayout is built in
        // code instead and wrapped in a plain BaseViewHolder.
        if(viewType == R.layout.dz_selected_topinfo){
            SelectedTopInfoLayout layout = new SelectedTopInfoLayout(context);
            holder = new BaseViewHolder(layout);
        }else{
            holder = new ItemViewHolder(view);
        }
        return holder;
    }

    /**
     * Left empty because topic rows navigate through the listener set on item_layout in
     * bindHolder.
     */
    @Override
    protected void onItemClick(View view, ForumTempsInfo item, int position) {

    }

    @Override
    protected void bindHolder(BaseViewHolder holder, ForumTempsInfo item, int position, int viewType) {

        // The check calls equals on the title itself, so an entry with a null model title throws
        // NullPointerException here.
        if(item.getModelTitle().equals("topinfo")){
            //置顶公告数据绑定
            SelectedTopInfoLayout selectedTopInfoLayout  = (SelectedTopInfoLayout)holder.itemView;

            // The model data must be a SelectedNotices for header entries, or the cast throws. The
            // TypeToken gives JsonUtils.copy the exact target type.
            SelectedNotices selectedNotices = JsonUtils.copy((SelectedNotices)item.getModelData(), new TypeToken<SelectedNotices>(){}.getType());
            selectedTopInfoLayout.setAdapterData(selectedNotices);
        }else{
            //精选主题  数据绑定
            ItemViewHolder holderFinal = (ItemViewHolder) holder;
            // final so the click listener below can capture it. The model data must be a
            // TopicInfo, or the cast throws.
            final TopicInfo topic = JsonUtils.copy((TopicInfo)item.getModelData(), new TypeToken<TopicInfo>(){}.getType());
            holderFinal.user_name.setText(topic.user_nick);
            holderFinal.head_portrait.setImgurl(topic.head_url);
            holderFinal.chosen_theme_item_brief.setText(topic.post_name);
            holderFinal.chosen_theme_item_info.setText(topic.post_content_introduction);
            // This row shows reply_time as a relative string from DateUtils, in the view bound
            // from tv_create_time.
            holderFinal.chosen_theme_item_times.setText(DateUtils.toRelativeTime(topic.reply_time));
            holderFinal.topic_browse_count.setText(topic.browse_num);
            holderFinal.topic_comment_count.setText(topic.comment_num);
            holderFinal.patternListView.setImages(context,topic.list_b_img);
            // Replaced on every bind, so a recycled row opens the topic it now shows.
            holderFinal.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FrescoUtils.clearMemoryCaches2();
                    Intent intent = new Intent(context, TopicActivity.class);
                    Bundle bundle = new Bundle();
                    // The topic id is passed under the literal key "topicId", which any reader
                    // must match.
                    bundle.putString("topicId",topic.id);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemType(ForumTempsInfo data) {
        // An entry titled "topinfo" gets type 0 and an entry with any other title gets 1. A null
        // title throws here as it does in bindHolder.
        if(data.getModelTitle().equals("topinfo"))
        {
            return 0;
        }
        else
        {
            return 1;
        }
    }

    public class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_user_nick)
        TextView user_name;
        @BindView(R.id.tv_post_name)
        TextView chosen_theme_item_brief;
        @BindView(R.id.tv_post_content_introduction)
        TextView chosen_theme_item_info;
        @BindView(R.id.tv_create_time)
        TextView chosen_theme_item_times;
        @BindView(R.id.tv_browse_num)
        TextView topic_browse_count;
        @BindView(R.id.tv_comment_num)
        TextView topic_comment_count;
        @BindView(R.id.item_layout)
        LinearLayout item_layout;
        @BindView(R.id.tv_head_icon)
        HeadView head_portrait;
        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;


        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

    }




}
