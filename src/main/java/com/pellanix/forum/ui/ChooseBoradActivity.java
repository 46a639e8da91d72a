/*
 * Shows a list of forum boards so the user can pick one, and returns the pick to the caller.
 * initData reads the currently chosen board id from the intent extras, sets up the list and asks
 * ChooseBoardPresenter to load. The presenter reports back through showBorads, showComplete or
 * showTip, which toggle three status panels (offline, load failed, empty) around the list. Each
 * panel retries by calling load again. Tapping a row puts the board's name and id in a RESULT_OK
 * intent and finishes the activity.
 */
package com.pellanix.forum.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.pellanix.forum.base.BaseAppCompatActivity;
import com.pellanix.forum.http.bean.forum.BForumInfo;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.ui.presenter2.ChooseBoardPresenter;
import com.pellanix.forum.ui.view.ChooseBoradsView;
import com.pellanix.forum.widget.recyclerview.rv.BaseRecyclerAdapter;
import com.pellanix.forum.widget.recyclerview.rv.BaseViewHolder;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;
import com.torvenix.downframework.util.NetworkUtil;

public class ChooseBoradActivity extends BaseAppCompatActivity implements ChooseBoradsView {
    @BindView(R.id.recyclerview)
    PageRecyclerView forum_recycle;
    @BindView(R.id.id_activity_offline)
    LinearLayout offline;
    @BindView(R.id.id_activity_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_activity_emptyView)
    LinearLayout emptyView;
    /**
     * Id of the board already selected by the caller; rows with this id are drawn with their
     * indicator at image level 1.
     */
    private String forumId;
    private String forumName;
    private ChooseBoardPresenter presenter;
    private BoardAdapter boardAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.dz_layout_choose_borad;
    }

    @Override
    protected void initData() {
        // Without extras forumId stays null, so no row is marked as selected.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            forumId = bundle.getString("forumId");
            forumName = bundle.getString("forumName");
        }
        // The adapter must exist before load is called, since showBorads writes into it.
        initRecycler();
        presenter = new ChooseBoardPresenter(this, this);
        presenter.load();
    }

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

    private void initRecycler() {
        boardAdapter = new BoardAdapter(this);
        forum_recycle.setUp(new LinearLayoutManager(this), true, boardAdapter);
    }

    @Override
    public void showBorads(ChooseBorads borads) {
        hideProgress();
        // The loaded boards are appended to the adapter's existing data, so each successful load
        // adds its entries after those already present.
        boardAdapter.getData().addAll(borads.data);
        if(offline != null) {
            offline.setVisibility(View.GONE);
        }
        if(emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
        if(loadlose != null) {
            loadlose.setVisibility(View.GONE);
        }
        boardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showComplete() {
        offline.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        loadlose.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        showProgressDialog();
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showTip(String tip) {
        // No network shows the offline panel, otherwise the load-failed panel shows; either way
        // the other two panels are hidden and the progress dialog is dismissed.
        if (!NetworkUtil.isNetworkAvailable(ChooseBoradActivity.this)) {
            if(offline != null) {
                offline.setVisibility(View.VISIBLE);
            }
            if(emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if(loadlose != null) {
                loadlose.setVisibility(View.GONE);
            }
        } else {
            if(offline != null) {
                offline.setVisibility(View.GONE);
            }
            if(emptyView != null) {
                emptyView.setVisibility(View.GONE);
            }
            if(loadlose != null) {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
        hideProgress();
    }

    /**
     * Row holder that binds its views through ButterKnife and, when tapped, marks its indicator
     * and returns its board to the caller.
     */
    class ItemViewHolder extends BaseViewHolder {
        @BindView(R.id.radio_title)
        TextView tv;
        @BindView(R.id.radio_btn)
        ImageView radioButton;
        private BForumInfo info;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            bindItemClick(itemView);
        }

        private void bindItemClick(View itemView) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // info is set by bindViewHolder, so a tap relies on the row having been bound
                    // first.
                    radioButton.setImageLevel(1);
                    Intent intent = new Intent();
                    intent.putExtra("forum_name", info.forum_name);
                    intent.putExtra("forum_id", info.id);
                    // The caller receives the choice under the extras "forum_name" and "forum_id"
                    // with RESULT_OK, and then this activity closes.
                    setResult(RESULT_OK, intent);
                    ChooseBoradActivity.this.finish();
                }
            });
        }
    }

    /**
     * Adapter for the board rows; it passes the row layout to BaseRecyclerAdapter and creates an
     * ItemViewHolder for each row view it is given.
     */
    private class BoardAdapter extends BaseRecyclerAdapter<BForumInfo, BaseViewHolder> {
        private Context context;
        private LayoutInflater inflater;

        public BoardAdapter(Context context) {
            super(R.layout.dz_item_choose_borad, -1);
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        protected BaseViewHolder createHolder(View itemView, int viewType) {
            return new ItemViewHolder(itemView);
        }

        @Override
        protected void bindViewHolder(BaseViewHolder holder, BForumInfo info, int position, int viewType) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.tv.setText(info.forum_name);
            itemViewHolder.info = info;
            // With forumId "12", a row whose id is "12" gets level 1 and every other row gets
            // level 0; resetting to 0 matters because RecyclerView reuses holders.
            if (info.id.equals(forumId)) {
                itemViewHolder.radioButton.setImageLevel(1);
            } else {
                itemViewHolder.radioButton.setImageLevel(0);
            }
        }

        @Override
        protected void onItemClick(View v, BForumInfo info, int position) {
            Intent intent = new Intent();
            intent.putExtra("forum_name", info.forum_name);
            intent.putExtra("forum_id", info.id);
            setResult(RESULT_OK, intent);
            ChooseBoradActivity.this.finish();
        }
    }
}
