/*
 * Lists the user's receive records in a pull-to-refresh list with paging, and lets the user select
 * and batch-delete them in an edit mode. loadData requests the page held in page. The list result
 * and the delete result come back to the two @Subscribe onResponse handlers, which are told apart
 * by event type. Refresh resets page to 1 and load-more increments it; the list handler then
 * either replaces or appends records, and undoes the increment on failure. The action bar's
 * checkbox switches edit mode, which shows the bottom bar and turns off pulling. Deletion sends
 * the selected ids and removes those rows locally once the server confirms.
 */
package com.torvenix.pellanix.component.activity.task;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.task.ReceiveRecordAdapter;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.task.ModePageReceiveRecordInfo;
import com.torvenix.pellanix.data.model.task.ReceiveRecordInfo;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshListener;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description : 领取记录
 */
public class ReceiveRecordActivity extends InjectActivity implements CompoundButton.OnCheckedChangeListener, PullToRefreshListener {

    @BindView(R.id.id_bab_activity_receiveRecord_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_bab_activity_receiveRecord_recyclerView)
    PullToRefreshRecyclerView receiveRecordRv;
    @BindView(R.id.id_cpb_activity_receiveRecord_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_receiveRecord_loadlose)
    LinearLayout loadlose;
    @BindView(R.id.id_bab_activity_receiveRecord_offline)
    LinearLayout offline;
    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;
    @BindView(R.id.btn_select_all)
    Button btnSelectAll;
    @BindView(R.id.id_bab_activity_receiveRecord_emptyView)
    LinearLayout emptyView;
    /**
     * Shown only while records exist; its checked state is the edit-mode flag.
     */
    private CheckBox editCheckBox;
    private List<ReceiveRecordInfo> records = new ArrayList<>();
    private ReceiveRecordAdapter adapter;
    /**
     * page is the 1-based page last requested and pageCount the total the server reported;
     * together they decide whether load-more stays on.
     */
    private int page = 1;
    private int pageCount = 1;
    private boolean allSelected;
    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_record;
    }

    @Override
    public void initViews() {
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes(resources.getString(R.string.receive_record), R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        actionBar.setRightTitle(getString(R.string.editor), R.color.color_white);
        editCheckBox = actionBar.getCheckBox();
        // The edit checkbox starts hidden and is shown once a loaded result leaves at least one
        // record.
        editCheckBox.setVisibility(View.GONE);
        editCheckBox.setOnCheckedChangeListener(this);
        adapter = new ReceiveRecordAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        receiveRecordRv.setLayoutManager(layoutManager);
        progressBar.show();
        receiveRecordRv.setAdapter(adapter);
        // Load-more starts off and is enabled only after a response reports more than one page.
        receiveRecordRv.setLoadingMoreEnabled(false);
        receiveRecordRv.setPullRefreshEnabled(true);
        receiveRecordRv.displayLastRefreshTime(true);
        receiveRecordRv.setPullToRefreshListener(this);
        loadData();
    }


    @Subscribe
    public void onResponse(ModePageReceiveRecordInfo response) {
        progressBar.hide();
        if ( response.isRequestSuccess()) {
            // pageCount is stored on every successful response so that updatePullMode can later
            // decide whether to re-enable load-more.
            pageCount = response.getPages();
            loadlose.setVisibility(View.GONE);
            if (response.getPages() > 1) {
                receiveRecordRv.setLoadingMoreEnabled(true);
            }
            List<ReceiveRecordInfo> responseContent = response.getContent();
            // The count is taken before this page is appended. For example, with 16 records
            // already shown and page 3 of 3 arriving, the end-of-list footer is added.
            if (records.size() >= 8 && page == response.getPages()) {
                View view = View.inflate(this, R.layout.loadover, null);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                receiveRecordRv.addFooterView(view);
            }
            // Page 1 means a fresh load or a refresh, so earlier records are dropped and any
            // footer is removed. Later pages end the load-more spinner and keep load-more on
            // unless this was the last page.
            if (page == 1) {
                records.clear();
                receiveRecordRv.setRefreshComplete();
                receiveRecordRv.removeFooterView();
            } else {
                receiveRecordRv.setLoadMoreComplete();
                if (page == response.getPages()) {
                    receiveRecordRv.setLoadingMoreEnabled(false);
                } else
                    receiveRecordRv.setLoadingMoreEnabled(true);
            }
            records.addAll(responseContent);
            if (records.size() <= 0){
                editCheckBox.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }else{
                editCheckBox.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }
            adapter.setRecords(records);
        } else {
            if (page == 1) {
                receiveRecordRv.setRefreshComplete();
            } else {
                // A failed load-more rolls page back, so the next load-more asks for the same page
                // again. For example, a failed request for page 3 leaves page at 2.
                page -= 1;
                receiveRecordRv.setLoadMoreComplete();
            }
            // With records already on screen, a failure only shows a toast; with none, the
            // load-failed layout is shown.
            if (records != null && records.size() > 0)
                ToastUtil.showToast(this, resources.getString(R.string.network_err));
            else {
                loadlose.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe
    public void onResponse(DataObject response) {
        dismissLoading();
        receiveRecordRv.setPullRefreshEnabled(true);
        // Status 1 counts as success: the adapter drops the selected rows locally without a
        // reload, and the bottom bar and empty view follow how many rows remain. Pull refresh was
        // re-enabled above on either outcome.
        if (response.getStatus() == 1) {
            adapter.deleteSelected();
            if (adapter.getRecordCount() > 0){
                bottomView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.GONE);
            }else {
                bottomView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }
        } else {
            ToastUtil.showToast(ReceiveRecordActivity.this, "删除失败.");
        }
    }

    @OnClick({R.id.btn_select_all, R.id.btn_delete, R.id.id_bab_activity_receiveRecord_offline})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select_all:
                // The adapter's selection and the button label flip together, so the label names
                // the next action.
                if (allSelected) {
                    adapter.clearSelection();
                } else {
                    adapter.selectAll();
                }
                setAllSelected(!allSelected);
                break;
            case R.id.btn_delete:
                deleteSelectedRecords();
                break;
            case R.id.id_bab_activity_receiveRecord_offline:
                if (offline != null) {
                    offline.setVisibility(View.GONE);
                }
                // Retrying from the offline layout restarts at page 1. After a 200 ms wait on an
                // io thread, loadData runs on the main thread, where the views it touches live.
                page = 1;
                // reload after a short delay
                Flowable.create(new FlowableOnSubscribe<String>() {
                    @Override
                    public void subscribe(FlowableEmitter<String> e) throws Exception {
                        Thread.sleep(200);
                        e.onNext("");
                    }
                }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new EmptySubscriber<String>() {
                            @Override
                            public void onNext(String response) {
                                loadData();
                            }

                        });

                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging before reloading so that the list handler treats the result as a
        // replacement rather than an append.
        page = 1;
        receiveRecordRv.removeFooterView();
        loadData();
    }

    @Override
    public void onLoadMore() {
        // onResponse undoes this increment if the page fails to load.
        page += 1;
        loadData();
    }

    private void loadData() {
        // A request is sent when the network is up, or when records are already shown, even
        // offline. Only with no network and no records is the offline layout shown, with the empty
        // view hidden. Each request uses the cached user's id, token and auth with the current
        // page.
        if (NetworkUtil.isNetworkAvailable(this) || records.size() > 0) {
            if (offline != null) {
                offline.setVisibility(View.GONE);
            }
            SystemUserCache user = SystemUserCache.load();
            commonClient.getReceiveRecordList(user.id, 1, page, user.token, user.auth);
        } else {
            if (offline != null) {
                offline.setVisibility(View.VISIBLE);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
            }
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no records, the toggle changes nothing but its own checked state. Entering edit
        // mode shows the delete bar and turns pulling off; leaving it restores pulling through
        // updatePullMode.
        if (records.size() > 0) {
            if (isChecked) {
                editCheckBox.setText(getString(R.string.collect_cancel));
                bottomView.setVisibility(View.VISIBLE);
            } else {
                editCheckBox.setText(getString(R.string.collect_edit));
                bottomView.setVisibility(View.GONE);
            }
            adapter.setEditMode(isChecked);
            updatePullMode(!isChecked);
        }
    }

    /**
     * Stores the flag and labels the button cancel when everything is selected, or select-all
     * otherwise.
     */
    public void setAllSelected(boolean selected) {
        allSelected = selected;
        if (selected) {
            btnSelectAll.setText("取消");
        } else {
            btnSelectAll.setText("全选");
        }
    }

    /**
     * Joins the selected ids with commas, so ids 5, 9 and 12 become "5,9,12", and shows a loading
     * dialog that the delete response dismisses. A null or empty selection only shows a toast.
     */
    private void deleteSelectedRecords() {
        List<ReceiveRecordInfo> selectedRecords = adapter.getSelectedRecords();
        if (selectedRecords != null && selectedRecords.size() > 0) {
            showLoadingDialog(resources.getString(R.string.loading));
            SystemUserCache user = SystemUserCache.load();
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < selectedRecords.size(); i++) {
                builder.append(selectedRecords.get(i).getId());
                if (i != selectedRecords.size() - 1) {
                    builder.append(",");
                }
            }
            commonClient.deleteBatchReceiveRecord(builder.toString(), user.id, user.token, user.auth);
        } else
            ToastUtil.showToast(this, "未选择记录");
    }

    /**
     * Edit mode calls this with false, which turns off both pull refresh and load-more; true turns
     * refresh back on.
     */
    private void updatePullMode(boolean enabled) {
        if (enabled) {
            receiveRecordRv.setPullRefreshEnabled(true);
            // Load-more is re-enabled only while pages remain to be loaded.
            if (page < pageCount) {
                receiveRecordRv.setLoadingMoreEnabled(true);
            } else {
                receiveRecordRv.setLoadingMoreEnabled(false);
            }
        } else {
            receiveRecordRv.setPullRefreshEnabled(false);
            receiveRecordRv.setLoadingMoreEnabled(false);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page timing begun in onResume under the same channel-prefixed name.
        TCAgent.onPageEnd(this, ChannelUtil.getChannel(this)+"领取记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, ChannelUtil.getChannel(this)+"领取记录");
    }
}
