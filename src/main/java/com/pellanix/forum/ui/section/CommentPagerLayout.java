/*
 * Builds the header of a comment detail page. It shows one Comment (floor, post name, author,
 * relative time, rich content, avatar, like state and count), the total reply count, and
 * ascending/descending order tabs. Tab changes report the new order through a PairCallback. Taps
 * on the vote icon and on the bind-app container go to a ReplyPresenter, which comes either from
 * the four-argument constructor or from setPostIdAndListener. Before the user taps anything, the
 * presenter, the comment (via setAdapterData) and the sort callback must all be set, because the
 * handlers dereference them directly.
 */
package com.pellanix.forum.ui.section;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.log.DateUtils;
import com.pellanix.forum.ui.callback.PairCallback;
import com.pellanix.forum.ui.presenter2.ReplyPresenter;
import com.pellanix.forum.widget.HeadView;
import com.pellanix.forum.widget.RichContent;

import java.util.concurrent.TimeUnit;

public class CommentPagerLayout extends LinearLayout {

    private Context context;
    private TextView topicName;
    private TextView replierName;
    private TextView floorText;
    private TextView replyTime;
    private RichContent content;
    private TextView replierCountText;
    private ImageView voteIcon;
    private TextView positiveOrderTab;
    private TextView reverseOrderTab;
    private HeadView headPortrait;
    /**
     * Receives like requests and the detach call from the bind-app container.
     */
    private ReplyPresenter commentListener;
    /**
     * Told of each change of reply order, together with a display label.
     */
    private PairCallback sortModeListener;
    private Comment comment;
    private String postId;
    private String sortOrder = "asc"; //asc 正序;desc 倒序
    private TextView voteCountText;
    private LinearLayout bindAppContainer;

    public CommentPagerLayout(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public CommentPagerLayout(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
        initViews();
    }

    public CommentPagerLayout(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.context = context;
        initViews();
    }

    /**
     * The only constructor that sets the post id and presenter before inflating. The XML
     * constructors leave both null until setPostIdAndListener is called.
     */
    public CommentPagerLayout(Context context, String postId, ReplyPresenter listener) {
        super(context);
        this.context = context;
        this.postId = postId;
        this.commentListener = listener;
        initViews();
    }

    /**
     * Replaces the post id and presenter without touching any view. The click handlers read the
     * presenter at tap time, so the new one is used from the next tap on.
     */
    public void setPostIdAndListener(String pId, ReplyPresenter listener) {
        this.postId = pId;
        this.commentListener = listener;
    }

    /**
     * Inflates the comment header layout before the lookups. setupListeners comes last because it
     * uses these fields.
     */
    private void initViews() {
        inflate(getContext(), R.layout.dz_layout_comment_head, this);
        topicName = (TextView) findViewById(R.id.topic_name);
        replierName = (TextView) findViewById(R.id.replier_name);
        floorText = (TextView) findViewById(R.id.position);
        replyTime = (TextView) findViewById(R.id.replier_reply_time);
        content = (RichContent) findViewById(R.id.comment_user_content);
        replierCountText = (TextView) findViewById(R.id.comment_replier_count);
        voteIcon = (ImageView) findViewById(R.id.vote_dig_up_icon);
        positiveOrderTab = (TextView) findViewById(R.id.positive_order);
        reverseOrderTab = (TextView) findViewById(R.id.reverse_order);
        headPortrait = (HeadView) findViewById(R.id.head_portrait);
        voteCountText = (TextView) findViewById(R.id.vote_dig_up_count);
        bindAppContainer = (LinearLayout) findViewById(R.id.bind_app_container);
        setupListeners();
    }

    private void setupListeners() {
        // The ascending tab starts selected, matching the default sortOrder "asc".
        positiveOrderTab.setSelected(true);
        reverseOrderTab.setSelected(false);
        bindAppContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap on the bind-app container calls detach on the presenter.
                commentListener.detach();
            }
        });
        // 回复时间正序排列
        RxView.clicks(positiveOrderTab)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                     @Override
                     public void accept(@NonNull Object o) throws Exception {
                         // A 3-second throttle limits repeat taps, and a tap on the already active
                         // tab does nothing. A real switch flips both selection flags before the
                         // callback runs.
                         if (!positiveOrderTab.isSelected()) {
                             positiveOrderTab.setSelected(true);
                             reverseOrderTab.setSelected(false);
                             sortOrder = "asc";
                             sortModeListener.onPairResult(sortOrder, "正序");
                         }
                     }
                });
        // 回复时间倒序排列
        RxView.clicks(reverseOrderTab)
                .throttleFirst(3, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                     @Override
                     public void accept(@NonNull Object o) throws Exception {
                         // Same pattern for descending order, reporting "desc" with its label.
                         if (!reverseOrderTab.isSelected()) {
                             positiveOrderTab.setSelected(false);
                             reverseOrderTab.setSelected(true);
                             sortOrder = "desc";
                             sortModeListener.onPairResult(sortOrder, "倒序");
                         }
                     }
                });
        RxView.clicks(voteIcon)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                     @Override
                     public void accept(@NonNull Object o) throws Exception {
                         String state_ = "0";
                         // Asks for the opposite of the stored state: "0" becomes "1", and any
                         // other value becomes "0". This handler changes neither the icon nor the
                         // count; only setAdapterData does, once it receives an updated Comment.
                         if (comment.upvote_state.equals("0")) {
                             state_ = "1";
                         } else {
                             state_ = "0";
                         }
                         commentListener.likeComment(comment.id,state_);
                     }
                });

    }

    /**
     * The comment is stored even when null, but the views are only filled for a non-null argument.
     */
    public void setAdapterData(Comment got) {
        this.comment = got;
        if (got != null) {
            floorText.setText(got.floor+"楼");
            topicName.setText(got.b_post_name);
            replierName.setText(got.user_nick);
            replyTime.setText(DateUtils.toRelativeTime(got.create_time));
            content.setContent(context,got.comment_user_content,got.list_b_img);
            headPortrait.setImgurl(got.head_url);
            // The selected icon is shown only for upvote_state "1". Any other value gets the plain
            // icon.
            if (comment.upvote_state.equals("1")) {
                voteIcon.setImageResource(R.drawable.dz_review_commit_up_new_selected);
            } else
                voteIcon.setImageResource(R.drawable.dz_review_commit_up_new);

            // Counts of zero or less show as blank text. For example, 0 shows "" and 5 shows "5".
            if (got.upvote_num > 0) {
                voteCountText.setText(got.upvote_num + "");
            } else {
                voteCountText.setText("");
            }
       }
    }

    public void setOnSortModeListener(PairCallback listener) {
        sortModeListener = listener;
    }

    /**
     * Wraps the count in a label. For example, "12" shows as "全部回复(12)".
     */
    public void setReplierCount(String size) {
        replierCountText.setText("全部回复("+size+")");
    }
}
