/*
 * Binds a ranked list of games to BmRankSubItem rows and keeps each row's download button and
 * progress in step with the download framework. setData replaces the list by reference.
 * onBindViewHolder builds an AppInfo for the row, fills the item and registers the row view in
 * progressViews under its download URL. The BaseDownloadAdapter callbacks use that URL twice:
 * notifyRowsOf rebinds the matching rows, and progressViews lets cached progress be pushed
 * straight into the bound view. A row without a download URL gets no button listener and no map
 * entry.
 */
package com.torvenix.pellanix.component.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.item.BmRankSubItem;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downframework.util.PackageUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 榜单列表: one BmRankSubItem per game, ranked by its position (the first three get medals). Rows
 * follow download state through the download URL, like the other download lists.
 */
public class RankListAdapter extends BaseDownloadAdapter {

    /**
     * Held by reference as given to setData. It stays null until then, which makes getItemCount
     * return 0.
     */
    private List<AppListInfo> appList;
    private Activity activity;
    private String pageName;
    /**
     * Passed to every row item; the uninstall case below posts to the default bus instead.
     */
    private EventBus eventBus;
    private CommonClient commonClient;
    /**
     * Maps a download URL to the row view showing it, so download callbacks update that row
     * directly.
     */
    private ConcurrentHashMap<String, DownloadView> progressViews = new ConcurrentHashMap<>();

    public RankListAdapter(Activity activity, String pageName, EventBus eventBus, CommonClient commonClient) {
        this.activity = activity;
        this.pageName = pageName;
        this.eventBus = eventBus;
        this.commonClient = commonClient;
    }

    /**
     * Takes a raw List to match the base signature; its elements are read back as AppListInfo.
     */
    @Override
    public void setData(List data) {
        appList = data;
        // A full refresh, because ranks and dividers depend on each row's position in the whole
        // list.
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getAppListInfo(position);
    }

    public AppListInfo getAppListInfo(int position) {
        // Returns null for a null or empty list; otherwise position must lie within the list.
        return appList == null || appList.size() <= 0 ? null : appList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BmRankSubItem rankItem = new BmRankSubItem(activity, eventBus);
        AppListUtils.bindTouchRecorder(rankItem);
        return new EmptyViewHolder(rankItem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppListInfo app = getAppListInfo(position);
        // Built afresh on each bind from the list entry, and the download state and progress read
        // below come from this object.
        final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(app.getDownloadUrl(), app.getName(),
                app.getIcon(), app.getId(), app.getPackageName(), app.getVersionCode());
        BmRankSubItem rankItem = (BmRankSubItem) holder.itemView;
        // Rank is the zero-based adapter position, so reordering needs setData to rebind every
        // row.
        rankItem.setAppRank(position);
        rankItem.setAppIcon(app.getIcon());
        rankItem.setAppName(app.getName());
        rankItem.setGameType(app.getGameType());
        rankItem.setAppSize(app.getSizeName());
        rankItem.setAppIntro(app.getSummary());
        rankItem.setFlags(app.getTagList(), R.drawable.tags_drawable_default);
        // 10000 or more is shown in 万 with integer division: 25300 gives "2万下载".
        if (app.getDownloadCount() >= 10000) {
            rankItem.setDownCount(app.getDownloadCount() / 10000 + "万下载");
        } else {
            rankItem.setDownCount(app.getDownloadCount() + "次下载");
        }
        // Every row but the last shows a divider; with 5 games, positions 0 to 3 get one.
        rankItem.setDivider(position < getItemCount() - 1);

        rankItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the tap through TCAgent before opening the detail page, with channel,
                // page name and game in the event.
                TCAgent.onEvent(activity, ChannelUtil.getChannelName(activity) + pageName + " 的item被点击了",
                        app.getGameType() + " -- " + app.getName() + " 进入了详情页面");
                Intent intent = new Intent(activity, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appListInfo", app);
                intent.putExtras(bundle);
                // Started without a result, so nothing here reacts when the detail page closes.
                activity.startActivity(intent);
            }
        });

        rankItem.setDownloadSize(appInfo.getFakeDownload(), appInfo.getGameSize());
        // Recycled rows may still show the progress row of an earlier game, so both states are set.
        if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
            rankItem.showDownProgress();
        } else {
            rankItem.hideDownProgress();
        }

        // A recycled row view stops standing for the game it showed before.
        progressViews.values().remove(rankItem);
        if (TextUtils.isEmpty(appInfo.getDownloadUrl())) {
            // With no URL, the row still shows the app info, but its button listener is cleared so
            // one bound for an earlier game cannot fire.
            rankItem.setAppInfo(appInfo);
            rankItem.setOnButtonListener(null);
            return;
        }
        // Final copy so that the button listener can hand this view to the download as its
        // callback.
        final DownloadView currentView = rankItem;
        // Only one view per URL is kept. If two rows share a URL, the one bound last gets direct
        // progress updates, while notifyRowsOf still rebinds both.
        progressViews.put(appInfo.getDownloadUrl(), currentView);
        currentView.setProgress2(appInfo.getProgress());
        currentView.setAppInfo(appInfo);
        currentView.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 with the package gone means the game was uninstalled: the status is
                // reset and a sticky event tells the other lists.
                if (appInfo.getAppstatus() == 2 && !PackageUtil.isPackageInstalled(activity, appInfo.getApppackagename())) {
                    ToastUtil.showToast(activity, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
                } else if (EasyPermissions.hasPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    // Passes the row view as the download callback. Without the storage
                    // permission, no download starts and the settings dialog opens instead.
                    DownloadHelper.startDownloadWithCallback(activity, appInfo, currentView);
                } else {
                    new pub.devrel.easypermissions.AppSettingsDialog.Builder(activity, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                            .setTitle("权限要求")
                            .setPositiveButton(activity.getString(R.string.setting))
                            .setNegativeButton(activity.getString(R.string.cancel), null)
                            .setRequestCode(125)
                            .build()
                            .show();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }

    @Override
    public void onAppInfoUpdated(AppInfo appInfo) {
        // Rebinds first, then pushes cached progress into the registered view. The AppCache entry,
        // not the passed appInfo, supplies the values shown.
        notifyRowsOf(appInfo.getDownloadUrl());
        DownloadView view = progressViews.get(appInfo.getDownloadUrl());
        AppInfo cachedInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
        // Skipped when no row currently shows this URL or the cache has no entry for it.
        if (view != null && cachedInfo != null) {
            view.setProgress2(cachedInfo.getProgress());
            view.setAppInfo(cachedInfo);
        }
    }

    @Override
    public void onDownloadUpdated(String downloadUrl) {
        // Same path as onAppInfoUpdated, keyed by the URL alone.
        notifyRowsOf(downloadUrl);
        DownloadView view = progressViews.get(downloadUrl);
        AppInfo cachedInfo = AppCache.getAppInfo(downloadUrl);
        if (view != null && cachedInfo != null) {
            view.setProgress2(cachedInfo.getProgress());
            view.setAppInfo(cachedInfo);
        }
    }

    @Override
    public void onDownloadRemoved(String downloadUrl) {
        // Only rebinds; the progressViews entry remains until its view is bound to another game.
        notifyRowsOf(downloadUrl);
    }

    /**
     * Rebinds every row whose game has this download URL.
     */
    private void notifyRowsOf(String downloadUrl) {
        // Guards both a list that has not been set yet and a null URL.
        if (appList == null || downloadUrl == null) {
            return;
        }
        // Checks every entry, so each row with the URL is rebound; for example, a URL at positions
        // 2 and 7 notifies both.
        for (int i = 0; i < appList.size(); i++) {
            if (downloadUrl.equals(appList.get(i).getDownloadUrl())) {
                notifyItemChanged(i);
            }
        }
    }
}
