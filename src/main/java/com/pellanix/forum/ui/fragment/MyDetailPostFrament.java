/*
 * Shows the user's own topics in a paged list inside a host activity that provides an app bar and
 * a swipe-refresh layout. Each view creation binds the list, makes a PersonalPresenter that asks
 * for page 0 with 10 topics, and rebuilds the adapters. The presenter answers through
 * showMoreTopics with page data and through showMessage with the empty or end text. The footer
 * callback, pageIndex and isLoaded are shared between the load-more listener and those answers,
 * and onDestroyView resets them. The fragment also reports page start and end to analytics and
 * turns swipe refresh off whenever the app bar is not fully expanded.
 */
package com.pellanix.forum.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.apks.btgame.R;
import com.pellanix.forum.http.bean.forum.ForumPersonalInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.MyReply;
import com.pellanix.forum.http.bean.forum.TopicInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.ui.TopicActivity;
import com.pellanix.forum.ui.adapter.MyDerailPostAdapter;
import com.pellanix.forum.ui.base.LoadMoreAdapter;
import com.pellanix.forum.ui.presenter2.PersonalPresenter;
import com.pellanix.forum.ui.view.PersonalView;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.widget.VpSwipeRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子-我的帖子详情
 */
public class MyDetailPostFrament extends Fragment implements AppBarLayout.OnOffsetChangedListener, PersonalView {

    private View rootView;
    @BindView(R.id.rv_mydetail_post)
    RecyclerView mRv_mydetail_Post;
    private LinearLayoutManager layoutManager;
    private MyDerailPostAdapter adapter;
    /**
     * The RecyclerView shows this wrapper, so showMessage notifies it after changing the footer
     * state.
     */
    private LoadMoreAdapter<TopicInfo> wrapperAdapter;
    private Unbinder unbinder;
    private VpSwipeRefreshLayout swipeRefreshLayout;
    private AppBarLayout appBarLayout;
    private List<TopicInfo> currentItems;
    /**
     * Comes from the most recent onLoadMore call. showMoreTopics and showMessage use it to mark
     * the footer as ready, empty or ended.
     */
    private LoadMoreAdapter.LoadStateCallback loadMoreHelper;
    private ArrayList<TopicInfo> pageItems;
    private ArrayList<TopicInfo> nextPageItems;
    private PersonalPresenter presenter;
    private Handler handler = new Handler();
    /**
     * The page last requested. showMoreTopics uses it to decide whether to replace or append the
     * list.
     */
    private int pageIndex = 0;

    /**
     * Starts at 1 and is reset to 1 in onDestroyView, so each onCreateView creates the presenter
     * and requests page 0.
     */
    private int loadCount = 1;
    //数据加载成功后为true，为false时不再加载更多
    public boolean isLoaded = false;

    private int pageOffset = 0;
    /**
     * Matched by exact text in showMessage; other messages change nothing.
     */
    private String emptyPostMsg = "帖子数目为空";
    private String noMoreMsg = "没有更多啦";

    private final String tagName = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dz_mydetail_fragment_post, container, false);
        // Looked up in the host activity, not in rootView, so these ids must exist in the
        // activity's layout.
        swipeRefreshLayout = (VpSwipeRefreshLayout) getActivity().findViewById(R.id.sf_mydetail_refresh);
        appBarLayout = (AppBarLayout) getActivity().findViewById(R.id.al_mydetail_bar);
        // Must run before loadInitialData, which reaches mRv_mydetail_Post through
        // setupRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        loadInitialData();
        return rootView;
    }


    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(rootView.getContext());
        mRv_mydetail_Post.setLayoutManager(layoutManager);
        mRv_mydetail_Post.setItemAnimator(null);
        // Paired with the removal in onDestroyView, so each view lifetime registers the listener
        // once.
        appBarLayout.addOnOffsetChangedListener(this);
        adapter = new MyDerailPostAdapter(getContext());
        wrapperAdapter = new LoadMoreAdapter<>(adapter);
        wrapperAdapter.setLoadMoreListener(new LoadMoreAdapter.LoadMoreListener() {
            @Override
            public void onLoadMore(int page, int pageSize, LoadMoreAdapter.LoadStateCallback callback) {
                loadMoreHelper = callback;
                // The page number comes from the footer, and the answer's handling in
                // showMoreTopics depends on it.
                pageIndex = page;
                // Posted, so the request starts after this callback returns; isLoaded is read when
                // the runnable runs, so an end message that arrived in between stops it. A footer
                // shown before the first page arrived asks for nothing: loadInitialData asked.
                final boolean afterPage = isLoaded;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (afterPage && isLoaded) {
                            presenter.loadTopics(pageIndex, 10);
                        }
                    }
                });
            }
        });
        mRv_mydetail_Post.setAdapter(wrapperAdapter);
        setupItemClick();
    }

    private void loadInitialData() {
        // Because onDestroyView puts loadCount back to 1 and pageIndex back to 0, this branch runs
        // on every creation and always asks for the first page.
        if (loadCount == 1) {
            presenter = new PersonalPresenter(getActivity(), this);
            presenter.loadTopics(pageIndex, 10);
        }
        loadCount++;
        // The RecyclerView and adapters are rebuilt on every view creation.
        setupRecyclerView();
    }

    public LoadMoreAdapter getWrapperAdapter() {
        return wrapperAdapter;
    }

    /**
     * 初始化条目点击事件
     */
    private void setupItemClick() {
        currentItems = adapter.getItems();
        adapter.setListener(new MyDerailPostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                FrescoUtils.clearMemoryCaches2();
                Intent intent = new Intent(getContext(), TopicActivity.class);
                Bundle bundle = new Bundle();
                // position indexes currentItems, the adapter's list taken at setup, and the
                // topic's id is passed under the key topicId.
                bundle.putString("topicId", currentItems.get(position).id);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener is removed before unbind; the next onCreateView adds it again on the new
        // view.
        appBarLayout.removeOnOffsetChangedListener(this);
        presenter.detach();
        loadCount = 1;
        // For example, if the previous view reached page 4, pageIndex would still be 4 without
        // this reset. The new page-0 answer would then be appended through addItems and would use
        // a footer callback left over from the old view.
        pageIndex = 0;
        // With isLoaded false, footer requests from the new list are dropped until its first page
        // arrives.
        isLoaded = false;
        unbinder.unbind();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showTip(String tip) {

    }

    @Override
    public void showTopics(TopicListInfo topicListInfo) {

    }

    @Override
    public void showMoreTopics(TopicListInfo topicListInfo) {
        // Set before the list changes, so that footer requests made after this answer go on to the
        // presenter.
        isLoaded = true;
        // Page 0 sets the items and later pages add to them. For example, a footer request for
        // page 1 leaves pageIndex at 1, so that answer is appended.
        if (pageIndex == 0) {
            pageItems = topicListInfo.data;
            adapter.setItems(pageItems);
            // The footer may not be bound yet, so its callback may still be null.
            if (loadMoreHelper != null) {
                loadMoreHelper.onLoadMoreReady();
            }
        } else {
            nextPageItems = topicListInfo.data;
            adapter.addItems(nextPageItems);
            // Only onLoadMore makes pageIndex non-zero, and it stores the callback first, so the
            // callback is not null here.
            loadMoreHelper.onLoadMoreReady();
        }
    }

    @Override
    public void showMyReply(MyReply myReply) {

    }

    @Override
    public void showPersonalInfo(ForumPersonalInfo forumPersonalInfoWrapper) {

    }

    @Override
    public void showMsgInfo(MsgInfo msgInfo) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String msg) {
        // Stops further page requests, including any already posted, until showMoreTopics delivers
        // a page again.
        isLoaded = false;
        if (msg.equals(emptyPostMsg)) {
            // The adapter's item list is emptied in place and the wrapper is notified so that the
            // footer shows its empty state.
            adapter.getItems().clear();
            loadMoreHelper.onLoadEmpty();
            wrapperAdapter.notifyDataSetChanged();
        } else if (msg.equals(noMoreMsg)) {
            loadMoreHelper.onLoadEnd();
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRemoveResult(String msg) {

    }

    @Override
    public void showListEnd(String msg) {

    }

    /* ---------------------------- 友盟 ----------------------------*/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports a change in visibility only while the fragment is resumed. onResume and onPause
        // handle the lifecycle edges for a visible page.
        if (isResumed()) {
            trackPageVisibility(isVisibleToUser, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            trackPageVisibility(true, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getUserVisibleHint()) {
            trackPageVisibility(false, false);
        }
    }

    public void trackPageVisibility(boolean visible, boolean check) {
        // A visible page starts an analytics page under tagName; otherwise that page is ended.
        if (visible) {
            if (tagName != null) {
                MobclickAgent.onPageStart(tagName);
            }
        } else {
            if (tagName != null) {
                MobclickAgent.onPageEnd(tagName);
            }
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the app bar is fully expanded; any collapse disables swipe refresh.
        swipeRefreshLayout.setEnabled(i == 0);
    }


}
