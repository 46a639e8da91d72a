/*
 * Paged list of the signed-in user's comments. loadComments sends a request for page pageIndex
 * through commonClient when the network is available or rows are already shown; otherwise it shows
 * the offline view. CommentPage events reach myCommentEvent, which replaces the list on page 1 and
 * appends to it on later pages, then updates the load-more and end-of-list states. Pull-to-refresh
 * and the retry views reset pageIndex to 1, and load-more increments it. Opening a row passes its
 * position to the detail screen, and RefreshCommentEvent and CommentContent events later update
 * that row's reply and like counts by position.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.apks.btgame.R;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.base.BaseRecyclerAdapter;
import com.torvenix.pellanix.component.adapter.base.BaseViewHolder;
import com.torvenix.pellanix.component.adapter.CommentImageAdapter;
import com.torvenix.pellanix.component.view.decoration.DividerItemDecoration;
import com.torvenix.pellanix.component.view.decoration.GridSpacingDecoration;
import com.torvenix.pellanix.data.eventbus.RefreshCommentEvent;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentImgs;
import com.torvenix.pellanix.data.model.appinfo.CommentPage;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.ratingbar.RatingBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.pellanix.widget.shinebutton.ShineButton;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

/**
 * 我的评论
 */

public class MyCommentActivity extends InjectActivity implements RefreshLoadMoreLayout.RefreshListener {


    @BindView(R.id.my_comment_title)
    BamenActionBar myCommentTitle;
    @BindView(R.id.my_comment_recycler)
    RecyclerView myCommentRecycler;
    @BindView(R.id.my_comment_refresh)
    RefreshLoadMoreLayout myCommentRefresh;
    @BindView(R.id.id_bab_myComment_offline)
    LinearLayout mOfflineView;
    @BindView(R.id.id_bab_myComment_emptyView)
    LinearLayout mEmptyView;
    @BindView(R.id.id_cpb_myComment_progressBar)
    CommonProgressBar mProgressBar;
    @BindView(R.id.id_bab_myComment_loadlose)
    LinearLayout mLoadLoseView;
    @BindView(R.id.loadover)
    LinearLayout mLoadOverView;

    /**
     * The adapter gets this same list instance, so changing it and then calling a notify method
     * updates the screen.
     */
    List<CommentContent> comments = new ArrayList<>();
    BaseRecyclerAdapter<CommentContent> adapter ;
    /**
     * Page numbers start at 1. A response that arrives while this is 1 replaces the list instead
     * of appending to it.
     */
    int pageIndex = 1;

    /**
     * One decoration instance is shared by every row's image grid. convert removes it before
     * adding it, so a recycled grid never holds it twice.
     */
    GridSpacingDecoration imageDecoration ;

    public static void start(Context context) {
        Intent intent = new Intent(context, MyCommentActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initViews() {
        myCommentTitle.setBackBtnResource(R.drawable.back);
        myCommentTitle.setMiddleTitleColorRes(getString(R.string.my_comment), R.color.color_white);
        myCommentTitle.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        myCommentRefresh.setRefreshBuilder(new RefreshLoadMoreLayout.RefreshBuilder(this).setLoadMoreEnabled(true).build());
        myCommentRefresh.setCanLoadMore(true);
        myCommentRefresh.setCanRefresh(true);
        // The progress bar stays up until myCommentEvent or loadComments' offline branch hides it.
        mProgressBar.show();

        // The request is sent before the adapter is created and attached below.
        loadComments();//获取评论列表

        imageDecoration = new GridSpacingDecoration(this, 4, 0XFFFAFAFA);

        //初始化列表
        adapter = new BaseRecyclerAdapter<CommentContent>(this,R.layout.mycomment_item,comments) {
            @Override
            protected void convert(final BaseViewHolder holder, final CommentContent t, final int position) {
                holder.setText(R.id.my_comment_item_gameName, t.getCmsApp().getName());
                ImageLoader.displayDefaultIcon(MyCommentActivity.this, (ImageView) holder.getView(R.id.my_comment_item_gameIcon), t.getCmsApp().getIcon());
                ((TextView) holder.itemView.findViewById(R.id.my_comment_item_time)).setText(t.getTimeString());
                ((TextView) holder.itemView.findViewById(R.id.my_comment_item_reply)).setText(String.valueOf(t.getReplyNum()));
                ((TextView) holder.itemView.findViewById(R.id.my_comment_item_star)).setText(String.valueOf(t.getPraiseNum()));
                ((RatingBar) holder.itemView.findViewById(R.id.my_comment_item_ratingbar)).setStar(t.getScore());

                final TextView content = holder.itemView.findViewById(R.id.my_comment_item_content);
                final TextView all = holder.itemView.findViewById(R.id.my_comment_item_showall);
                if (!TextUtils.isEmpty(t.getContent())) {
                    content.setVisibility(View.VISIBLE);
                    content.setText(t.getContent());
                } else {
                    content.setVisibility(View.GONE);
                }
                // Posting defers the check until the text has been laid out and getLineCount is
                // meaningful. For example, 2 lines hide the show-all view and 5 lines show it.
                content.post(new Runnable() {
                    @Override
                    public void run() {
                        if (content.getLineCount() < 3) {
                            all.setVisibility(View.GONE);
                        }else{
                            all.setVisibility(View.VISIBLE);
                        }
                    }
                });

                // Only a tag value of exactly 1 shows this badge view. Every other value hides it.
                if (t.getTag() == 1)
                    holder.itemView.findViewById(R.id.my_comment_item_shen).setVisibility(View.VISIBLE);
                else
                    holder.itemView.findViewById(R.id.my_comment_item_shen).setVisibility(View.GONE);

                ShineButton starIamge = holder.itemView.findViewById(R.id.my_comment_item_star_img);

                //评论图片list
                RecyclerView imgs = holder.itemView.findViewById(R.id.my_comment_item_imgs);
                // size() is called directly here, so every comment is expected to carry a non-null
                // file list.
                List<CommentImgs> fileList = t.getFileList();

                //没有图片的时候
                if (fileList.size() == 0) {
                    imgs.setVisibility(View.GONE);
                    //有图片的时候
                } else {
                    ((SimpleItemAnimator) imgs.getItemAnimator()).setSupportsChangeAnimations(false);
                    imgs.setVisibility(View.VISIBLE);
                    // A new 3-column layout manager and image adapter are created on every bind,
                    // so a recycled grid never keeps the previous row's images.
                    imgs.setLayoutManager(new GridLayoutManager(MyCommentActivity.this, 3));
                    CommentImageAdapter imgsAdapter = new CommentImageAdapter(MyCommentActivity.this);
                    imgsAdapter.setComments(fileList);
                    imgs.setAdapter(imgsAdapter);
                    imgs.setHasFixedSize(false);
                    imgs.setNestedScrollingEnabled(false);
                    // The decoration is removed first so that a grid reused from another row does
                    // not end up with it twice.
                    imgs.removeItemDecoration(imageDecoration);
                    imgs.addItemDecoration(imageDecoration);
                }


                //跳转评论详情
                RxView.clicks(holder.itemView).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        openCommentDetail(t,position);
                    }
                });

                //查看全文
                RxView.clicks(holder.itemView.findViewById(R.id.my_comment_item_showall)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        openCommentDetail(t,position);
                    }
                });

                //回复
                RxView.clicks(holder.itemView.findViewById(R.id.my_comment_item_reply_img)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        openCommentDetail(t,position);
                    }
                });

                //跳转应用详情
                RxView.clicks(holder.getView(R.id.my_comment_item_appInfo)).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(@NonNull Object o) throws Exception {
                        Intent intent = new Intent(MyCommentActivity.this, BmAppDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("appId", String.valueOf(t.getCmsApp().getId()));
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                // The like icon only displays the state here; tapping it does nothing on this
                // screen.
                starIamge.setClickable(false);
                //点赞
                if (t.getIsPraise() > 0) {
                    starIamge.setImageResource(R.drawable.dianzan_on);
                } else {
                    starIamge.setImageResource(R.drawable.dianzan_off);
                }

            }
        };

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        myCommentRecycler.setLayoutManager(manager);
        myCommentRecycler.setHasFixedSize(false);
        myCommentRecycler.setNestedScrollingEnabled(false);
        myCommentRecycler.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        myCommentRecycler.setAdapter(adapter);
    }

    /**
     * 评论有回复和点赞的时候需要刷新
     */
    @Subscribe(sticky = true)
    public void refresh(RefreshCommentEvent event){
        // The event is sticky, so it can be delivered when this subscriber registers even if it
        // was posted earlier. Removing it applies it once instead of delivering it again on the
        // next registration.
        eventBus.removeStickyEvent(event);
        if (event.refresh) {
            // The reply count is replaced by addCommentSize, not increased by it, and 0 leaves the
            // count unchanged. For example, addCommentSize 5 sets replyNum to 5.
            if (event.addCommentSize!=0)
                comments.get(event.position).setReplyNum(event.addCommentSize);
            // The like count goes up by 1 only when isHostStar is set. isPraise then becomes 1,
            // and otherwise keeps its current value.
            comments.get(event.position).setPraiseNum(comments.get(event.position).getPraiseNum()+(event.isHostStar?1:0));
            comments.get(event.position).setIsPraise(event.isHostStar?1:comments.get(event.position).getIsPraise());
            // event.position indexes comments directly, so it must still be a valid index in the
            // current list.
            adapter.notifyItemChanged(event.position);
        }
    }

    /**点赞刷新
     */
    @Subscribe
    public void onEventStar(CommentContent commentContent){
        // Only successful results whose getWhere() equals 2 are applied. All other CommentContent
        // events are ignored.
        if (commentContent.isReqResult()&&commentContent.getWhere()==2){
            comments.get(commentContent.getPosition()).setIsPraise(1);
            // The like count is taken from the event as given, not incremented locally.
            comments.get(commentContent.getPosition()).setPraiseNum(commentContent.getPraiseNum());
            adapter.notifyItemChanged(commentContent.getPosition());
        }
    }

    /**
     * 评论获取
     */
    @Subscribe
    public void myCommentEvent(CommentPage commentPage) {
        // Every response ends the progress bar and both the refresh and the load-more animations,
        // whatever the result.
        mProgressBar.hide();
        myCommentRefresh.finishRefresh();
        myCommentRefresh.finishLoadMore();
        mEmptyView.setVisibility(View.GONE);
        if (commentPage.getContent() != null && commentPage.getContent().size() > 0) {
            // On page 1 the list is cleared first, so a refresh replaces the old rows instead of
            // duplicating them.
            if (pageIndex == 1)
                comments.clear();
            comments.addAll(commentPage.getContent());

            // On the last page load-more is turned off. The end marker appears only when more than
            // 6 rows are shown: 5 rows show no marker, 7 rows show it.
            if (!commentPage.isHasNextPage()) {
                myCommentRefresh.setCanLoadMore(false);
                if (comments.size() > 6) {
                    mLoadOverView.setVisibility(View.VISIBLE);
                }
            } else {
                myCommentRefresh.setCanLoadMore(true);
                mLoadOverView.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        } else {
            // An empty page with no rows shown brings up the empty view. If rows are already
            // shown, they stay and an error toast appears instead.
            if (comments.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                ToastUtil.showCustomToast(this, resources.getString(R.string.network_err));
            }
        }
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.id_bab_myComment_emptyView, R.id.id_bab_myComment_offline, R.id.id_bab_myComment_loadlose, R.id.my_comment_recycler})
    public void onViewClicked(View view) {
        // The three retry views share one path. The recycler's id is bound to this method but has
        // no case, so its clicks do nothing.
        switch (view.getId()) {
            case R.id.id_bab_myComment_emptyView:
            case R.id.id_bab_myComment_offline:
            case R.id.id_bab_myComment_loadlose:
                if (mOfflineView != null) {
                    mOfflineView.setVisibility(View.GONE);
                }
                // Resetting to page 1 makes the next response replace the list.
                pageIndex = 1;
                // The Flowable sleeps 200 ms on an io thread and then emits on the main thread,
                // where loadComments runs and touches the views.
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EmptySubscriber() {
                    @Override
                    public void onNext(Object o) {
                        loadComments();
                    }
                });
                break;
        }
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // The next response replaces the list, because pageIndex is 1.
        pageIndex = 1;
        loadComments();
    }

    /**
     * 加载
     */
    @Override
    public void onLoadMore() {
        // The index is raised before the request, so the response for the new page is appended.
        pageIndex++;
        loadComments();
    }

    /**
     * 评论列表
     */
    private void loadComments() {
        // When rows are already shown, the request is sent even without a network connection, and
        // the offline view stays hidden.
        if (NetworkUtil.isNetworkAvailable(this) || comments.size() > 0) {
            if (mOfflineView != null) {
                mOfflineView.setVisibility(View.GONE);
            }
            // The request carries the cached user's id, token and auth together with the current
            // page.
            SystemUserCache cache = SystemUserCache.load();
            commonClient.myComment(cache.id, cache.token, cache.auth, pageIndex);
        } else {
            // Offline with an empty list: only the offline view remains, and the empty view and
            // progress bar are hidden.
            if (mOfflineView != null) {
                mOfflineView.setVisibility(View.VISIBLE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mProgressBar != null) {
                mProgressBar.hide();
            }
        }
    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    /**
     * 跳转详情
     */
    private void openCommentDetail(CommentContent comment, int position) {
        // The row position goes to the detail screen, and refresh and onEventStar later use a
        // position to find the row to update.
        Intent intent = new Intent(this, CommentDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("commentContent", comment);
        bundle.putSerializable("appListInfo", comment.getCmsApp());
        bundle.putInt("appId", comment.getAppId());
        bundle.putInt("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
