/*
 * Shows the user's paged list of reply and like messages, with pull-to-refresh, load-more, and
 * offline, failure and empty panels. onViewCreated builds the views and sends the first request.
 * requestData asks commonClient for page pageNumber of type REPLY_AND_LIKE_TYPE, and the result
 * comes back as a MessagePageEntity event in onResponse, which merges it into messages and updates
 * the panels. pageNumber is shared: refresh and the retry panels reset it to 1, load-more raises
 * it, and a failure lowers it again. Tapping a row that has app info opens the comment detail
 * screen.
 */
package com.torvenix.pellanix.component.fragment.messageCenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;
import android.widget.LinearLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.EmptySubscriber;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.appdetail.CommentDetailActivity;
import com.torvenix.pellanix.component.adapter.messageCenter.ReplyAndLikeAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.messageCenter.MessageEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessagePageEntity;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReplyAndLikeFragment extends InjectFragment implements ReplyAndLikeAdapter.OnItemClickListener,
        RefreshLoadMoreLayout.RefreshListener {

    /**
     * Message type passed with every list request from requestData.
     */
    private static final int REPLY_AND_LIKE_TYPE = 3;
    /**
     * Request code that ties onActivityResult to the comment detail screen opened in onItemClick.
     */
    private static final int DETAIL_REQUEST_CODE = 9999;
    /**
     * Page for the next request, also read by onResponse to decide between replacing and
     * appending.
     */
    private int pageNumber = 1;
    @BindView(R.id.recyclerView_fragment) RecyclerView mReplyRecyclerView;
    @BindView(R.id.recyclerView_container_fragment) RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.loadover) LinearLayout mFooterView;
    @BindView(R.id.id_cpb_recyclerView_fragment_progressBar) CommonProgressBar mProgressBar;
    @BindView(R.id.id_bab_recyclerView_fragment_offline) LinearLayout mOfflineView;
    @BindView(R.id.id_bab_recyclerView_fragment_loadlose) LinearLayout mLoadLoseView;
    @BindView(R.id.id_bab_recyclerView_fragment_emptyView) LinearLayout mEmptyView;
    private ReplyAndLikeAdapter adapter;
    /**
     * All loaded entries across pages; the adapter is given this same list after each success.
     */
    private List<MessageEntity> messages;
    // 记录点击的position(用于刷新是否已读状态)
    private int clickedPosition;
    public String messageIds = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragemt_recyclerview;
    }

    public static ReplyAndLikeFragment newInstance() {
        Bundle args = new Bundle();
        ReplyAndLikeFragment fragment = new ReplyAndLikeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupViews has to come first, because requestData reads messages, which setupViews
        // creates.
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        requestData();
    }

    /**
     * Configures the refresh layout with both refresh and load-more, sets up a vertical list, and
     * creates the adapter and an empty messages list, once per view creation.
     */
    private void setupViews() {
        // 下拉刷新
        mRefreshLoadMoreLayout.setBuilder(new RefreshLoadMoreLayout.RefreshBuilder(this).enableRefresh(true).enableLoadMore(true).build());

        // 初次加载时,预先将上拉加载更多以及下拉刷新设置为false,确保在初次加载时禁用此功能
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(false);

        mReplyRecyclerView.setHasFixedSize(false);
        // 禁用嵌套滑动
        mReplyRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mReplyRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mReplyRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        // Row taps come back to onItemClick on this fragment.
        adapter = new ReplyAndLikeAdapter(activity);
        adapter.setOnItemClickListener(this);
        messages = new ArrayList<>();
        mReplyRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.id_bab_recyclerView_fragment_emptyView, R.id.id_bab_recyclerView_fragment_offline, R.id.id_bab_recyclerView_fragment_loadlose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_bab_recyclerView_fragment_emptyView:
            case R.id.id_bab_recyclerView_fragment_offline:
            case R.id.id_bab_recyclerView_fragment_loadlose:
                if (mLoadLoseView != null) {
                    mLoadLoseView.setVisibility(View.GONE);
                }
                if (mOfflineView != null) {
                    mOfflineView.setVisibility(View.GONE);
                }

                // Set before the delay so the response that follows is handled as a refresh.
                pageNumber = 1;

                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                        // 延时200毫秒后重新请求
                        Thread.sleep(200);
                        emitter.onNext("");
                    }
                }, BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber() {
                            @Override
                            public void onNext(Object o) {
                                reload((String) o);
                            }

                            public void reload(String o) {
                                requestData();
                            }
                        });
                break;
        }
    }

    /**
     * Skips the request and shows the offline panel only when there is no connection and the list
     * is still empty. Once entries are loaded it still sends the request, so a failure shows as a
     * toast from onResponse. The request uses the cached user's id, token and auth, the fixed type
     * and the current pageNumber.
     */
    public void requestData() {
        if (!NetworkUtil.isNetworkConnected(activity) && messages.size() <= 0) {
            if (mOfflineView != null) {
                mOfflineView.setVisibility(View.VISIBLE);
            }
            if (mEmptyView != null) {
                mEmptyView.setVisibility(View.GONE);
            }
            if (mProgressBar != null) {
                mProgressBar.hide();
            }
        } else {
            if (mOfflineView != null) {
                mOfflineView.setVisibility(View.GONE);
            }
            SystemUserCache cache = SystemUserCache.load();
            commonClient.getReplyAndLikeInfos(cache.id, cache.token, cache.auth,REPLY_AND_LIKE_TYPE, pageNumber);
        }
    }

    @Subscribe
    public void onResponse(MessagePageEntity response) {
         mProgressBar.hide();

        // 刷新加载控件停止刷新/加载
        if (pageNumber == 1) {
            mRefreshLoadMoreLayout.finishRefresh();
        } else {
            mRefreshLoadMoreLayout.finishLoadMore();
        }

        if (response.isRequestSuccess()) {
            // Refresh is enabled only after the first successful page, having been turned off in
            // setupViews.
            mRefreshLoadMoreLayout.setCanRefresh(true);
            mLoadLoseView.setVisibility(View.GONE);
            List<MessageEntity> messageList = response.getContent();
            // Page 1 replaces the list so refreshed entries are not doubled; later pages append.
            if (pageNumber == 1) {
                messages.clear();
            }
            messages.addAll(messageList);
            if (response.isHasNextPage()) {
                mRefreshLoadMoreLayout.setCanLoadMore(true);
                mFooterView.setVisibility(View.GONE);
            } else {
                mRefreshLoadMoreLayout.setCanLoadMore(false);
                // With no further page, the footer shows only when more than six entries are
                // loaded, e.g. 7 entries show it, 6 do not.
                if (messages.size() > 6) {
                    mFooterView.setVisibility(View.VISIBLE);
                }
            }

            adapter.setData(messages);

            // Uses the merged list, so an empty page 1 shows the empty panel, while an empty later
            // page keeps earlier entries visible.
            if (messages.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        } else {
            /**
             * 列表为空时请求失败，显示加载失败面板
             * 列表已有数据时请求失败，轻提示网络异常
             */
            if (pageNumber > 1) {
                // Reverts onLoadMore's increment so the next load-more retries the same page, e.g.
                // a failed page 3 leaves 2 and the next onLoadMore asks for 3 again.
                pageNumber--;
            }
            String errorMsg = "";
            // An empty list shows the failure panel in its place; otherwise the loaded entries
            // stay and a toast reports the error.
            if (messages.size() <= 0) {
                mLoadLoseView.setVisibility(View.VISIBLE);
            } else {
                errorMsg = resources.getString(R.string.network_err);
                ToastUtil.showCustomToast(activity,errorMsg);
            }
        }
    }

    @Override
    public void onRefreshStart() {
    }

    @Override
    public void onLoadMoreStart() {
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so onResponse clears the list before adding the fresh page.
        pageNumber = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Raised before requesting; onResponse lowers it again if the request fails.
        pageNumber++;
        requestData();
    }

    @Override
    public void onItemClick(int position) {
        // Recorded before the app check, so it holds the last tapped row even when no screen
        // opens.
        this.clickedPosition = position;
        MessageEntity message = messages.get(position);
        AppListInfo appInfo = message.getCmsApp();
        // Rows without app info do nothing, since the detail screen needs the app id and app info.
        if (appInfo != null) {
            // Rebuilds the comment from the message fields: the comment's id comes from
            // getCommentId, while its commentId takes the message's own id.
            CommentContent commentContent = new CommentContent();
            commentContent.setId(message.getCommentId());
            commentContent.setCommentId(message.getId());
            commentContent.setAuthor(message.getCommentAuthor());
            commentContent.setPortrait(message.getPortrait());
            commentContent.setPraiseNum(message.getPraiseNum());
            commentContent.setContent(message.getCommentContent());
            commentContent.setIsPraise(message.getIsPraise());
            commentContent.setOfficialReply(message.getOfficialReply());
            commentContent.setFileList(message.getFileList());
            commentContent.setTag(message.getTag());

            Intent intent = new Intent(activity, CommentDetailActivity.class);
            intent.putExtra("appId", appInfo.getId());
            intent.putExtra("appListInfo", appInfo);
            intent.putExtra("commentContent", commentContent);
            // Marks the detail screen as opened from this list, alongside the app and comment
            // extras it receives.
            intent.putExtra("fromMessageCenter", true);
            startActivityForResult(intent, DETAIL_REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this fragment's detail request updates a row, and clickedPosition
        // must still index the same entry in messages.
        if (requestCode == DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            messages.get(clickedPosition).setReaded("2");
            // Redraws only the changed row instead of rebinding the whole list.
            adapter.notifyItemChanged(clickedPosition);
        }
    }
}
