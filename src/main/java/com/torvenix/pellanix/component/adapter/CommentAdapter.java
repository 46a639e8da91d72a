/*
 * Shows an app's comments as rows. onBindViewHolder fills each inflated comment_item with the
 * avatar, name, time, reply and like counts, rating, text, an optional official reply and a
 * three-column thumbnail grid served by CommentImgAdapter. The comment list comes from outside
 * through setComments or replaceComments, and getItemCount reads that same list. Row taps, the
 * show-all link and the reply icon launch CommentDetailActivity with the appListInfo and appId
 * copied from the constructor's Bundle. The like icon sends a request through the CommonClient
 * using the cached logged-in user, and every click stream is throttled so repeated taps inside a
 * window fire once.
 */
package com.torvenix.pellanix.component.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.component.view.decoration.GridSpacingDecoration;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentImgs;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CommentAdapter extends RecyclerView.Adapter {

    public static final int VIEW_TYPE_ITEM = 1;
    public static final int VIEW_TYPE_FOOTER = 2;
    /**
     * Starts as an empty list so getItemCount returns 0 before data arrives; setComments can later
     * replace it with any list, and a null one is also counted as 0 rows.
     */
    private List<CommentContent> comments = new ArrayList<>();
    private Context context;
    /**
     * Bundle from the host screen; its appListInfo and appId entries are copied into every
     * CommentDetailActivity launch made from this adapter.
     */
    private Bundle args;
    /**
     * A single decoration instance shared by every row's image grid, which is why each bind
     * removes it before adding it again.
     */
    private GridSpacingDecoration dividerDecoration;
    /**
     * App id sent with the like request; detail launches read appId from args instead of this
     * field.
     */
    private int appId;


    protected CommonClient client;

    public CommentAdapter(Context context, Bundle bundle, CommonClient commonClient, int appId) {
        this.client = commonClient;
        this.args = bundle;
        this.context = context;
        this.appId = appId;
        dividerDecoration = new GridSpacingDecoration(context, 2,
                0xFFFAFAFA);
    }

    /**
     * Swaps the list reference without notifying the RecyclerView, so the caller has to trigger a
     * refresh after calling it.
     */
    public void setComments(List<CommentContent> comments) {
        this.comments = comments;
    }

    /**
     * Empties the list currently held (which may be the one passed to setComments) and appends the
     * new items to that same object, then redraws every row.
     */
    public void replaceComments(List<CommentContent> commentList) {
        if (this.comments != null && this.comments.size() > 0) {
            this.comments.clear();
        }
        this.comments.addAll(commentList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself; every row uses this layout whatever the view type argument is.
        View itemView = LayoutInflater.from(context).inflate(R.layout.comment_item, viewGroup, false);
        AppListUtils.bindTouchRecorder(itemView);
        return new EmptyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        final CommentContent content = comments.get(position);

        ImageView userImageView = viewHolder.itemView.findViewById(R.id.comment_item_userImg);
        // An empty portrait is overwritten with "0" on the model itself before loading, so the
        // loader never receives an empty value for this row.
        if (TextUtils.isEmpty(content.getPortrait())) {
            content.setPortrait("0");
        }
        ImageLoader.displayHeaderGlide(context, userImageView, content.getPortrait());

        final ImageView officialLogo = viewHolder.itemView.findViewById(R.id.comment_item_officialreply_logo);

        TextView userNameView = viewHolder.itemView.findViewById(R.id.comment_item_userName);
        userNameView.setText(content.getAuthor());


        TextView timeView = viewHolder.itemView.findViewById(R.id.comment_item_time);
        timeView.setText(content.getTimeString());


        TextView replyView = viewHolder.itemView.findViewById(R.id.comment_item_reply);
        replyView.setText(String.valueOf(content.getReplyNum()));

        TextView starView = viewHolder.itemView.findViewById(R.id.comment_item_star);
        starView.setText(String.valueOf(content.getPraiseNum()));

        RatingBar ratingBar = viewHolder.itemView.findViewById(R.id.comment_item_ratingbar);
        ratingBar.setStar(content.getScore());

        final TextView contentView = viewHolder.itemView.findViewById(R.id.comment_item_content);
        final TextView showAllView = viewHolder.itemView.findViewById(R.id.comment_item_showall);

        // Line count is only known after layout, so the check is posted and runs after the text
        // set below has been laid out; 2 lines hide the show-all link, 3 or more show it.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                int lineCount = contentView.getLineCount();
                if (lineCount < 3) {
                    showAllView.setVisibility(View.GONE);
                } else {
                    showAllView.setVisibility(View.VISIBLE);
                }
            }
        });

        // Empty text hides the content view entirely rather than leaving a blank line.
        if (!TextUtils.isEmpty(content.getContent())) {
            contentView.setVisibility(View.VISIBLE);
            contentView
                    .setText(content.getContent());
        } else {
            contentView.setVisibility(View.GONE);
        }

        ImageView shenView = viewHolder.itemView.findViewById(R.id.comment_item_shen);
        // Tag value 1 shows the badge image; any other value hides it, which also resets recycled
        // rows.
        if (content.getTag() == 1) {
            shenView.setVisibility(View.VISIBLE);
        } else {
            shenView.setVisibility(View.GONE);
        }

        TextView officialReplyView = viewHolder.itemView
                .findViewById(R.id.comment_item_officialreply_content);

        final LinearLayout officialReplyLayout = viewHolder.itemView.findViewById(R.id.comment_item_officialreply_llt);
        final View divider = viewHolder.itemView.findViewById(R.id.divider_2);

        // The official reply is parsed as HTML and flattened to plain text; when present its
        // layout, divider and logo are shown, otherwise all three are hidden so a recycled row
        // does not keep a previous comment's reply.
        if (!TextUtils.isEmpty(content.getOfficialReply())) {

            officialReplyView.setText(Html.fromHtml(content.getOfficialReply()).toString());
            officialReplyLayout.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);

            officialLogo.setVisibility(View.VISIBLE);
            ImageLoader.displayHeaderOrDefault(context, officialLogo, "", R.drawable
                    .logo_test);

        } else {
            officialLogo.setVisibility(View.GONE);
            officialReplyLayout.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        final ShineButton starButton = viewHolder.itemView.findViewById(R.id.comment_item_star_img);
        // The cast requires the adapter's Context to be an Activity.
        starButton.init((Activity) context);

        RecyclerView imgsRecyclerView = viewHolder.itemView.findViewById(R.id.comment_item_imgs);
        final List<CommentImgs> fileList = content.getFileList();
        // size() is called directly, so the model must supply a non-null file list; an empty one
        // hides the grid.
        if (fileList.size() == 0) {
            imgsRecyclerView.setVisibility(View.GONE);
        } else {
            ((SimpleItemAnimator) imgsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
            imgsRecyclerView.setVisibility(View.VISIBLE);
            // Images go in a 3-column grid with a new CommentImgAdapter on every bind; nested
            // scrolling is turned off so the outer list handles scrolling.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            imgsRecyclerView.setLayoutManager(layoutManager);
            CommentImgAdapter commentImgAdapter = new CommentImgAdapter(context);
            commentImgAdapter.setImgList(fileList);
            imgsRecyclerView.setAdapter(commentImgAdapter);
            imgsRecyclerView.setHasFixedSize(false);
            imgsRecyclerView.setNestedScrollingEnabled(false);

            // Removing before adding keeps a recycled row from carrying the same decoration twice.
            imgsRecyclerView.removeItemDecoration(dividerDecoration);
            imgsRecyclerView.addItemDecoration(dividerDecoration);
        }


        //条目点击进入评论详情
        com.jakewharton.rxbinding2.view.RxView.clicks(viewHolder.itemView)
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        // A tap anywhere on the row opens the detail screen; throttleFirst passes
                        // the first tap and drops the rest for 2 seconds.
                        openCommentDetail(content, position);
                    }
                });

        //全文点击事件
        com.jakewharton.rxbinding2.view.RxView.clicks(viewHolder.itemView.findViewById(R.id.comment_item_showall))
                .throttleFirst(2L, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        // The show-all link leads to the same detail screen as a row tap.
                        openCommentDetail(content, position);
                    }
                });

        //点赞
        com.jakewharton.rxbinding2.view.RxView.clicks(viewHolder.itemView.findViewById(R.id.comment_item_star_img))
                .throttleFirst(3L, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        // Reads the cached login on each tap and sends the comment id, user id,
                        // token, auth, the bound position and the appId field; this listener
                        // changes no view itself.
                        SystemUserCache loginUser = SystemUserCache.load();
                        client.goCommentStar(content.getId(), loginUser.id, loginUser.token, loginUser.auth,
                                position, appId);

                    }
                });

        com.jakewharton.rxbinding2.view.RxView.clicks(viewHolder.itemView.findViewById(R.id.comment_item_reply_img))
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new io.reactivex.functions.Consumer<Object>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        // Same extras as openCommentDetail plus select=true, which is what
                        // separates a reply-icon launch from a plain row tap.
                        Intent intent = new Intent(context, CommentDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("appListInfo", args.getSerializable("appListInfo"));
                        bundle.putSerializable("commentContent", content);
                        bundle.putInt("appId", args.getInt("appId"));
                        bundle.putInt("position", position);
                        bundle.putBoolean("select", true);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });

        // Liked comments show the on icon and ignore taps, others show the off icon and accept
        // them; setting clickability in both branches keeps a recycled view from holding the
        // previous row's state.
        if (content.getIsPraise() > 0) {
            starButton.setImageResource(R.drawable.dianzan_on);
            starButton.setClickable(false);
        } else {
            starButton.setImageResource(R.drawable.dianzan_off);
            starButton.setClickable(true);
        }


    }

    @Override
    public int getItemCount() {

        if (comments == null) return 0;
        return comments.size();

    }

    /**
     * Builds the detail intent from the comment, its position and the host's appListInfo and
     * appId, and starts it from the adapter's context.
     */
    private void openCommentDetail(CommentContent content, int position) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", args.getSerializable("appListInfo"));
        bundle.putSerializable("commentContent", content);
        bundle.putInt("appId", args.getInt("appId"));
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
