/*
 * Hosts a CommonIndicatorFragment whose list is configured entirely from this activity's intent
 * extras. initViews reads the title, sort type, category, search value and data source, then
 * copies them into a bundle under the same keys. The title bar shows that name, and its back
 * button logs an analytics event and finishes. initGraph marks the title bar as having downloads
 * when any task known to BMDownloadService is in a state from 0 to 4. It runs again on every
 * AppFinishEvent or AppInfoEvent so the indicator follows download progress.
 */
package com.torvenix.pellanix.component.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.fragment.base.CommonIndicatorFragment;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.downframework.android.event.AppFinishEvent;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class BmMoreActivity extends InjectActivity {

    @BindView(R.id.home_detail_title)
    BmHomepageDetailTitleView downloadBac;

    private int sortType;

    private int moduleType;

    /**
     * The field starts at 1, and initViews also falls back to 1 when the extra is missing.
     */
    private int tabIndex = 1;

    private String appKey;

    private String appName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bmmore;
    }

    @Override
    public void initViews() {
        // Missing extras leave the two strings null and the sort and category types 0. A null
        // appName still reaches the title and the bundle, and it appears as "null" in the
        // concatenated analytics names.
        appName = getIntent().getStringExtra(AppConstants.APPLIST_TITLE_KEY);
        sortType = getIntent().getIntExtra(AppConstants.APPLIST_UIID_KEY, 0);
        moduleType = getIntent().getIntExtra(AppConstants.APPLIST_CATEGORY_ID_KEY, 0);
        tabIndex = getIntent().getIntExtra(AppConstants.SEARCH_DATA_SOURCE_ID_KEY, 1);
        appKey = getIntent().getStringExtra(AppConstants.SEARCH_VALUE_KEY);
        downloadBac.setMiddleTitle(appName, R.color.color_white);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.APPLIST_TITLE_KEY, appName);
        bundle.putInt(AppConstants.APPLIST_UIID_KEY, sortType);
        bundle.putInt(AppConstants.APPLIST_CATEGORY_ID_KEY, moduleType);
        bundle.putString(AppConstants.SEARCH_VALUE_KEY, appKey);
        bundle.putInt(AppConstants.SEARCH_DATA_SOURCE_ID_KEY, tabIndex);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // replace swaps out any fragment already in the container, so calling initViews again does
        // not stack a second list.
        ft.replace(R.id.bmmore_activity_framelayout, CommonIndicatorFragment.newInstance(bundle));
        // commitAllowingStateLoss does not throw if state was already saved, at the cost that this
        // transaction may be lost if the activity is restored.
        ft.commitAllowingStateLoss();
        downloadBac.setBackBtnResource(R.drawable.back);
        downloadBac.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(BmMoreActivity.this, ChannelUtil.getChannel(BmMoreActivity.this)+appName+"的回退键被点击了");
                finish();
            }
        });
        initGraph();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts the analytics page timing; onPause ends it under a name built from the same
        // channel and appName.
        TCAgent.onPageStart(this, ChannelUtil.getChannel(BmMoreActivity.this)+"打开了"+appName+"页面");
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this, ChannelUtil.getChannel(BmMoreActivity.this)+"离开了"+appName+"页面");
    }

    private void initGraph() {
        // A null task list leaves the indicator off. The loop has no break, but any qualifying
        // task is enough, so the result is the same. Example: states 5 and 2 give true because 2
        // is in 0..4; states 5 and 7 give false.
        List<AppInfo> allAddData = BMDownloadService.getInstance(this.getApplicationContext()).getAllTasks();
        boolean isSure = false;
        if (allAddData != null) {
            for (int i = 0; i < allAddData.size(); i++) {
                AppInfo info = allAddData.get(i);
                int state = info.getState();
                if (state < 5 && state >= 0) {
                    isSure = true;
                }
            }
        }
        if (isSure) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }
    }

    /**
     * Only delegates; the download indicator is refreshed by the two event subscribers below.
     */
    @Override
    public void handleDownloadEvent(Object downloadEvent) {
        super.handleDownloadEvent(downloadEvent);
    }

    /**
     * Recomputed from the full task list rather than from the event, so the indicator reflects
     * every task, not just the finished one.
     */
    @Subscribe
    public void onEvent(AppFinishEvent finishEvent) {
        initGraph();
    }

    @Subscribe
    public void onEvent(AppInfoEvent infoEvent) {
        initGraph();
    }

}
