/*
 * Shows downloadable apps as AppDetailTagItem rows that also serve as DownloadView targets for
 * download progress. Each bind builds a fresh AppInfo from the row's AppListInfo, fills in text,
 * tags and download count, and picks the downloading or normal look. It also wires the row tap to
 * the detail screen and the button to the install or download logic. The downloadViews map links a
 * download URL to the row view last bound for it, so the download callbacks can push progress
 * straight into that view and also ask the RecyclerView to redraw matching rows. setData swaps in
 * the caller's list by reference.
 */
package com.torvenix.pellanix.component.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.item.AppDetailTagItem;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

public class AppListAdapter extends BaseDownloadAdapter {

    private List<AppListInfo> apps = new ArrayList<>();
    /**
     * Keyed by download URL, with row views as values; ConcurrentHashMap rejects null keys and
     * values, which is why bind only registers rows whose URL is non-null.
     */
    private ConcurrentHashMap<String, DownloadView> downloadViews = new ConcurrentHashMap<>();

    private Context context;
    private String pageTag;
    private EventBus eventBus;
    private CommonClient client;

    public AppListAdapter(Context context, String pageTag, EventBus eventBus, CommonClient client) {
        this.context = context;
        this.pageTag = pageTag;
        this.eventBus = eventBus;
        this.client = client;
    }

    @Override
    public void setData(List info) {
        // Holds the caller's list itself, not a copy; its elements must be AppListInfo because
        // getApp returns them as that type.
        this.apps = info;
        notifyDataSetChanged();
    }

    public AppListInfo getApp(int position) {
        return apps.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getApp(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder gets its own new item view; EmptyViewHolder only wraps it, and
        // onBindViewHolder reads holder.itemView directly.
        AppDetailTagItem tagItemView =  new AppDetailTagItem(context, eventBus);
        AppListUtils.bindTouchRecorder(tagItemView);
        return new EmptyViewHolder(tagItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AppListInfo app = getApp(position);
        // A new AppInfo is built on every bind, so state set on it below, such as the status for
        // installed packages, belongs to this bind's object and the listeners that capture it.
        final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(
                app.getDownloadUrl(), app.getName(), app.getIcon(), app.getId(),
                app.getPackageName(), app.getVersionCode());
        AppDetailTagItem itemView = (AppDetailTagItem) holder.itemView;
        itemView.setAppIcon(app.getIcon());
        itemView.setAppName(app.getName());
        itemView.setAppIntro(app.getSummary());
        itemView.setAppSize(app.getSizeName());
        itemView.setTagList(app.getTagList(), R.drawable.tags_drawable_default);
        int downloadCount = app.getDownloadCount();
        // Counts of ten thousand or more use integer division, so 25000 becomes 2万下载 while 9999
        // stays 9999次下载.
        if (downloadCount >= 10000) {
            itemView.setDownCount(downloadCount / 10000 + "万下载");
        } else {
            itemView.setDownCount(downloadCount + "次下载");
        }



        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(context,
                        ChannelUtil.getChannelName(context) + pageTag + " 的item被点击了",
                        app.getGameType() + " -- " + app.getName() + " 进入了详情页面");
                Intent intent = new Intent(context, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                // The whole AppListInfo travels as a Serializable extra under the key appListInfo.
                bundle.putSerializable("appListInfo",app);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        itemView.setDownloadSize(appInfo.getFakeDownload(), appInfo.getGameSize());
        // The download-click analytics event fires from the button handler, not on bind.
        if (DownloadStateChecker.isInProgress(appInfo.getState(),appInfo.getAppstatus())) {
            itemView.showDownloadingState();
        } else {
            itemView.showNormalState();
        }


        // For rows whose ext adv type is 1 and whose package is already on the device, status 2 is
        // set; the button handler treats status 2 as installed and checks whether the package has
        // since been removed.
        if (AppListUtils.findExtAdvType(app) == 1 &&
                PackageUtil.isPackageInstalled(context, app.getPackageName())) {
            appInfo.setAppstatus(2);
        }

        // A recycled view may still be registered under the URL it showed before, and removing
        // that entry stops updates for the old app from reaching this row.
        downloadViews.values().remove(holder.itemView);
        DownloadView downloadView = null;
        // Rows with a null download URL get no progress wiring, and their button listener is
        // cleared.
        if (appInfo.getDownloadUrl() != null && downloadViews.contains(appInfo.getDownloadUrl())) {
            downloadView = downloadViews.get(appInfo.getDownloadUrl());
        } else if (appInfo.getDownloadUrl() != null){
            // The row's own view is registered for its URL, replacing any view stored for that URL
            // earlier.
            downloadView = (DownloadView) holder.itemView;
            downloadViews.put(appInfo.getDownloadUrl(), downloadView);
        }
        if (downloadView != null) {
            downloadView.setProgress2(appInfo.getProgress());
            downloadView.setAppInfo(appInfo);

            // A final copy so the anonymous listener can use the registered view.
            final DownloadView currentView = downloadView;
            downloadView.setOnButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 2 with the package missing means the app was uninstalled: the user is
                    // told, the status goes back to 0, and a sticky DownloadStatusEvent is posted
                    // on the default EventBus rather than on the one passed to the constructor.
                    if (appInfo.getAppstatus() == 2 && !PackageUtil.isPackageInstalled(context, appInfo.getApppackagename())) {
                        ToastUtil.showToast(context, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
                    } else {
                        // Downloads start only with WRITE_EXTERNAL_STORAGE granted; ext adv type 1
                        // goes through AppListUtils, and other types go through DownloadHelper
                        // with the row view as the callback. Without the permission, a settings
                        // dialog opens with request code 125 and casts context to Activity, so
                        // this path needs an Activity context.
                        if (EasyPermissions.hasPermissions(context
                                , new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                            TCAgent.onEvent(context,
                                    ChannelUtil.getChannelName(context) + pageTag +
                                            " -- " + app.getGameType() + "  里被点击下载的应用",
                                    app.getName());
                            if (AppListUtils.findExtAdvType(app) == 1) {
                                AppListUtils.handleDownloadClick(context, app, appInfo, currentView);
                            } else {
                                DownloadHelper.startDownloadWithCallback(context, appInfo, currentView);
                            }
                        } else {
                            // 申请权限.
                            new pub.devrel.easypermissions.AppSettingsDialog.Builder((Activity) context, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。").setTitle("权限要求")
                                    .setPositiveButton(context.getString(R.string.setting)).setNegativeButton(context.getString(R.string.cancel), null).setRequestCode(125)
                                    .build()
                                    .show();
                        }
                    }
                }
            });
        } else {
            // With no download URL the row shows its AppInfo but gets no progress updates, and any
            // button listener left from a previous bind is cleared.
            itemView.setAppInfo(appInfo);
            itemView.setOnButtonListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public void onAppInfoUpdated(AppInfo appInfo) {

        // The view and the cached AppInfo are looked up by URL first, and the view is then fed the
        // cached state rather than the appInfo argument.
        DownloadView view = downloadViews.get(appInfo.getDownloadUrl());
        AppInfo cachedInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                AppListInfo item = apps.get(i);
                String downloadUrl = appInfo.getDownloadUrl();
                if (downloadUrl.equals(item.getDownloadUrl())) {
                    // When the list has only this one row, that row alone is refreshed; otherwise
                    // the row is refreshed and the whole list is redrawn as well.
                    if (i == 0 && apps.size() == 1) {
                        notifyItemChanged(i);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
        if (view != null) {
            view.setProgress2(cachedInfo.getProgress());
            view.setAppInfo(cachedInfo);
        }
    }

    @Override
    public void onDownloadUpdated(String downloadUrl) {
        // Fetched from AppCache by URL and later pushed into the registered view, if there is one.
        AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                AppListInfo item = apps.get(i);
                if (downloadUrl.equals(item.getDownloadUrl())) {
                    if (i == 0 && apps.size() == 1) {
                        notifyItemChanged(i);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
        DownloadView view = downloadViews.get(downloadUrl);
        if (view != null) {
            view.setProgress2(appInfo.getProgress());
            view.setAppInfo(appInfo);
        }
    }

    @Override
    public void onDownloadRemoved(String downloadUrl) {
        // Only triggers redraws: the downloadViews entry for the URL is kept, and no state is
        // pushed into it here.
        if (apps != null) {
            for (int i = 0; i < apps.size(); i++) {
                AppListInfo item = apps.get(i);
                if (downloadUrl.equals(item.getDownloadUrl())) {
                    if (i == 0 && apps.size() == 1) {
                        notifyItemChanged(i);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
