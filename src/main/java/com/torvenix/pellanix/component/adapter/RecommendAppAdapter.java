/*
 * Lists recommended apps with download buttons and keeps each button in step with download
 * progress. onBindViewHolder builds a download AppInfo from each AppListInfo, fills a
 * BmRecommendAppItemV row and records in itemViews which row view shows which download URL. The
 * download callbacks inherited from BaseDownloadAdapter find matching rows by URL, request rebinds
 * and push the new progress straight into the tracked view. A button tap starts a download, which
 * needs the external storage write permission, and a row tap opens BmAppDetailActivity; both paths
 * can report an analytics event through TCAgent tagged with pageTag.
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
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendAppItemV;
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

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class RecommendAppAdapter extends BaseDownloadAdapter{

    /**
     * 用来管理已经显示的View，这样每次更新状态的时候，把改变的appinfo传给这些view就行了，
     */
    private ConcurrentHashMap<String, DownloadView> itemViews = new ConcurrentHashMap<>();
    private Context context;

    private List<AppListInfo> appList;

    /**
     * Page label put into analytics event names; updateAppList can replace it.
     */
    private String pageTag;
    private EventBus eventBus;
    /**
     * Forwarded to the detail screen; the value 3 also lets an installed package be marked as
     * installed (status 2) during binding.
     */
    private int outsideFlag;
    private CommonClient client;

    public RecommendAppAdapter(Context context, String pageTag, EventBus eventBus, CommonClient commonClient) {
        this.context = context;
        this.pageTag = pageTag;
        this.eventBus = eventBus;
        this.client = commonClient;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each row is a BmRecommendAppItemV built in code and sharing the adapter's EventBus.
        BmRecommendAppItemV bmRecommendAppItemV = new BmRecommendAppItemV(context, eventBus);
        AppListUtils.bindTouchRecorder(bmRecommendAppItemV);
        return new EmptyViewHolder(bmRecommendAppItemV);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final AppListInfo appListInfo = appList.get(position);
        // A null entry returns early, so the recycled view keeps whatever it last showed.
        if (appListInfo == null) return;

        final AppInfo appInfo = DownloadHelper.buildAppInfo(appListInfo.getDownloadUrl(),
                appListInfo.getName(), appListInfo.getIcon(),
                appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode(), appListInfo.getAppMd5());


        final BmRecommendAppItemV itemView = (BmRecommendAppItemV) viewHolder.itemView;
        itemView.setAppIcon(appListInfo.getIcon());
        itemView.setAppName(appListInfo.getName());
        itemView.setGameType(appListInfo.getGameType());
        itemView.setAppIntro(appListInfo.getSummary());
        itemView.setAppSize(appListInfo.getSizeName());
        itemView.setTags(appListInfo.getTagList(), R.drawable.tags_drawable_default);
        int downloadCount = appListInfo.getDownloadCount();
        // Counts of 10000 or more are shown in units of 万 using integer division, so 25000 becomes
        // "2万下载"; smaller counts such as 850 become "850次下载".
        if (downloadCount >= 10000) {
            itemView.setDownCount((downloadCount / 10000) + "万下载");
        } else {
            itemView.setDownCount(downloadCount + "次下载");
        }

        final DownloadView downloadView;

        if (itemViews.contains(appInfo.getDownloadUrl())) {
            downloadView = itemViews.get(appInfo.getDownloadUrl());
        } else {
            downloadView = (DownloadView) viewHolder.itemView;
            // Removes one mapping that points at this recycled view, so it is not left registered
            // under an app it no longer shows, then registers it under the current URL.
            itemViews.values().remove(downloadView);
            itemViews.put(appInfo.getDownloadUrl(), downloadView);
        }
        // Status 2 is set only when the package is installed and either the item's ext adv type is
        // 1 or outsideFlag is 3; other items keep the status buildAppInfo gave them.
        if ((AppListUtils.findExtAdvType(appListInfo) == 1 || outsideFlag == 3) &&
                PackageUtil.isPackageInstalled(context, appListInfo.getPackageName())) {
            appInfo.setAppstatus(2);

        }

        //show downloaded state
        downloadView.setProgress2(appInfo.getProgress());
        downloadView.setAppInfo(appInfo);
        final DownloadView buttonDownloadView = downloadView;
        downloadView.setOnButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 2 with the package missing means the app was uninstalled: the user is
                // told, the status goes back to 0, and the event is posted sticky so subscribers
                // that register later still receive it.
                if (appInfo.getAppstatus() == 2 &&
                        !PackageUtil.isPackageInstalled(context, appInfo.getApppackagename())) {
                    ToastUtil.showToast(context, "发现您已经卸载该应用，请重新安装");
                    appInfo.setAppstatus(0);
                    EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
                } else {
                    // Downloading requires WRITE_EXTERNAL_STORAGE; without it a settings dialog
                    // with request code 125 is shown instead of a permission request.
                    if (EasyPermissions.
                            hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // Type 1 items go through AppListUtils.handleDownloadClick; all others
                        // start the download directly and log an analytics event with page tag,
                        // game type and app name only if the download is then in progress.
                        if (AppListUtils.findExtAdvType(appListInfo) == 1) {
                            AppListUtils.
                                    handleDownloadClick(context, appListInfo, appInfo, buttonDownloadView);
                        } else {
                            DownloadHelper.
                                    startDownloadWithCallback(context, appInfo, buttonDownloadView);
                            if (DownloadStateChecker.
                                    isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
                                TCAgent.onEvent(context,
                                        ChannelUtil.getChannelName(context)
                                                + pageTag + " " + appList.get(position).getGameType() + "  里被点击下载的应用", appList
                                                .get(position).getName());
                            }


                        }
                    } else {
                        new AppSettingsDialog.Builder((Activity) context,
                                "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                                .setTitle("权限要求")
                                .setPositiveButton(context.getString(R.string.setting))
                                .setNegativeButton(context.getString(R.string.cancel), null)
                                .setRequestCode(125)
                                .build()
                                .show();
                    }
                }


            }
        });

        // A row tap logs an event and opens BmAppDetailActivity with this item's app info and the
        // current outsideFlag.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(context,
                        ChannelUtil.getChannelName(context)
                                + pageTag + " 的item被点击了",
                        appList.get(position).getGameType() + " -- " + appList.get(position).getName() + " 进入了详情页面");

                Intent intent = new Intent(context, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appListInfo", appListInfo);
                bundle.putInt("outsideFlag", outsideFlag);
                intent.putExtras(bundle);
                context.startActivity(intent);

            }
        });

        itemView.setDownloadedSize(appInfo.getFakeDownload(), appInfo.getGameSize());

        //更新当前的状态
        if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
            //如果正在下载，或者等待的话
            itemView.showProgress();
        } else {
            itemView.showInfo();
        }

    }


    /**
     * Affects only rows bound after the call, since no refresh is requested here.
     */
    public void setOutsideFlag(int outsideFlag) {
        this.outsideFlag = outsideFlag;
    }

    @Override
    public int getItemCount() {
        if (appList == null) {
            return 0;
        } else {
            return appList.size();
        }
    }

    /**
     * Takes a raw list whose elements are read as AppListInfo during binding, then redraws every
     * row.
     */
    @Override
    public void setData(List list) {
        appList = list;
        notifyDataSetChanged();
    }

    /**
     * Like setData, but also replaces the page tag used in analytics events.
     */
    public void updateAppList(List<AppListInfo> appList, String tag) {
        this.appList = appList;
        pageTag = tag;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getAppListInfo(position);
    }

    /**
     * Returns null when no list is set; a position outside the list throws from List.get.
     */
    public AppListInfo getAppListInfo(int position) {
        if (appList == null) {
            return null;
        } else {
            return appList.get(position);
        }
    }

    @Override
    public void onAppInfoUpdated(AppInfo appInfo) {
        // The tracked view is looked up first and updated after the notifications, so the visible
        // row gets the new progress and AppInfo without waiting for a rebind.
        DownloadView downloadView = itemViews.get(appInfo.getDownloadUrl());
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appListInfo = appList.get(i);
                if (appInfo.getDownloadUrl().equals(appListInfo.getDownloadUrl())) {

                    // A single-item list gets only an item change; otherwise the item change is
                    // followed by a full notifyDataSetChanged, which rebinds every row.
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        this.notifyDataSetChanged();
                    }

                }
            }
        }


        if (downloadView != null) {
            downloadView.setProgress2(appInfo.getProgress());
            downloadView.setAppInfo(appInfo);
        }

    }

    @Override
    public void onDownloadUpdated(String url) {

        // Progress comes from the shared AppCache by URL and is pushed into the tracked view after
        // the matching rows are notified.
        AppInfo appInfo = AppCache.getAppInfo(url);
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appInfo1 = appList.get(i);
                if (url.equals(appInfo1.getDownloadUrl())) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        this.notifyDataSetChanged();
                    }
                }
            }
        }

        DownloadView downloadView = itemViews.get(url);
        if (downloadView != null) {
            downloadView.setProgress2(appInfo.getProgress());
            downloadView.setAppInfo(appInfo);
        }

    }

    /**
     * Removal only requests rebinds for rows with this URL; the tracked view is not updated
     * directly, so its state comes from that rebind.
     */
    @Override
    public void onDownloadRemoved(String downloadUrl) {
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appInfo = appList.get(i);
                if (downloadUrl.equals(appInfo.getDownloadUrl())) {

                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        this.notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
