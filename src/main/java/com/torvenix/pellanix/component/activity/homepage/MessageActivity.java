/*
 * Shows the messages saved in the local database and lets the user select and delete them. Each
 * onResume runs a background task that loads every stored record, parses its JSON content into a
 * NoticeEntity, reverses the list and hands it to the adapter. The action-bar check box switches
 * the adapter into selection mode and shows the bottom bar with the select-all and delete buttons.
 * Delete removes the selected records by id in a background task, then removes them from the
 * adapter and shows the empty view if nothing is left.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.os.AsyncTask;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.google.gson.Gson;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.MessageAdapter;
import com.torvenix.pellanix.data.model.appinfo.MessageInfo;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageActivity extends InjectActivity implements
        CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.message_actionBar)
    BamenActionBar actionBar;

    @BindView(R.id.message_recycle)
    PullToRefreshRecyclerView messageRecycle;

    @BindView(R.id.bottom_view)
    RelativeLayout bottomView;

    @BindView(R.id.btn_select_all)
    Button btnSelectAll;

    @BindView(R.id.id_cpb_activity_receiveRecord_progressBar)
    CommonProgressBar progressBar;
    @BindView(R.id.id_bab_activity_receiveRecord_emptyView)
    LinearLayout emptyView;

    /**
     * Taken from the action bar in initViews. It stays hidden until a load finds at least one
     * message.
     */
    private CheckBox checkBox;

    private MessageAdapter adapter;

    /**
     * Last loaded list in display order. onCheckedChanged reads it to decide whether edit mode can
     * be entered.
     */
    private List<NoticeEntity> messages;

    /**
     * Tracks what the select-all button will do next and what its label says.
     */
    private boolean allSelected;

    /**
     * view的点击事件
     */
    @OnClick({R.id.btn_select_all, R.id.btn_delete})
    public void onClick(View v) {
        // Select-all flips between selecting everything and clearing the selection. For example,
        // with allSelected false it calls selectAll, then updateSelectAll(true) changes the label
        // to "取消".
        switch (v.getId()) {
            case R.id.btn_select_all:
                if (allSelected) {
                    adapter.clearSelection();
                } else {
                    adapter.selectAll();
                }
                updateSelectAll(!allSelected);
                break;
            case R.id.btn_delete:
                deleteMessages();
                break;
            default:
        }
    }

    private void deleteMessages() {
        List<NoticeEntity> selected = adapter.getSelected();
        // An empty or null selection only shows a toast and starts no task.
        if (selected != null && !selected.isEmpty()) {
            DeleteMessagesTask task = new DeleteMessagesTask();
            // A thread-pool executor lets this task run alongside a load task and not wait behind
            // it.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, selected);
        } else {
            ToastUtil.showToast(this,"未选择消息记录");
        }
    }

    /**
     * Sets the flag and the button label together so they cannot disagree.
     */
    public void updateSelectAll(boolean select) {
        allSelected = select;
        if (select) {
            btnSelectAll.setText("取消");
        } else {
            btnSelectAll.setText("全选");
        }
    }

    @Override
    public void initViews() {
        actionBar.setMiddleTitleColorRes(getString(R.string.message_center), R.color.white_fafafa);
        actionBar.setBackBtnResource(R.drawable.back);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setCheckBoxText(getString(R.string.editor), R.color.color_white);
        checkBox = actionBar.getCheckBox();
        // Hidden at start. onLoadFinished shows it only when there is data.
        checkBox.setVisibility(View.GONE);
        checkBox.setOnCheckedChangeListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        messageRecycle.setLayoutManager(layoutManager);

        // Pull-to-refresh and load-more are turned off because the whole list is reloaded from the
        // database on each resume.
        messageRecycle.setLoadingMoreEnabled(false);
        messageRecycle.setPullRefreshEnabled(false);
        messageRecycle.setRefreshing(false);

        adapter = new MessageAdapter(this);
        // Starts empty so that a check change before the first load finishes sees size 0 and does
        // nothing.
        messages = new ArrayList<NoticeEntity>();
        messageRecycle.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so records saved while the screen was in the background show up
        // on return.
        loadMessages();
        TCAgent.onPageStart(this, ChannelUtil.getChannel(this)+"消息记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_message;
    }

    private void loadMessages() {
        LoadMessagesTask task = new LoadMessagesTask();
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // With no messages, toggling the check box changes neither the label, the bottom bar nor
        // the adapter's mode.
        if (messages.size() > 0) {
            if (isChecked) {
                checkBox.setText(getString(R.string.collect_cancel));
                bottomView.setVisibility(View.VISIBLE);
            } else {
                checkBox.setText(getString(R.string.collect_edit));
                bottomView.setVisibility(View.GONE);
            }
            adapter.setSelectionMode(isChecked);
        }
    }

    private class LoadMessagesTask extends AsyncTask<Void, Integer, List<NoticeEntity>> {

        @Override
        protected void onPreExecute() {
            progressBar.show();
        }

        @Override
        protected List<NoticeEntity> doInBackground(Void... param) {
            List<NoticeEntity> noticeEntities = queryMessages(param);
            return noticeEntities;
        }

        protected List<NoticeEntity> queryMessages(Void... params) {
            List<NoticeEntity> notices = new ArrayList<NoticeEntity>();
            // Runs on a worker thread. Each stored record's content string is parsed as JSON into
            // a NoticeEntity.
            for (MessageInfo info : DatabaseManager.getInstance().getDaoSession().getMessageInfoDao().loadAll()) {
                notices.add(new Gson().fromJson(info.getContent(), NoticeEntity.class));
            }
            return notices;
        }

        @Override
        protected void onPostExecute(List<NoticeEntity> data) {
            onLoadFinished(data);
        }

        protected void onLoadFinished(List<NoticeEntity> data) {
            progressBar.hide();
            // Both views are checked for null before the empty view and check box are switched.
            // The adapter below is still updated even when they are null.
            if (emptyView != null && checkBox != null) {
                if (data == null || data.isEmpty())  {
                    emptyView.setVisibility(View.VISIBLE);
                    checkBox.setVisibility(View.GONE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
            // A null result is replaced with an empty list, so messages is never null after a
            // load.
            messages = data != null ? data : new ArrayList<NoticeEntity>();
            // Reverses the list in place. For example, if loadAll returns [A, B, C], the adapter
            // gets [C, B, A].
            Collections.reverse(messages);

            adapter.setNotices(messages);
        }
    }

    private class DeleteMessagesTask extends AsyncTask<List<NoticeEntity>, Integer, Void> {

        @Override
        protected void onPreExecute() {
            progressBar.show();
        }

        @Override
        protected Void doInBackground(List<NoticeEntity>... params) {
            deleteMessages(params);
            return null;
        }

        protected Void deleteMessages(List<NoticeEntity>... params) {
            // Only the first argument is used. deleteMessages always passes exactly one list.
            List<NoticeEntity> selected = params[0];
            for (NoticeEntity notice : selected) {
                // Each notice's id is used as the database key to delete its stored record.
                DatabaseManager.getInstance().getDaoSession().getMessageInfoDao().deleteByKey((long) notice.getId());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void data) {
            onDeleteFinished(data);
        }

        protected void onDeleteFinished(Void data) {
            progressBar.hide();
            // The adapter's own selection is removed only after the database deletes have
            // finished.
            adapter.deleteSelected();
            // When the last message is gone, the empty view appears and the edit check box and
            // bottom bar are hidden, because edit mode no longer applies.
            if (adapter.getNoticeCount() <= 0){
                emptyView.setVisibility(View.VISIBLE);
                checkBox.setVisibility(View.GONE);
                bottomView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this,  ChannelUtil.getChannel(this)+"消息记录");
    }
}
