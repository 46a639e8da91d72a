/*
 * Hosts a CommonIndicatorFragment inside a frame under a title bar, handing it the launching
 * intent's extras and taking the page title from those same extras. onCreate sets the status bar
 * colour and title, then replaces the container's content with the fragment. initViews makes the
 * back button finish the activity and calls initGraph, which marks the title bar when any download
 * task has a state from 0 to 4. AppFinishEvent and AppInfoEvent both re-run initGraph. onResume
 * and onPause report the page to TCAgent as the channel plus the title.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.AppConstants;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.fragment.base.CommonIndicatorFragment;
import com.torvenix.pellanix.component.view.BmHomepageDetailTitleView;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.StatusBarUtil;
import com.torvenix.downframework.android.event.AppFinishEvent;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 首页应用列表生成页面
 */

public class CommonAppListContainerActivity extends InjectActivity {

     @BindView(R.id.home_detail_title)
     BmHomepageDetailTitleView downloadBac;
     @BindView(R.id.id_fl_activity_commonAppListContainer_fragmentContainer)
     FrameLayout                         fragmentContainer;
     /**
      * Read from the extras in onCreate and used both as the visible title and in the analytics
      * label.
      */
     private String pageTitle;
     @Override
     public int getLayoutId() {return R.layout.activity_common_applist_container;}

    @Override
    public void initViews() {
        downloadBac.setBackBtnResource(R.drawable.back);
        downloadBac.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonAppListContainerActivity.this.finish();
            }
        });
        initGraph();
    }

    @Override
     protected void onCreate(Bundle savedInstanceState) {
         // downloadBac is used right after the base onCreate, so the views must already be bound
         // once it returns.
         super.onCreate(savedInstanceState);
         StatusBarUtil.setColor(this, resources.getColor(R.color.main_color), 0);
         Bundle bundle = getIntent().getExtras();
         // The intent must carry extras; with none, getExtras returns null and this line throws.
         pageTitle = bundle.getString(AppConstants.APPLIST_TITLE_KEY);
         downloadBac.setMiddleTitle(pageTitle,R.color.color_white);
         FragmentManager fragmentManager = getSupportFragmentManager();
         FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
         CommonIndicatorFragment commonIndicatorFragment =
                 CommonIndicatorFragment.newInstance(bundle);
         fragmentTransaction.replace(R.id.id_fl_activity_commonAppListContainer_fragmentContainer,
                 commonIndicatorFragment);
         // commitAllowingStateLoss still commits if the activity state has already been saved, at
         // the risk of losing this change on restore.
         fragmentTransaction.commitAllowingStateLoss();
     }
    /**
     * 有状态在 0 到 4 之间的下载任务时显示下载标识
     */
    private void initGraph() {
        BMDownloadService bs = BMDownloadService.getInstance(this.getApplicationContext());
        List<AppInfo> tmp = bs.getAppInfoList();
        // p works as a found flag, and the loop scans the whole list without stopping early. For
        // example, states [5, 2] set p to 1 and show the download mark; a null or empty list
        // leaves p at 0 and clears it.
        int p = 0;
        if (tmp != null) {
            for (int i = 0; i < tmp.size(); i++) {
                int setGraph = tmp.get(i).getState();
                if (setGraph < 5 && setGraph >= 0) {
                    p = 1;
                }
            }
        }
        if (p != 0) {
            downloadBac.setHasDownload(true);
        } else {
            downloadBac.setHasDownload(false);

        }
    }
    @Subscribe
     public void onEvent(AppFinishEvent event) {
         // Both subscriptions only recompute the flag from the current task list and ignore the
         // event contents.
         initGraph();

     }

     @Subscribe
     public void onEvent(AppInfoEvent event) {
         initGraph();
     }

     @Override
    protected void onPause() {
        super.onPause();
        // If the title extra was missing, string concatenation inserts "null" into the label;
        // onResume builds the same string so the start and end events match.
        TCAgent.onPageEnd(this, ChannelUtil.getChannel(this)+this.pageTitle+"页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(this, ChannelUtil.getChannel(this)+this.pageTitle+"页面");
    }
}
