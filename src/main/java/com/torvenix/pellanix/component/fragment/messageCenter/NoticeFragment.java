/*
 * Shows the user's paged notice list with pull-to-refresh, load-more, and offline, failure and
 * empty panels. onViewCreated builds the views and sends the first request. requestData asks
 * commonClient for page pageNumber, and the result arrives later as a NoticePageEntity event in
 * onResponse, which merges it into notices and updates the panels. pageNumber is shared state:
 * refresh and the retry panels reset it to 1, load-more raises it, and a failed response lowers it
 * again. Tapping a row opens the detail screen, and a positive result there updates that row.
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
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.component.adapter.messageCenter.NoticeAdapter;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class NoticeFragment extends InjectFragment implements NoticeAdapter.OnItemClickListener,
        RefreshLoadMoreLayout.RefreshListener {

    /**
     * Request code that links onActivityResult to the detail screen opened by onItemClick.
     */
    private static final int DETAIL_REQUEST_CODE = 8888;
    /**
     * The page asked for by the next requestData, read back in onResponse to choose between
     * replacing and appending.
     */
    private int pageNumber = 1;
    @BindView(R.id.recyclerView_fragment) RecyclerView mNoticeRecyclerView;
    @BindView(R.id.recyclerView_container_fragment) RefreshLoadMoreLayout mRefreshLoadMoreLayout;
    @BindView(R.id.id_cpb_recyclerView_fragment_progressBar) CommonProgressBar mProgressBar;
    @BindView(R.id.id_bab_recyclerView_fragment_offline) LinearLayout mOfflineView;
    @BindView(R.id.id_bab_recyclerView_fragment_loadlose) LinearLayout mLoadLoseView;
    @BindView(R.id.id_bab_recyclerView_fragment_emptyView) LinearLayout mEmptyView;
    @BindView(R.id.loadover) LinearLayout mFooterView;
    private NoticeAdapter adapter;
    /**
     * Entries gathered across all loaded pages; the adapter is handed this same list after each
     * success.
     */
    private List<NoticeEntity> notices;
    /**
     * Comma-joined ids of every entry in notices, rebuilt after each successful response.
     */
    public String noticeIds = "";
    // 点击item的position
    private int clickedPosition;

    @Override
    public int getLayoutId() {
        return R.layout.fragemt_recyclerview;
    }

    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // setupViews must run before requestData, because requestData reads notices, which
        // setupViews creates.
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        if (mProgressBar != null) {
            mProgressBar.show();
        }
        requestData();
    }

    @Subscribe
    public void onResponse(NoticePageEntity response) {
        mProgressBar.hide();

        // 刷新加载控件停止刷新/加载
        if (pageNumber == 1) {
            mRefreshLoadMoreLayout.finishRefresh();
        } else {
            mRefreshLoadMoreLayout.finishLoadMore();
        }

        if (response.isRequestSuccess()) {
            // Refresh stays off after setupViews until a page has loaded once.
            mRefreshLoadMoreLayout.setCanRefresh(true);
            mLoadLoseView.setVisibility(View.GONE);
            List<NoticeEntity> noticeList = response.getContent();
            // Page 1 replaces the list so a refresh does not duplicate entries; later pages are
            // appended.
            if (pageNumber == 1) {
                notices.clear();
            }
            notices.addAll(noticeList);
            if (response.isHasNextPage()) {
                mRefreshLoadMoreLayout.setCanLoadMore(true);
                mFooterView.setVisibility(View.GONE);
            } else {
                mRefreshLoadMoreLayout.setCanLoadMore(false);
                // On the last page the footer appears only when more than six entries are shown,
                // e.g. a final list of 7 shows it, while a list of 6 does not.
                if (notices.size() > 6) {
                    mFooterView.setVisibility(View.VISIBLE);
                }
            }

            adapter.setData(notices);

            // Checked on the merged list, so a successful but empty page 1 shows the empty panel.
            if (notices.size() <= 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }

            // 将所有消息ID拼接成逗号分隔的字符串
            noticeIds = "";
            // For ids 5, 7 and 9 the loop yields "5,7,9"; an empty list leaves the string empty.
            for (int i = 0; i < notices.size(); i++) {
                if (i != 0) {
                    noticeIds = noticeIds.concat(",");
                }
                noticeIds = noticeIds.concat("" + notices.get(i).getId());
            }
        } else {
            // Undoes the increment from onLoadMore so the next load-more asks for the same page
            // again, e.g. a failed page 3 leaves pageNumber at 2 and the next onLoadMore requests
            // 3.
            if (pageNumber > 1) {
                pageNumber--;
            }
            /**
             * 列表为空时请求失败，显示加载失败面板
             * 列表已有数据时请求失败，轻提示网络异常
             */
            String errorMsg = "";
            // With nothing on screen the failure panel takes the list's place; with entries
            // already shown only a toast appears.
            if (notices.size() <= 0) {
                mLoadLoseView.setVisibility(View.VISIBLE);
            } else {
                errorMsg = resources.getString(R.string.network_err);
                ToastUtil.showCustomToast(activity,errorMsg);
            }
        }
    }

    /**
     * Configures the refresh layout and list, creates the adapter and an empty notices list; it
     * runs once per view creation, before any request.
     */
    private void setupViews() {
        // 下拉刷新
        mRefreshLoadMoreLayout.setBuilder(new RefreshLoadMoreLayout.RefreshBuilder(this).enableLoadMore(false).build());

        // 初次加载时,预先将上拉加载更多以及下拉刷新设置为false,确保在初次加载时禁用此功能
        mRefreshLoadMoreLayout.setCanLoadMore(false);
        mRefreshLoadMoreLayout.setCanRefresh(false);

        mNoticeRecyclerView.setHasFixedSize(false);
        // 禁用嵌套滑动
        mNoticeRecyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mNoticeRecyclerView.setLayoutManager(manager);
        ((SimpleItemAnimator) mNoticeRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);


        // The adapter reports row taps back to onItemClick on this fragment.
        adapter = new NoticeAdapter(activity);
        adapter.setOnItemClickListener(this);
        notices = new ArrayList<>();
        mNoticeRecyclerView.setAdapter(adapter);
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

                // Set before the delay so the later response is handled as a refresh and replaces
                // the list.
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
     * Shows the offline panel instead of requesting only when there is no connection and nothing
     * has loaded yet. With entries already loaded it still sends the request, and a failure then
     * shows as a toast from onResponse. The request carries the cached user's id, token and auth
     * plus the current pageNumber.
     */
    public void requestData() {
        if (!NetworkUtil.isNetworkConnected(activity) && notices.size() <= 0) {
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
            commonClient.getPushMessageList(cache.id, cache.token, cache.auth,pageNumber);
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
        // Reset so onResponse clears the list before adding the first page.
        pageNumber = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; onResponse lowers it again if the request fails.
        pageNumber++;
        requestData();
    }

    @Override
    public void onItemClick(int position) {
        // Remembered so onActivityResult can update the same row when the detail screen returns.
        this.clickedPosition = position;
        // 跳转至消息详情界面
        Intent intent = new Intent(activity, MsgDetailActivity.class);
        intent.putExtra("messageInfo", notices.get(position));
        startActivityForResult(intent, DETAIL_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for this fragment's detail request updates a row, and clickedPosition
        // must still point at the same entry in notices when the result arrives.
        if (requestCode == DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            notices.get(clickedPosition).setReaded("2");
            // Redraws just the changed row rather than the whole list.
            adapter.notifyItemChanged(clickedPosition);
        }
    }
}
