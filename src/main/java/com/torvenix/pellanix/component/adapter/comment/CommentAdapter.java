/*
 * Binds a list of comment records into RecyclerView rows, filling each row with avatar, author,
 * time, reply and praise counts, star rating, text, an optional official reply and an image grid.
 * onCreateViewHolder inflates a row and onBindViewHolder fills it from the comments list, which
 * setComments replaces. Taps on the row, the reply icon and the expandable text all go through
 * startCommentDetail, which opens CommentDetailActivity with the app info and app id read from the
 * extras bundle. Taps on the reply count open the same screen with an extra "select" flag. Praise
 * taps are throttled and passed to the shared CommonClient together with the cached user's id,
 * token and auth.
 */
package com.torvenix.pellanix.component.adapter.comment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.component.adapter.CommentImgAdapter;
import com.torvenix.pellanix.component.view.custom.GridSpacingDecoration;
import com.torvenix.pellanix.component.viewholder.CommentViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentImgs;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 评论列表
 */
public class CommentAdapter extends RecyclerView.Adapter {

    /**
     * Each accepted praise tap calls goCommentStar on this client with the comment id, the
     * bind-time position and sourceType.
     */
    protected CommonClient client;//点赞请求
    /**
     * Only the "appListInfo" and "appId" keys are read, each time a detail screen is launched.
     */
    private Bundle extras;//传递过来的bundle 主要是该app的id和appListInfo
    /**
     * Starts empty, so getItemCount returns 0 until setComments supplies a list.
     */
    private List<CommentContent> comments = new ArrayList<>();
    private Context context;
    /**
     * Passed unchanged to goCommentStar with every praise request; this adapter does not read it
     * otherwise.
     */
    private int sourceType;
    /**
     * One decoration instance is shared by every row's image grid; each bind removes it before
     * adding it, so a recycled grid never holds it twice.
     */
    private GridSpacingDecoration itemDecoration;

    /**
     * The context must be an Activity, because onBindViewHolder casts it for the praise button; it
     * also inflates rows and starts the detail activity.
     */
    public CommentAdapter(Context context, Bundle extras, CommonClient client,int sourceType) {
        this.client = client;
        this.extras = extras;
        this.context = context;
        this.sourceType = sourceType;
        //图片以及间距
        itemDecoration = new GridSpacingDecoration(context, 2, -328966);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView can lay out and attach the
        // row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false);
        AppListUtils.bindTouchRecorder(view);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final CommentViewHolder commentHolder = (CommentViewHolder) holder;
        final CommentContent content = comments.get(position);
        // An empty or null portrait is overwritten with "0" on the model itself, so later binds
        // and the detail screen receive "0" as well.
        if (TextUtils.isEmpty(content.getPortrait()))
            content.setPortrait("0");
        ImageLoader.displayHeaderGlide(context, commentHolder.getUserImg(), content.getPortrait());//用户头像
        commentHolder.getUserName().setText(content.getAuthor());//用户名称
        commentHolder.getTime().setText(content.getTimeString());//构建时间
        commentHolder.getReply().setText(String.valueOf(content.getReplyNum()));//回复数量
        commentHolder.getStar().setText(String.valueOf(content.getPraiseNum()));//点赞数量
        commentHolder.getRatingBar().setStar(content.getScore());//星星评分信息
        commentHolder.getContent();

        if (!TextUtils.isEmpty(content.getContent())) {
            commentHolder.getContent().setVisibility(View.VISIBLE);
            commentHolder.getContent().setText(content.getContent());
            // The text just set is read back and passed to setExpandableText with 45 and a
            // listener that opens the same detail screen as a row tap.
            commentHolder.getContent().setExpandableText(commentHolder.getContent().getText().toString(), 45, commentHolder.getContent(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startCommentDetail(content, position);
                }
            });
        } else {
            commentHolder.getContent().setVisibility(View.GONE);
        }
        //用户等级信息 神Icon
        if (content.getTag() == 1) {
            // Only a tag of exactly 1 shows the icon; any other value hides it, which also resets
            // a recycled row.
            commentHolder.getShenIcon().setVisibility(View.VISIBLE);
        } else {
            commentHolder.getShenIcon().setVisibility(View.GONE);
        }
        //如果存在官方回复信息
        if (!TextUtils.isEmpty(content.getOfficialReply())) {
            // The reply is parsed as HTML and then flattened to a plain string, so tags are
            // stripped and any styling is lost.
            commentHolder.getOfficialReplyContent().setText(Html.fromHtml(content.getOfficialReply()).toString());
            commentHolder.getOfficialReplyLayout().setVisibility(View.VISIBLE);
            commentHolder.getDivider().setVisibility(View.VISIBLE);
            commentHolder.getOfficialReplyLogo().setVisibility(View.VISIBLE);
            ImageLoader.displayHeaderOrDefault(context, commentHolder.getOfficialReplyLogo(), "", R.drawable.logo_test);
        } else {//不存在官方回复
            // Both branches set the visibility of every official-reply view, because a recycled
            // holder may still show the previous comment's reply.
            commentHolder.getOfficialReplyLogo().setVisibility(View.GONE);
            commentHolder.getOfficialReplyLayout().setVisibility(View.GONE);
            commentHolder.getDivider().setVisibility(View.GONE);
        }

        //图片信息
        List<CommentImgs> fileList = content.getFileList();
        // getFileList must not return null here, since size() is called on it directly; an empty
        // list hides the grid.
        if (fileList.size() == 0) {
            commentHolder.getImageList().setVisibility(View.GONE);
        } else {
            ((SimpleItemAnimator) commentHolder.getImageList().getItemAnimator()).setSupportsChangeAnimations(false);
            commentHolder.getImageList().setVisibility(View.VISIBLE);
            // A new three-column layout manager and a new CommentImgAdapter are created on every
            // bind, replacing whatever a recycled holder carried.
            commentHolder.getImageList().setLayoutManager(new GridLayoutManager(context, 3));
            CommentImgAdapter imgAdapter = new CommentImgAdapter(context);
            imgAdapter.setImgList(fileList);
            commentHolder.getImageList().setAdapter(imgAdapter);
            commentHolder.getImageList().setHasFixedSize(false);
            // Keeps the inner grid out of nested scrolling, so scroll gestures are handled by the
            // outer comment list.
            commentHolder.getImageList().setNestedScrollingEnabled(false);

            commentHolder.getImageList().removeItemDecoration(itemDecoration);
            commentHolder.getImageList().addItemDecoration(itemDecoration);

        }

        //评论底部的点赞信息处理
        commentHolder.getStarButton().bindActivity((Activity) context);
        commentHolder.getStarImg().setClickable(false);
        commentHolder.getStarButton().setClickable(false);

        // Only the first tap on the praise image within each 2 seconds is accepted. Each accepted
        // tap plays the button animation and loads the cached user before sending the request.
        // RxView installs this as the image's click listener, so for praised comments it is undone
        // below when that listener is set to null.
        RxView.clicks(commentHolder.getStarImg()).throttleFirst(2L,TimeUnit.SECONDS).subscribe(new Consumer<Object>(){


            @Override
            public void accept(@NonNull Object o) throws Exception {
                commentHolder.getStarButton().playAnimation();
                SystemUserCache userCache = SystemUserCache.load();
                client.goCommentStar(content.getId(), userCache.id, userCache.token, userCache.auth,position,sourceType);
            }
        });
        //判断是否点赞
        commentHolder.getStarButton().setTag(content);
        if (content.getIsPraise() > 0) {//已点赞
            // For praised items the "on" icon and the cleared listener take effect 200 ms after
            // binding, unless the holder has been bound to another comment by then. The image
            // click is cleared at once.
            commentHolder.getStarButton().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commentHolder.getStarButton().getTag() != content) {
                        return;
                    }
                    Log.i("janus_test", "run: dianzan_on");
                    commentHolder.getStarButton().setOnClickListener(null);
                    commentHolder.getStarButton().setImageResource(R.drawable.dianzan_on);
                }
            }, 200L);
            commentHolder.getStarImg().setClickable(false);
            commentHolder.getStarImg().setOnClickListener(null);
        } else {//未点赞
            // Unpraised rows get the off icon at once and a clickable image, so the praise
            // subscription above stays active.
            commentHolder.getStarButton().setImageResource(R.drawable.dianzan_off);
            commentHolder.getStarImg().setClickable(true);
        }

        //点击跳转到评论详情
        RxView.clicks(holder.itemView).throttleFirst(2L,TimeUnit.SECONDS).subscribe(new Consumer<Object>(){

            @Override
            public void accept(@NonNull Object o) throws Exception {
                // Each bind subscribes again on the row, reply icon and reply count. RxView sets
                // the view's click listener, so only the most recent bind's listener fires.
                startCommentDetail(content, position);
            }
        });
        //点击跳转到评论详情
        RxView.clicks(commentHolder.getReplyImg()).throttleFirst(2L,TimeUnit.SECONDS).subscribe(new Consumer<Object>(){


            @Override
            public void accept(@NonNull Object o) throws Exception {
                startCommentDetail(content, position);
            }
        });

        // The reply count uses a 1-second throttle, while the other click targets use 2 seconds.
        RxView.clicks(commentHolder.getReply()).throttleFirst(1L,TimeUnit.SECONDS).subscribe(new Consumer<Object>(){



            @Override
            public void accept(@NonNull Object o) throws Exception {
                //跳转到评论详情 并带上select标记
                Intent intent2 = new Intent(context, CommentDetailActivity.class);
                Bundle bundle2 = new Bundle();
                // Uses the same keys as startCommentDetail and adds select=true, so the detail
                // screen opens in its selected state.
                bundle2.putSerializable("appListInfo", extras.getSerializable("appListInfo"));
                bundle2.putSerializable("commentContent", content);
                bundle2.putInt("appId", extras.getInt("appId"));
                bundle2.putInt("position", position);//评论所在的位置
                bundle2.putBoolean("select", true);

                intent2.putExtras(bundle2);
                context.startActivity(intent2);
            }
        });

    }

    //总数量
    @Override
    public int getItemCount() {
        return comments.size();
    }

    /**
     * Shared by row taps, reply-icon taps and the expandable text. If "appId" is absent,
     * Bundle.getInt puts 0 in the intent.
     */
    private void startCommentDetail(CommentContent content, int position) {
        Intent intent = new Intent(context, CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("appListInfo", extras.getSerializable("appListInfo"));
        bundle.putSerializable("commentContent", content);
        bundle.putInt("appId", extras.getInt("appId"));//该app的id
        bundle.putInt("position", position);//评论所在的位置
        intent.putExtras(bundle);
        context.startActivity(intent);

    }


    /**
     * Stores the caller's list by reference and calls no notify method, so the RecyclerView
     * refreshes only when the caller notifies it. A null list makes getItemCount throw.
     */
    public void setComments(List<CommentContent> comments) {
        this.comments = comments;
    }


}
