/*
 * Binds AppListInfo entries to BmAppDetailTagItem rows that show icon, name, summary, size, tags
 * and download count, and act as download buttons. Each bind builds a fresh AppInfo from the entry
 * and registers the row's view in progressViews under its download URL. The three update callbacks
 * find rows by URL, ask RecyclerView to redraw them, and push cached progress and AppInfo straight
 * into the registered view. getItemCount reports zero until setData supplies a list.
 */
package com.torvenix.pellanix.component.adapter;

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
import com.torvenix.pellanix.component.view.item.BmAppDetailTagItem;
import com.torvenix.pellanix.component.viewholder.PlaceholderViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downframework.util.PackageUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public  class DetailTagAdapter extends BaseDownloadAdapter {

    @Inject protected CommonClient commonClient;

    /**
     * Maps a download URL to the row view bound to it, so callbacks can update that row without a
     * full rebind.
     */
    private ConcurrentHashMap<String, DownloadView> progressViews = new ConcurrentHashMap<>();

    private Context context;

    private List<AppListInfo> appList;

    @Override
    public Object getItem(int position) {
        return getAppListInfo(position);
    }

    public DetailTagAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void setData(List data) {
        // Keeps the caller's list itself, so later edits to it only appear after another notify
        // call.
        appList = data;
        notifyDataSetChanged();
    }

    public AppListInfo getAppListInfo(int pos) {
        // Returns null before any list is set. An out-of-range position still fails in List.get.
        return appList == null ? null : appList.get(pos);
    }

    @Override
    public void onAppInfoUpdated(AppInfo appInfo) {
        // The registered view gets the cached AppInfo, not the argument, so the cache must hold
        // this URL whenever a view is registered for it.
        DownloadView downloadview = progressViews.get(appInfo.getDownloadUrl());
        AppInfo cachedInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appinfos = appList.get(i);
                if (appInfo.getDownloadUrl().equals(appinfos.getDownloadUrl())) {
                    // A one-item list redraws only row 0. Otherwise each match is redrawn and then
                    // the whole list, e.g. a match at index 2 of 3 calls notifyItemChanged(2) then
                    // notifyDataSetChanged().
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(i);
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
        // Read up front, but dereferenced only when a view is registered for this URL.
        AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                if (downloadUrl.equals(appList.get(i).getDownloadUrl())) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(i);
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
        // Only triggers redraws. The URL's progressViews entry stays until that view is bound
        // again.
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                if (downloadUrl.equals(appList.get(i).getDownloadUrl())) {
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(i);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        // A new item view per holder. It also serves as the DownloadView registered in
        // progressViews.
        BmAppDetailTagItem appitem = new BmAppDetailTagItem(context);
        AppListUtils.bindTouchRecorder(appitem);

        return new PlaceholderViewHolder(appitem);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final AppListInfo appListInfo = getAppListInfo(position);
        // Built anew on every bind, so status changes made below live only in this bind and its
        // listener.
        final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(
                appListInfo.getDownloadUrl(),
                appListInfo.getName(),
                appListInfo.getIcon(),
                appListInfo.getId(),
                appListInfo.getPackageName(),
                appListInfo.getVersionCode()
        );

        //设置小图标和文字
        BmAppDetailTagItem myItemView = (BmAppDetailTagItem) holder.itemView;
        myItemView.setAppIcon(appListInfo.getIcon());
        myItemView.setAppName(appListInfo.getName());
        myItemView.setAppIntro(appListInfo.getSummary());
        myItemView.setAppSize(appListInfo.getSizeName());

        //设置标签
            myItemView.setTagList(
                appListInfo.getTagList(),
                R.drawable.tags_drawable_default
            );

        //设置下载次数
        if(appListInfo.getDownloadCount() >= 10000){
            // Counts of 10000 or more show whole ten-thousands by integer division, e.g. 25600
            // becomes "2万下载", while 9999 stays "9999次下载".
            myItemView.setDownCount(appListInfo.getDownloadCount()/10000+"万下载");
        }else{
            myItemView.setDownCount(appListInfo.getDownloadCount()+"次下载");
        }
        //点击事件
        myItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BmAppDetailActivity.class);
                Bundle bundle = new Bundle();
                // The detail screen gets the whole entry as a Serializable extra under
                // "appListInfo".
                bundle.putSerializable("appListInfo",appListInfo);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        //设置下载进度
        myItemView.setDownloadSize(appInfo.getFakeDownload(),appInfo.getGameSize());

        if(DownloadStateChecker.isInProgress(appInfo.getState(),appInfo.getAppstatus())){
            myItemView.showDownloadProgress();
        }else{
            //recycleview的“复用”机制在起作用，要在这里把进度条隐藏掉
            myItemView.hideDownloadProgress();
        }

        // Removes this recycled view from the URL it was registered under, so callbacks for its
        // previous app stop writing into it.
        progressViews.values().remove(holder.itemView);
        DownloadView downloadView = null;
        // Rows without a download URL get no download view, and their button listener is cleared.
        if (appInfo.getDownloadUrl() != null && progressViews.contains(appInfo.getDownloadUrl())) {
            downloadView = progressViews.get(appInfo.getDownloadUrl());
        } else if (appInfo.getDownloadUrl() != null) {
            downloadView = (DownloadView)holder.itemView;
            // Registers this row's view under its URL, replacing any view already mapped there.
            progressViews.put(appInfo.getDownloadUrl(), downloadView);
        }

        // 已安装的应用标记为已下载
        if(AppListUtils.findExtAdvType(appListInfo) == 1
                && PackageUtil.isPackageInstalled(context, appListInfo.getPackageName())) {
            // Status 2 is what the button listener reads as installed, so ext-type 1 entries with
            // the package present start in that state.
            appInfo.setAppstatus(2);
        }
        if (downloadView != null) {
            downloadView.setProgress2(appInfo.getProgress());
            downloadView.setAppInfo(appInfo);
            // A copy that is never reassigned, so the anonymous listener can capture it.
            DownloadView finalDownloadView = downloadView;

            //一发生点击事件，把item的下载状态换另外一种
            downloadView.setOnButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 2 with the package gone resets the status to 0 and posts a sticky
                    // DownloadStatusEvent instead of downloading.
                    if (appInfo.getAppstatus() == 2
                            && !PackageUtil.isPackageInstalled(context, appInfo.getApppackagename())) {
                        ToastUtil.showToast(context, "发现您已经卸载该应用，请重新安装");
                        appInfo.setAppstatus(0);
                        EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
                    } else {
                        // Ext-type 1 entries go through AppListUtils. All other entries start a
                        // download directly, with the row view as callback.
                        if(AppListUtils.findExtAdvType(appListInfo) == 1) {
                            AppListUtils.handleDownloadClick(context, appListInfo, appInfo, finalDownloadView);
                        } else {
                            DownloadHelper.startDownloadWithCallback(context, appInfo, finalDownloadView);
                        }

                        BmAppDetailTagItem myItemView = (BmAppDetailTagItem)holder.itemView;
                        appInfo.getState();
                        appInfo.getAppstatus();

                        // The bar shows at once on click, before any state update comes back
                        // through the callbacks.
                        myItemView.showDownloadProgress();
                    }
                }
            });
        } else {
            // Such a row still gets the AppInfo but loses any listener left from its previous
            // binding.
            myItemView.setAppInfo(appInfo);
            myItemView.setOnButtonListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }
}
