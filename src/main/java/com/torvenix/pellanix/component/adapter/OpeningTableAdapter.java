/*
 * Binds AppListInfo entries to BmOpeningTableItem rows that show icon, name, KaifuArea, KaifuName,
 * KaifuTime, size and download count, and act as download buttons. onBindViewHolder fills the
 * display fields through bindItemView. It then registers the row's view in progressViews under its
 * download URL and attaches a listener that checks for an uninstalled package, then for storage
 * permission, before starting a download. The update callbacks find rows by URL, ask RecyclerView
 * to redraw them and push the cached progress into the registered view. pageName labels the
 * analytics events sent on clicks.
 */
package com.torvenix.pellanix.component.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import com.torvenix.pellanix.component.view.item.BmOpeningTableItem;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.LogUtil;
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

public class OpeningTableAdapter extends BaseDownloadAdapter {
    private List<AppListInfo> appList;
    private String pageName;
    private EventBus eventBus;
    private CommonClient commonClient;
    /**
     * Maps a download URL to the row view currently bound to it. A view sits under at most one
     * URL, because binding removes it from its old URL before registering it again.
     */
    private ConcurrentHashMap<String, DownloadView> progressViews = new ConcurrentHashMap<>();

    private Context context;
    /**
     * The button listener casts context to Activity for the permission dialog, so an Activity must
     * be passed. eventBus is handed to every item view.
     */
    public OpeningTableAdapter(Context activity, String pageName, EventBus eventBus, CommonClient commonClient) {
        context = activity;
        this.pageName = pageName;
        this.eventBus = eventBus;
        this.commonClient = commonClient;
    }

    @Override
    public void setData(List data) {
        appList = data;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return getAppListInfo(position);
    }


    public AppListInfo getAppListInfo(int pos) {
        // Returns null for a missing or empty list. A position past the end still fails in
        // List.get.
        return appList == null || appList.size() <= 0 ? null : appList.get(pos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row view gets the shared EventBus, and onBindViewHolder later casts it to
        // DownloadView.
        BmOpeningTableItem openitem = new BmOpeningTableItem(context,eventBus);
        AppListUtils.bindTouchRecorder(openitem);
        return new EmptyViewHolder(openitem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppListInfo appListInfo = getAppListInfo(position);
        // This AppInfo drives the download view and its listener. bindItemView builds its own copy
        // from the same entry for the display fields.
        final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(
                appListInfo.getDownloadUrl(),
                appListInfo.getName(),
                appListInfo.getIcon(),
                appListInfo.getId(),
                appListInfo.getPackageName(),
                appListInfo.getVersionCode()
        );
        bindItemView(holder, appListInfo);

        DownloadView downloadView = null;
        // Rows with an empty URL are logged and get no download view. A recycled row drops its
        // old registration, app info and button listener.
        if (TextUtils.isEmpty(appInfo.getDownloadUrl())) {
            LogUtil.error("downloadUrl is null!");
            // The view is unregistered but still gets the AppInfo. Its old listener is cleared so
            // a click cannot act on the app it showed before.
            progressViews.values().remove(holder.itemView);
            ((DownloadView) holder.itemView).setAppInfo(appInfo);
            ((DownloadView) holder.itemView).setOnButtonListener(null);
        } else {
            // Compares references. A view already mapped to this URL is reused. Otherwise it is
            // removed from its old URL and registered under the new one, e.g. view V bound to URL
            // A and rebound to URL B leaves only B mapped to V.
            if (holder.itemView == progressViews.get(appInfo.getDownloadUrl())) {
                downloadView = progressViews.get(appInfo.getDownloadUrl());
            } else {
                downloadView = (DownloadView)holder.itemView;
                progressViews.values().remove(downloadView);
                progressViews.put(appInfo.getDownloadUrl(), downloadView);
            }
            // Progress and AppInfo are pushed even to a reused view, because the AppInfo is
            // rebuilt on every bind.
            downloadView.setProgress2(appInfo.getProgress());
            downloadView.setAppInfo(appInfo);
            DownloadView finalDownloadView = downloadView;

            downloadView.setOnButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An entry with status 2 whose package is no longer installed gets status 0
                    // and a sticky DownloadStatusEvent instead of a download.
                    if (appInfo.getAppstatus() == 2
                            && !PackageUtil.isPackageInstalled(context, appInfo.getApppackagename())) {
                        ToastUtil.showToast(context, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
                    } else if (EasyPermissions.hasPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                        // The logged event string joins the channel, pageName and game type,
                        // followed by the app name.
                        TCAgent.onEvent(context,ChannelUtil.getChannel(context) + pageName + " -- " + appListInfo.getGameType() +"  里被点击下载的应用",appListInfo.getName());
                        DownloadHelper.startDownloadWithCallback(context, appInfo, finalDownloadView);
                    } else{
                        // Without write-storage permission no download starts. Instead a dialog
                        // offers the app settings screen with request code 125.
                        new pub.devrel.easypermissions.AppSettingsDialog.Builder((Activity) context, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                                .setTitle("权限要求")
                                .setPositiveButton(context.getString(R.string.setting))//设置确定按钮显示文字
                                .setNegativeButton(context.getString(R.string.cancel), null)//设置取消按钮显示文字以事件监听器
                                .setRequestCode(125)//打开设置界面请求码
                                .build()
                                .show();
                    }
                }
            });
        }
    }

    private void bindItemView(RecyclerView.ViewHolder holder, AppListInfo appListInfo) {
        // A second AppInfo built from the same entry. Here it only feeds the size and progress
        // display.
        final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(
                appListInfo.getDownloadUrl(),
                appListInfo.getName(),
                appListInfo.getIcon(),
                appListInfo.getId(),
                appListInfo.getPackageName(),
                appListInfo.getVersionCode()
        );

        //设置小图标和文字
        BmOpeningTableItem openitem = (BmOpeningTableItem) holder.itemView;
        openitem.setAppIcon(appListInfo.getIcon());
        openitem.setAppName(appListInfo.getName());

        // The intro line joins KaifuArea and KaifuName with ": ". KaifuTime gets its own field.
        openitem.setAppIntro(appListInfo.getKaifuArea() + ": " + appListInfo.getKaifuName() );

        openitem.setAppKaifu(appListInfo.getKaifuTime());

        openitem.setAppSize(appListInfo.getSizeName());

        //设置下载次数
        if(appListInfo.getDownloadCount() >= 10000){
            // Integer division keeps whole ten-thousands, e.g. 123456 becomes "12万下载". Counts
            // below 10000 are shown exactly.
            openitem.setDownCount(appListInfo.getDownloadCount()/10000+"万下载");
        }else{
            openitem.setDownCount(appListInfo.getDownloadCount()+"次下载");
        }

        //点击事件
        openitem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An analytics event is logged before the detail screen opens with the entry as
                // the "appListInfo" extra.
                TCAgent.onEvent(context,ChannelUtil.getChannel(context) + pageName + " 的item被点击了",appListInfo.getGameType()+ " -- " + appListInfo.getName()+" 进入了详情页面");

                Intent intent = new Intent(context, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("appListInfo",appListInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //设置下载进度
        openitem.setDownloadSize(appInfo.getFakeDownload(),appInfo.getGameSize());

        // 下载过程中的页面UI、交互逻辑处理
        if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())){
            // The bar is set on every bind because a recycled row would otherwise keep the
            // previous row's progress bar.
            openitem.showDownloadProgress();
        } else {
            openitem.hideDownloadProgress();
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData supplies a list, so no row binds before then.
        return appList == null ? 0 : appList.size();
    }


    @Override
    public void onAppInfoUpdated(AppInfo appInfo) {
        // The registered view gets the cached AppInfo, not the argument, so the cache must hold
        // this URL whenever a view is registered for it. The argument's URL must be non-null while
        // a list is set.
        DownloadView downloadview = progressViews.get(appInfo.getDownloadUrl());
        AppInfo cachedInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());

        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appinfos = appList.get(i);
                if (appInfo.getDownloadUrl().equals(appinfos.getDownloadUrl())) {
                    // A one-item list redraws only row 0. Otherwise each match is redrawn and then
                    // the whole list, e.g. a match at index 3 of 5 calls notifyItemChanged(3) and
                    // notifyDataSetChanged().
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
        if (downloadview != null) {
            downloadview.setProgress2(cachedInfo.getProgress());
            downloadview.setAppInfo(cachedInfo);
        }
    }

    @Override
    public void onDownloadUpdated(String downloadUrl) {
        // Read up front, but dereferenced only if a view is registered for this URL.
        AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                if (downloadUrl.equals(appList.get(i).getDownloadUrl())) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
        DownloadView downloadview = progressViews.get(downloadUrl);
        if (downloadview != null) {
            downloadview.setProgress2(appInfo.getProgress());
            downloadview.setAppInfo(appInfo);
        }
    }

    @Override
    public void onDownloadRemoved(String downloadUrl) {
        // Only redraws matching rows. The URL's progressViews entry stays until that view is bound
        // again.
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                if (downloadUrl.equals(appList.get(i).getDownloadUrl())) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }
}
