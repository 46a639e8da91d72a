/*
 * Shows a forum board as a paged list whose first row is the board's intro and whose later rows
 * are topics. PageLoadHelper drives the loading. Page 1, or a reload with no page, fetches the
 * board info through presenter.load. Page n of 2 or more asks for 10 topics starting at index
 * (n−2)×10. The presenter answers through the ForumsView methods: showForums fills page 1,
 * showTopics adds a topic page, and showMessage or showTip end a load with a footer message or a
 * status panel. The page field records the page in flight, and each answer is filed under that
 * page.
 */
package com.pellanix.forum.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ForumTempsInfo;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.log.FrescoUtils;
import com.pellanix.forum.ui.adapter.BoradDetailAdapter;
import com.pellanix.forum.ui.callback.SortModeListener;
import com.pellanix.forum.ui.presenter2.ForumInfoPresenter;
import com.pellanix.forum.ui.view.ForumsView;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.FooterStatusView;
import com.pellanix.forum.widget.recyclerview.paging.PageCallback;
import com.pellanix.forum.widget.recyclerview.paging.PageLoadHelper;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class BoradDetailActivity extends BaseAppCompatActivity implements SortModeListener, ForumsView {

    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recyclerView)
    PageRecyclerView forum_recycle;

    @BindView(R.id.csv)
    ContentStatusView csv;

    @BindView(R.id.id_activity_offline)
    LinearLayout offline;

    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;

    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;

    private ForumInfoPresenter presenter;

    private PageLoadHelper<ForumTempsInfo, BaseViewHolder> pager;
    /**
     * Page currently being requested, shared between onLoad and the presenter callbacks; page 1 is
     * the intro, and topics begin at page 2.
     */
    private int page = 1;
    private BoradDetailAdapter adapter;
    private String forumId;
    private String forumName;
    /**
     * Sort and filter defaults, replaced by onSortModeChanged and reused by every later topic page
     * request.
     */
    private String sortType = "1";
    private String filterType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.dz_layout_borad_detail;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, forumId and forumName stay null and are passed on that way.
            forumId = bundle.getString("forumId");
            forumName = bundle.getString("forumName");
        }
        presenter = new ForumInfoPresenter(forumId, this, this);
        setupList();
    }

    // 初始化帖子列表
    private void setupList() {
        pager = new PageLoadHelper<>();
        adapter = new BoradDetailAdapter(this);
        adapter.setContextAndListener(this, this);
        forum_recycle.setUp(new LinearLayoutManager(this), false, adapter);

        pager.init(adapter, csv, swipeRefreshLayout, new FooterStatusView(this), new PageCallback<Integer>() {
            @Override
            public void onLoad(Integer param) {
                // A null param asks for a reload from the start, so the page resets to 1.
                if (null == param) {
                    page = 1;
                    presenter.load();
                } else {
                    page = param;
                    // 当前的位置减去介绍页
                    if (page == 1) {
                        presenter.load();
                    } else {
                        // For example, page 3 gives index (3−2)×10 = 10, the second block of ten
                        // topics.
                        int index = (param - 2) * 10;
                        presenter.loadTopics(sortType, filterType, index, 10);
                    }
                }
            }
        });

        // Starts the first load directly rather than waiting for the pager to request it.
        presenter.load();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        page = 1;
        presenter.load();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        page = 1;
        presenter.load();
    }

    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        page = 1;
        presenter.load();
    }

    @OnClick(R.id.community_add)
    public void communityAdd() {
        Intent intent = new Intent(this, AddDiscussActivity.class);
        intent.putExtra("forumId", forumId);
        intent.putExtra("forumName", forumName);
        // Request code 1 is the one onActivityResult matches.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a 1002 result, the topic page in flight is reloaded; for example, page 2 reloads
        // from index 0.
        if (requestCode == 1 && resultCode == 1002) {
            int index = (page - 2) * 10;
            presenter.loadTopics(sortType, filterType, index, 10);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FrescoUtils.clearMemoryCaches2();
    }

    @Override
    public void showTopics(TopicListInfo topicListInfo) {
        List<ForumTempsInfo> rvData = new ArrayList<>();
        // Reads exactly size entries from data, so data must hold at least that many. Each topic
        // is wrapped as a "listitem" row.
        for (int i = 0; i < topicListInfo.size; i++) {
            ForumTempsInfo tempsInfo = new ForumTempsInfo<>();
            tempsInfo.setModelTitle("listitem");
            tempsInfo.setModelData(topicListInfo.data.get(i));
            rvData.add(tempsInfo);
        }
        // On the first topic page, the total count goes to the adapter and row 0, the intro, is
        // redrawn so it can show that count.
        if (this.page == 2) {
            this.adapter.setTotalSize(topicListInfo.total_size);
            this.adapter.notifyItemChanged(0);
        }
        pager.addPageData(this.page, rvData);
    }

    @Override
    public void showForums(ForumsInfo forumsInfo) {
        // The intro becomes the single "topinfo" row of page 1.
        ForumTempsInfo forumTempsInfo = new ForumTempsInfo<>();
        forumTempsInfo.setModelTitle("topinfo");
        forumTempsInfo.setModelData(forumsInfo);
        // 当设置第一页时设置介绍页
        List<ForumTempsInfo> dataList = new ArrayList<>();
        dataList.add(forumTempsInfo);
        // A successful load hides any status panel left over from an earlier failure.
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        pager.setPageData(this.page, dataList);
        pager.setFooterTexts(2, "数据加载中...", "正在获取下一页数据", "", "我也是有底线的");
    }

    @Override
    public void onSortModeChanged(String selSortMode, String selRelMode, String selFilterMode) {
        sortType = selSortMode;
        filterType = selRelMode;
        // A new sort starts over at the first topic page: page 2, index 0.
        page = 2;
        int index = (page - 2) * 10;
        presenter.loadTopics(sortType, filterType, index, 10);
    }

    @Override
    public void showError(String msg) {
        handleError();
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    @Override
    public void showMessage(String message) {
        // A failure after page 1 is shown in the footer and leaves the loaded rows in place. A
        // failure on page 1 shows the empty panel instead.
        if (page > 1) {
            pager.onPageLoadFailed(page);
            pager.showFooterMessage(message);
            pager.finishLoading(page);
        } else {
            if (emptyView != null) {
                emptyView.setVisibility(View.VISIBLE);
            }
            pager.finishLoading(page);
        }
        dismissProgress();
    }

    @Override
    public void showTip(String message) {
        // The panel depends on connectivity: the offline panel with no network, the load-failure
        // panel otherwise. Either way, the load is ended.
        if (!NetworkUtil.isNetworkConnected(this)) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
        } else {
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        pager.finishLoading(page);
        dismissProgress();
    }
}
