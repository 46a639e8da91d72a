/*
 * Shows a forum board list with pull-to-refresh and three fallback panels, for offline, load
 * failure and empty. initData creates a BoardPresenter that reports back to this activity, sets up
 * the list and starts the first load. The refresh gesture and a tap on any panel all call the same
 * presenter.load. Results arrive through showBorad, showComplete, showTip or showError. The first
 * three stop the refresh spinner, decide which panel (if any) stays visible and then call
 * updateLoadState.
 */
package com.pellanix.forum.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.adapter.BoardAdapter;
import com.pellanix.forum.ui.presenter2.BoardPresenter;
import com.pellanix.forum.ui.view.BoradView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.refresh.RefreshListener;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.torvenix.downframework.util.NetworkUtil;

public class DiscussSectionActivity extends BaseAppCompatActivity implements BoradView {
    @BindView(R.id.swipeRefreshLayout)
    PageSwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.forum_recycle)
    PageRecyclerView forum_recycle;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    /**
     * On each successful load this adapter's item list is replaced as a whole, not appended to.
     */
    private BoardAdapter adapter;
    private BoardPresenter presenter;
    @Override
    protected int getLayoutId() {
        return R.layout.dz_layout_section;
    }

    @Override
    protected void initData() {
        // The presenter is created first so that the refresh listener wired next, and the initial
        // load, both have it to call.
        presenter = new BoardPresenter(this, this);
        initRecyclerView();
        presenter.load();
    }

    private void initRecyclerView() {
        adapter = new BoardAdapter(this);
        // The list uses the default vertical LinearLayoutManager, and the board items come from
        // the adapter built just above.
        forum_recycle.setUp(new LinearLayoutManager(this), true, adapter);
        // Each bound view is null-checked before use throughout this class, so a layout without
        // that view is skipped instead of crashing.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setListener(new RefreshListener() {
                @Override
                public void onRefresh() {
                    presenter.load();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Fresco's image pipeline is shared across the app, so this drops decoded images held in
        // memory for every screen, not only this one.
        Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * All three retry handlers run the same full reload, whichever panel was tapped.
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
    public void showBorad(BoradBean bean) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }
        // Clearing before adding replaces the list. A refresh returning 5 boards after an earlier
        // 8 leaves 5 rows, not 13.
        adapter.getItems().clear();
        adapter.getItems().addAll(bean.show_modelData_list);
        adapter.notifyDataSetChanged();
        // hideProgress is reused here to hide all three fallback panels once data has arrived.
        hideProgress();
    }

    @Override
    public void showError(String msg) {
        // The error goes to the base class's onLoadError, and the message text is not used.
        onLoadError();
    }

    /**
     * Hides every fallback panel but leaves the refresh spinner as it is, then lets the base class
     * update its load state.
     */
    @Override
    public void hideProgress() {
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        updateLoadState();
    }

    @Override
    public void showComplete() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }
        if (offline != null) {
            offline.setVisibility(View.GONE);
        }
        // A finished load with nothing to show leaves only the empty panel visible, and tapping it
        // retries.
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
        if (loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        updateLoadState();
    }

    @Override
    public void showTip(String msg) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshState(false);
        }
        // The panel is chosen by connectivity at the moment the tip arrives. Without a network the
        // offline panel shows, and with one the load-failure panel shows.
        if (!NetworkUtil.isNetworkConnected(this)) {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
        } else {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if (loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        updateLoadState();
    }
}
