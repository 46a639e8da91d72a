/*
 * Lists replies to a comment, each row showing the replier's nickname, avatar, relative time and a
 * rich body of text plus images. The base adapter inflates dz_layout_comment_replier for every
 * entry and gets a holder that binds its views in its constructor. bindHolder then fills the row
 * from a ReplyComment.
 */
package com.pellanix.forum.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ReplyComment;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.RichContent;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;

public class CommentReplierAdapter extends BaseRecyclerAdapter<ReplyComment, BaseViewHolder> {

    /**
     * Final and set in the constructor, so it is available by the time any row is bound.
     */
    private final Context context;

    public CommentReplierAdapter(Context context) {
        super(R.layout.dz_layout_comment_replier);
        this.context = context;
    }

    @Override
    protected BaseViewHolder createHolder(View view, int viewType) {
        return new ItemViewHolder(view);
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, ReplyComment t, int position, int layoutId) {
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        // Text and image list go to RichContent together, and it receives the context to load the
        // images.
        viewHolder.reply_comments_content.setContent(context, t.reply_comments_content, t.list_b_img);
        viewHolder.user_nick.setText(t.user_nick);
        // create_time is passed to DateUtils.toRelativeTime without a null or empty check.
        viewHolder.create_time.setText(DateUtils.toRelativeTime(t.create_time));
        viewHolder.head_portrait.setImgurl(t.head_url);
    }

    public class ItemViewHolder extends BaseViewHolder {

        @BindView(R.id.user_nick)
        TextView user_nick;

        @BindView(R.id.create_time)
        TextView create_time;

        @BindView(R.id.reply_comments_content)
        RichContent reply_comments_content;

        @BindView(R.id.head_portrait)
        HeadView head_portrait;

        public ItemViewHolder(View view) {
            super(view);
            // Binding here gives each holder its four views before bindHolder runs.
            ButterKnife.bind(this, view);
        }
    }

}
