/*
 * Renders one reply floor in a post's thread: comment and like counts, rich content, floor number,
 * author, relative time, avatar, like state and a block of nested reply previews. The vote button
 * flips the like state on the held Comment and on the views right away, then tells the
 * PostPresenter. The reply button and the "more replies" container both open CommentDetailActivity
 * for this comment. Only the two-argument constructor sets the presenter, and setAdapterData must
 * run before any tap, because every handler reads the comment field.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.log.DimenUtils;
import com.pellanix.forum.ui.CommentDetailActivity;
import com.pellanix.forum.ui.presenter2.PostPresenter;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.RichContent;

import java.util.concurrent.TimeUnit;

public class ReplierLayout extends FrameLayout {

    TextView nickText;
    TextView floorText;
    TextView timeText;
    TextView commentCountText;
    TextView upvoteCountText;
    RichContent content;
    FrameLayout voteButton;
    LinearLayout replyContainer;
    FrameLayout itemLayout;
    FrameLayout replyButton;
    FrameLayout moreReplyContainer;
    HeadView headIcon;
    ImageView upvoteIcon;
    /**
     * Changed in place by the vote handler, so rebinding the same object shows the toggled state
     * and count.
     */
    private Comment comment;
    private Context context;
    private PostPresenter listener;

    /**
     * The only constructor that takes a presenter. The XML constructors leave it null.
     */
    public ReplierLayout(Context context, PostPresenter commentListener) {
        super(context);
        this.context = context;
        this.listener = commentListener;
        initViews();
    }

    public ReplierLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }


    public ReplierLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.dz_item_topic_replier, this);
        nickText = (TextView) findViewById(R.id.tv_user_nick);
        floorText = (TextView) findViewById(R.id.position);
        timeText = (TextView) findViewById(R.id.tv_create_time);
        commentCountText = (TextView) findViewById(R.id.tv_comment_num);
        upvoteCountText = (TextView) findViewById(R.id.tv_upvote_num);
        content = (RichContent) findViewById(R.id.content);
        replyButton = (FrameLayout) findViewById(R.id.review_reply);
        voteButton = (FrameLayout) findViewById(R.id.vote_dig_up);
        replyContainer = (LinearLayout) findViewById(R.id.reply_container);
        itemLayout = (FrameLayout) findViewById(R.id.item_layout);
        moreReplyContainer = (FrameLayout) findViewById(R.id.more_reply_container);
        headIcon = (HeadView) findViewById(R.id.tv_head_icon);
        upvoteIcon = (ImageView) findViewById(R.id.tv_upvote_num_icon);
        setupListeners();
    }

    private void setupListeners() {
        RxView.clicks(voteButton)
                .throttleFirst(0, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        String state_;
                        // Toggles from "0" to "1" with one more like and the selected icon. Any
                        // other state goes to "0" with one fewer like and the plain icon.
                        if (comment.upvote_state.equals("0")) {
                            state_ = "1";
                            comment.upvote_num = comment.upvote_num + 1;
                            upvoteIcon.setImageResource(R.drawable.dz_review_commit_up_new_selected);
                        } else {
                            state_ = "0";
                            comment.upvote_num = comment.upvote_num - 1;
                            upvoteIcon.setImageResource(R.drawable.dz_review_commit_up_new);
                        }
                        // Counts of zero or less show as blank. For example, unliking a comment
                        // with 1 like leaves 0 and blank text, while unliking one with 4 likes
                        // shows "3".
                        if (comment.upvote_num > 0) {
                            upvoteCountText.setText(comment.upvote_num+"");
                        } else {
                            upvoteCountText.setText("");
                        }
                        // The new state is written back so the next tap reverses it. The presenter
                        // then gets the comment id and that state.
                        comment.upvote_state = state_;
                        listener.likePost(comment.id,state_);
                    }
                });
        replyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only the comment id, under the key "b_comment_id", for the detail screen
                // to load.
                Intent intent = new Intent(context, CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_comment_id",comment.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        moreReplyContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same navigation as the reply button, so both entry points open the same detail
                // page.
                Intent intent = new Intent(context, CommentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("b_comment_id",comment.id);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * got is dereferenced at once, so it must not be null. Counts of zero or less show as blank
     * text.
     */
    public void setAdapterData(Comment got) {
        this.comment = got;
        if (got.comment_num > 0) {
            commentCountText.setText(got.comment_num + "");
        } else {
            commentCountText.setText("");
        }
        if (got.upvote_num > 0) {
            upvoteCountText.setText(got.upvote_num + "");
        } else {
            upvoteCountText.setText("");
        }
        // Hidden first, then shown again below only when previews exist and comment_num is above
        // 2.
        moreReplyContainer.setVisibility(View.GONE);
        content.setContent(context,comment.comment_user_content,comment.list_b_img);
        floorText.setText(comment.floor+"楼");
        nickText.setText(comment.user_nick);
        timeText.setText(DateUtils.toRelativeTime(comment.create_time));
        headIcon.setImgurl(comment.head_url);
        // list_b_reply_comments_size sets how many previews are drawn, and list_b_reply_comments
        // is indexed up to it, so the list must hold at least that many entries. When the size is
        // 0 the container is only hidden, and its old children stay.
        if (comment.list_b_reply_comments_size > 0) {
            // Clears the previous children, so a rebound view does not pile up previews. A 0.3 dp
            // separator line with a 16 dp right margin always comes first.
            replyContainer.removeAllViews();
            View lineView = new View(getContext());
            lineView.setBackgroundColor(getResources().getColor(R.color.sperator_line_reply));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, DimenUtils.contextDpToPx(getContext(),0.3f));
            params.rightMargin = DimenUtils.contextDpToPx(getContext(),16);
            replyContainer.addView(lineView, params);
            replyContainer.setVisibility(View.VISIBLE);

            // For example, a comment_num of 3 shows the "more" container, while 2 hides it.
            if (comment.comment_num > 2) {
                moreReplyContainer.setVisibility(View.VISIBLE);
            } else {
                moreReplyContainer.setVisibility(View.GONE);
            }
            for (int i = 0; i < comment.list_b_reply_comments_size; i++) {
                // 每条回复单独的布局参数,只有第一条有上边距
                LinearLayout.LayoutParams replyParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Only the first preview gets a 12 dp top margin, which puts space below the
                // separator. Every preview gets a 12 dp bottom margin.
                if (i == 0) {
                    replyParams.bottomMargin = DimenUtils.contextDpToPx(getContext(),12);
                    replyParams.topMargin = DimenUtils.contextDpToPx(getContext(),12);
                } else {
                    replyParams.bottomMargin = DimenUtils.contextDpToPx(getContext(),12);
                }
                TextView replyText = new TextView(context);
                replyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                replyText.setLineSpacing(0,1);
                replyText.setTextColor(context.getResources().getColor(R.color.primary_text));
                // Builds a bold "nick : " prefix followed by the reply text, parses it as HTML,
                // then strips link spans so the text shows without them.
                replyText.setText(removeUrlSpans(Html.fromHtml("<b>"+ comment.list_b_reply_comments.get(i).user_nick + " : " + "</b>"
                        + comment.list_b_reply_comments.get(i).reply_comments_content)));
                replyContainer.addView(replyText, replyParams);
            }
        } else {
            replyContainer.setVisibility(View.GONE);
        }
        // Only upvote_state "1" shows the selected icon; every other value shows the plain one.
        if (comment.upvote_state.equals("1")) {
            upvoteIcon.setImageResource(R.drawable.dz_review_commit_up_new_selected);
        } else
            upvoteIcon.setImageResource(R.drawable.dz_review_commit_up_new);
    }

    /**
     * Copies the spanned text into a builder and removes every URLSpan from it. The characters and
     * all other styling spans stay unchanged.
     */
    private SpannableStringBuilder removeUrlSpans(final Spanned spanned) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(spanned);
        final URLSpan[] urlSpans = spannableStringBuilder.getSpans(0,spannableStringBuilder.length(), URLSpan.class);
        if (urlSpans != null && urlSpans.length>0) {
            for (int i = 0; i < urlSpans.length; i++) {
                final URLSpan span = urlSpans[i];
                // 获取原来的存储位置信息
                int spanStart = spannableStringBuilder.getSpanStart(span);
                int spanEnd = spannableStringBuilder.getSpanEnd(span);
                int spanFlags = spannableStringBuilder.getSpanFlags(span);
                // 移除
                spannableStringBuilder.removeSpan(span);
            }
        }
        return spannableStringBuilder;
    }
}
