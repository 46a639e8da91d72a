/*
 * Hosts a TapTapFragment under a title bar and marks on that bar whether any download is in
 * progress. onCreate sets the title from the "title" intent extra and places the fragment in the
 * container. Each onResume checks the download service's list again and updates the bar's download
 * indicator.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.component.fragment.home.TapTapFragment;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;

import java.util.List;

public class TapTapActivity extends BamenActivity {

    @BindView(R.id.tap_tap_title)
    BmHomepageDetailTitleView downloadBac;

    private String title;

    @Override
    public void initViews() {
        downloadBac.setBackBtnResource(R.drawable.back);
        downloadBac.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume so the indicator reflects downloads that changed while the
        // screen was in the background.
        refreshDownloadState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tap_tap;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing "title" extra gives null, and null is passed on to setMiddleTitle.
        title = getIntent().getStringExtra("title");
        downloadBac.setMiddleTitle(title, R.color.color_white);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fT = fragmentManager.beginTransaction();
        // replace puts this fragment in place of any fragment already in the container. Committing
        // with state loss allowed avoids an exception if state has already been saved.
        fT.replace(R.id.fragmentContainer, TapTapFragment.newInstance(true));
        fT.commitAllowingStateLoss();
    }

    /**
     * 下载列表状态刷新
     */
    private void refreshDownloadState() {
        // A null list is treated like an empty one, so the indicator is turned off.
        List<AppInfo> _downloadList = BMDownloadService.getInstance(this.getApplicationContext()).getDownloadList();
        boolean hasVisibleItem = false;
        if (_downloadList != null) {
            for (int i = 0; i < _downloadList.size(); i++) {
                AppInfo info = _downloadList.get(i);
                int downloadStatus = info.getState();
                // Only states 0 through 4 count. For example, state 3 sets the flag, while states
                // 5 and -1 do not.
                if ((downloadStatus < 5) && (downloadStatus >= 0)) {
                    hasVisibleItem = true;
                }
            }
        }
        // The indicator is set on every call, so it also turns off when no counted download
        // remains.
        if (hasVisibleItem) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);
        }
    }

}
