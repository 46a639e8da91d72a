/*
 * Shows one forum board as a BForumLayout header followed by one row per topic. Each entry is a
 * ForumTempsInfo whose modelTitle picks its kind: "topinfo" means a header holding ForumsInfo, and
 * anything else a row holding TopicInfo. getItemType, createHolder and bindHolder each make this
 * choice separately, so they must agree. setContextAndListener has to run before holders are
 * created or bound, because the constructor ignores its context argument. The header view, the
 * image list and the tap handler all read the context field.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.log.JsonUtils;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.callback.SortModeListener;
import com.pellanix.forum.ui.section.BForumLayout;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.MixtureTextView;
import com.pellanix.forum.widget.PatternListView;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.google.gson.reflect.TypeToken;

public class BoradDetailAdapter extends BaseRecyclerAdapter<ForumTempsInfo, BaseViewHolder> {
    private Context context;
    private SortModeListener sortModeListener;
    /**
     * Topic count passed to the header. Until setTotalSize is called it stays null and the header
     * is given no count.
     */
    private String totalSize;

    public BoradDetailAdapter(Context context) {
        // The context argument is not stored here, so context stays null until
        // setContextAndListener supplies it.
        super(new int[]{R.layout.dz_layout_borad_head, R.layout.dz_item_topic}, new int[]{0, 0});
    }

    /**
     * Both values are read later in createHolder and bindHolder, so they must be set before the
     * list is shown.
     */
    public void setContextAndListener(Context context, SortModeListener listener) {
        this.context = context;
        this.sortModeListener = listener;
    }

    //设置讨论主题的总数
    public void setTotalSize(String totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Left empty because row taps go through the listener that bindHolder sets on item_layout.
     */
    @Override
    protected void onItemClick(View view, ForumTempsInfo entity, int position) {

    }

    @Override
    protected BaseViewHolder createHolder(View view, int layoutId) {
        BaseViewHolder baseViewHolder = null;
        // For the header layout the inflated view is dropped. A new BForumLayout built with the
        // context field becomes the holder's itemView.
        if (layoutId == R.layout.dz_layout_borad_head) {
            BForumLayout boardTopic = new BForumLayout(context);
            baseViewHolder = new BaseViewHolder(boardTopic);
        } else {
            baseViewHolder = new ItemViewHolder(view);
        }
        return baseViewHolder;
    }

    @Override
    protected void bindHolder(BaseViewHolder viewHolder, ForumTempsInfo forumTempsInfo, int position, int layoutId) {
        // modelTitle must not be null or equals throws. "topinfo" selects the header, the same
        // test getItemType uses.
        if (forumTempsInfo.getModelTitle().equals("topinfo")) {
            BForumLayout boardTopic = (BForumLayout) viewHolder.itemView;
            // The model data is cast to ForumsInfo first, so a "topinfo" entry holding any other
            // type fails with ClassCastException.
            ForumsInfo forumsInfo = JsonUtils.copy((ForumsInfo) forumTempsInfo.getModelData(), new TypeToken<ForumsInfo>() {
            }.getType());
            // The listener comes from setContextAndListener and is null if that was never called.
            boardTopic.setOnSortModeListener(sortModeListener);
            boardTopic.setAdapterData(forumsInfo);
            // The count is applied only after setTotalSize has been called.
            if (totalSize != null) {
                boardTopic.setTotalsize(totalSize);
            }
        } else {
            ItemViewHolder viewHolder1 = (ItemViewHolder) viewHolder;
            final TopicInfo topicInfo = JsonUtils.copy((TopicInfo) forumTempsInfo.getModelData(), new TypeToken<TopicInfo>() {
            }.getType());
            viewHolder1.user_name.setText(topicInfo.user_nick);
            viewHolder1.head_portrait.setImgurl(topicInfo.head_url);
            // Both flags are compared as the strings "1" and "0". Both "1" puts the title in the
            // double view, essence only in the essence view, and top only in the top view. Any
            // other pair, such as "0","0" or "2","1", falls through to the plain title view. Each
            // branch hides the other three views, so a recycled row never shows two titles.
            if (topicInfo.top_state.equals("1") && topicInfo.essence_state.equals("1")) {
                viewHolder1.chosen_theme_item_brief.setVisibility(View.GONE);
                viewHolder1.landlord_title_topState.setVisibility(View.GONE);
                viewHolder1.landlord_title_essenceState.setVisibility(View.GONE);
                viewHolder1.landlord_title_double.setVisibility(View.VISIBLE);
                viewHolder1.landlord_title_double.setText(topicInfo.post_name);
            } else if (topicInfo.top_state.equals("0") && topicInfo.essence_state.equals("1")) {
                viewHolder1.chosen_theme_item_brief.setVisibility(View.GONE);
                viewHolder1.landlord_title_topState.setVisibility(View.GONE);
                viewHolder1.landlord_title_double.setVisibility(View.GONE);
                viewHolder1.landlord_title_essenceState.setVisibility(View.VISIBLE);
                viewHolder1.landlord_title_essenceState.setText(topicInfo.post_name);
            } else if (topicInfo.top_state.equals("1") && topicInfo.essence_state.equals("0")) {
                viewHolder1.chosen_theme_item_brief.setVisibility(View.GONE);
                viewHolder1.landlord_title_double.setVisibility(View.GONE);
                viewHolder1.landlord_title_essenceState.setVisibility(View.GONE);
                viewHolder1.landlord_title_topState.setVisibility(View.VISIBLE);
                viewHolder1.landlord_title_topState.setText(topicInfo.post_name);
            } else {
                viewHolder1.landlord_title_topState.setVisibility(View.GONE);
                viewHolder1.landlord_title_essenceState.setVisibility(View.GONE);
                viewHolder1.landlord_title_double.setVisibility(View.GONE);
                viewHolder1.chosen_theme_item_brief.setVisibility(View.VISIBLE);
                viewHolder1.chosen_theme_item_brief.setText(topicInfo.post_name);
            }
            viewHolder1.chosen_theme_item_info.setText(topicInfo.post_content_introduction);
            // A null or empty reply_time clears the text, so a recycled row does not keep the
            // previous topic's time.
            if (topicInfo.reply_time != null && !TextUtils.isEmpty(topicInfo.reply_time)) {
                viewHolder1.chosen_theme_item_times.setText(DateUtils.toRelativeTime(topicInfo.reply_time));
            } else {
                viewHolder1.chosen_theme_item_times.setText("");
            }
            viewHolder1.topic_browse_count.setText(topicInfo.browse_num);
            viewHolder1.topic_comment_count.setText(topicInfo.comment_num);
            // The image list uses the context field set through setContextAndListener.
            viewHolder1.patternListView.setImages(context, topicInfo.list_b_img);

            // The listener captures this bind's final topicInfo and is replaced on every bind, so
            // a tap opens the topic the row currently shows.
            viewHolder1.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image memory cache is cleared before the topic screen starts, the same
                    // step BoradAdapter takes before opening a board.
                    FrescoUtils.clearMemoryCaches2();
                    Intent intent = new Intent(context, TopicActivity.class);
                    Bundle mBundle = new Bundle();
                    // The receiving screen gets only the topic id, as a string under topicId.
                    mBundle.putString("topicId", topicInfo.id);
                    intent.putExtras(mBundle);
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemType(ForumTempsInfo forumTempsInfo) {
        // Returns 0 for the header and 1 for every other entry, and throws on a null modelTitle
        // just as bindHolder does.
        if (forumTempsInfo.getModelTitle().equals("topinfo")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Four views compete for the topic title: tv_post_name and the three MixtureTextView ones.
     * bindHolder shows exactly one of them per row.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_user_nick)
        TextView user_name;
        @BindView(R.id.tv_head_icon)
        HeadView head_portrait;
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
        @BindView(R.id.tv_postname_topstate)
        MixtureTextView landlord_title_topState;
        @BindView(R.id.tv_postname_essencestate)
        MixtureTextView landlord_title_essenceState;
        @BindView(R.id.tv_postname_double)
        MixtureTextView landlord_title_double;
        @BindView(R.id.tv_list_b_img)
        PatternListView patternListView;

        @BindView(R.id.item_layout)
        LinearLayout item_layout;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
