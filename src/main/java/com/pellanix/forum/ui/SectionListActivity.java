/*
 * Shows a grid of sections for one forum, whose id and name come in as intent extras, and switches
 * between that list and three status panels: offline, load failed and empty. initData reads the
 * extras, sets up pull-to-refresh and starts a ForumListPresenter that gets this activity as its
 * view. Every refresh gesture and every tap on a status panel calls presenter.load again. Results
 * come back through the ForumListView callbacks, each of which stops the refresh spinner and sets
 * which panels are visible.
 */
package com.pellanix.forum.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.adapter.SectionListAdapter;
import com.pellanix.forum.ui.presenter2.ForumListPresenter;
import com.pellanix.forum.ui.view.ForumListView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.refresh.RefreshListener;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.downframework.util.NetworkUtil;

/**
 * 功能：专区列表
 */

public class SectionListActivity extends BaseAppCompatActivity implements ForumListView {


    @BindView(R.id.forum_recycle)
    PageRecyclerView forum_recycle;
    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    private SectionListAdapter adapter;
    private ForumListPresenter presenter;
    private String forumId;
    private String forumName;

    @Override
    protected int getLayoutId() {
        return R.layout.dz_layout_section_list;
    }

    @Override
    protected void initData() {

        // With no extras, forumId and forumName stay null, and the presenter is still created and
        // loaded with a null id.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            forumId = bundle.getString("b_forum_aggregate_id");
            forumName = bundle.getString("b_forum_aggregate_name");
        }

        setTitle(forumName);
        initSwipeRefresh();

        presenter = new ForumListPresenter(SectionListActivity.this, this, forumId);
        presenter.load();
    }

    /**
     * One adapter is created here and reused by every load; showForumList only replaces its data
     * list.
     */
    private void initSwipeRefresh() {
        adapter = new SectionListAdapter(this);

        if (swipeRefreshLayout != null) {
            // The listener reads presenter when a refresh fires. initData assigns presenter right
            // after this method returns, so the two steps must stay in that order.
            swipeRefreshLayout.setListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    presenter.load();
                }
            });
        }
    }

    /**
     * All three panels retry the same full load. The panel that is showing only tells the user why
     * the list is missing.
     */
    @OnClick(R.id.id_activity_offline)
    public void onRetryforOnffile() {
        presenter.load();
    }

    @OnClick(R.id.id_activity_loadlose)
    public void onRetryforLoadLose() {
        presenter.load();
    }

    @OnClick(R.id.id_activity_emptyView)
    public void onRetryforEmpty() {
        presenter.load();
    }

    @Override
    public void showForumList(ForumList forumList) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }

        // The layout manager is rebuilt on every result so the grid follows the column count
        // carried by forumList. For example, column 3 lays the sections out three per row.
        forum_recycle.setUp(new GridLayoutManager(this, forumList.column), true, adapter);
        // Clearing before addAll replaces the old items instead of appending to them, so a refresh
        // does not duplicate sections.
        adapter.getData().clear();
        adapter.getData().addAll(forumList.data);
        adapter.notifyDataSetChanged();
        // hideProgress hides all three panels, so a successful load clears any earlier offline,
        // empty or failed state.
        hideProgress();
    }

    @Override
    public void showError(String error) {
        showLoading();
    }

    @Override
    public void hideProgress() {
        if (offline != null)
            offline.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.GONE);
        if (loadlose != null)
            loadlose.setVisibility(View.GONE);

        hideLoading();
    }

    @Override
    public void showComplete() {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }
        if (offline != null)
            offline.setVisibility(View.GONE);
        if (emptyView != null)
            emptyView.setVisibility(View.VISIBLE);
        if (loadlose != null)
            loadlose.setVisibility(View.GONE);

        hideLoading();
    }

    @Override
    public void showTip(String message) {

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }

        // Offline shows the offline view, otherwise the load-failed view
        if (!NetworkUtil.isNetworkConnected(this)) {
            // The message is not used. The choice of panel depends only on connectivity at the
            // moment the tip arrives, not when the request started.
            if (offline != null)
                offline.setVisibility(View.VISIBLE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            if (loadlose != null)
                loadlose.setVisibility(View.GONE);
        } else {
            if (offline != null)
                offline.setVisibility(View.GONE);
            if (emptyView != null)
                emptyView.setVisibility(View.GONE);
            if (loadlose != null)
                loadlose.setVisibility(View.VISIBLE);
        }

        // As in hideProgress and showComplete, the loading indicator is hidden once the outcome
        // panel is set.
        hideLoading();
    }

}
