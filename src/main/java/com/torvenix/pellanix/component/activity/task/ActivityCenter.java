/*
 * Lists activities in a RecyclerView fed by one request for the first page of up to 20 entries.
 * loadActivities checks connectivity and asks commonClient for the data. The answer arrives later
 * as an ActivityInfo passed to the @Subscribe method, which hides the progress bar and either
 * fills the adapter or shows a status line. The status line doubles as the retry button, so every
 * failure path leads back through loadActivities.
 */
package com.torvenix.pellanix.component.activity.task;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.adapter.ActivityAdapter;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 活动中心: the list of the platform's activities, each with its dates and whether it is still
 * running. A failed load leaves a status line that loads again when tapped.
 */
public class ActivityCenter extends InjectActivity {

    // getActivityCenterData sends these as the list request's pageNum and pgeSize.
    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private CommonProgressBar progressBar;
    private TextView statusText;
    private ActivityAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activity_center;
    }

    @Override
    public void initViews() {
        BamenActionBar actionBar = (BamenActionBar) findViewById(R.id.id_bab_activity_activityCenter_actionBar);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.id_rv_activity_activityCenter_list);
        progressBar = (CommonProgressBar) findViewById(R.id.id_cpb_activity_activityCenter_progressBar);
        statusText = (TextView) findViewById(R.id.id_tv_activity_activityCenter_status);

        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleColorRes("活动中心", R.color.white_fafafa);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar's back button finishes directly rather than going through onBackPressed.
                finish();
            }
        });
        StatusBarUtil.setColor(this, resources.getColor(R.color.main_color), 0);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ActivityAdapter(this);
        recyclerView.setAdapter(adapter);

        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the status line retries; loadActivities hides it again first.
                loadActivities();
            }
        });
        loadActivities();
    }

    private void loadActivities() {
        // Hidden first so that a retry does not leave an old message showing while the request
        // runs.
        statusText.setVisibility(View.GONE);
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // With no network, no request is made and the progress bar is never shown, so there is
            // nothing to hide.
            showStatus(getString(R.string.network_err));
            return;
        }
        progressBar.show();
        // Only the first page is ever requested; this screen loads no further pages.
        commonClient.getActivityCenterData(FIRST_PAGE, PAGE_SIZE);
    }

    /**
     * myStatus 1 is a list, 2 a network failure, -1 and 0 a server refusal.
     */
    @Subscribe
    public void onActivityInfo(ActivityInfo activityInfo) {
        // Hidden on every reply, success or not, matching the show in loadActivities.
        progressBar.hide();
        // Any status other than 1 counts as a failure and offers a retry. For example, status 2
        // shows the tap-to-retry text.
        if (activityInfo.getMyStatus() == 1) {
            List<ActivityInfo.ContentBean> activities = activityInfo.getContent();
            // A successful reply with a null or empty list shows "no activities" rather than a
            // failure, and that text also retries when tapped.
            if (activities == null || activities.isEmpty()) {
                showStatus("暂无活动");
            } else {
                adapter.setActivities(activities);
            }
        } else {
            showStatus("加载失败，点击重试");
        }
    }

    private void showStatus(String text) {
        statusText.setText(text);
        statusText.setVisibility(View.VISIBLE);
    }
}
