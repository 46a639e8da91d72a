/*
 * Shows a list of recommended apps in a RecyclerView. Each row is a BmRecommendAppItemV that also
 * serves as the DownloadView for its app. Binding builds an AppInfo from the AppListInfo, fills
 * the row, and records the row's view in holderMap under the download URL. The download callbacks
 * use that map and AppCache to push progress and state into the matching view directly, and also
 * ask the RecyclerView to rebind matching rows. Rows appear only after setData supplies a list; a
 * null list counts as empty. Clicking a row opens the detail screen and logs an event through
 * TCAgent, and clicking the button goes to AppListUtils.handleDownloadClick.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.apks.btgame.R;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendAppItemV;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.util.AppListUtils;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downframework.util.PackageUtil;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class RecommendAppAdapter2 extends BaseDownloadAdapter {
    private Context context;
    private List<AppListInfo> appList;
    private String pageName;
    /**
     * Maps a download URL to the row view that currently shows that download. Binding writes to
     * it, and onAppInfoUpdated and onDownloadUpdated read it to update a visible view without a
     * rebind.
     */
    private ConcurrentHashMap<String, DownloadView> holderMap = new ConcurrentHashMap<>();
    private String sourceTag = "1";
    private EventBus eventBus;

    @Override
    public Object getItem(int position) {
        // Returns the AppListInfo at the position, or null while no list has been set.
        return getApp(position);
    }


    public RecommendAppAdapter2(Context context, String pageName, EventBus eventBus) {
        this.context = context;
        this.pageName = pageName;
        this.eventBus = eventBus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row has the same type. The touch recorder is attached once, when the view is
        // created, so recycled rows keep it across rebinds.
        BmRecommendAppItemV itemView = new BmRecommendAppItemV(context, eventBus);
        AppListUtils.bindTouchRecorder(itemView);
        return new EmptyViewHolder(itemView);
    }


    /**
     * Compares the installed version code with the given one. For example, installed 5 against 7
     * gives true and 7 against 7 gives false. A package that is not installed also yields true,
     * because NameNotFoundException falls through to the final return.
     */
    public boolean needsUpdate(PackageManager pm, String packageName, int versionCode) {
        try {
            PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return pi.versionCode < versionCode;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AppListInfo appListInfo = appList.get(position);
        if (appListInfo != null) {
            // A new download descriptor is built on every bind from the entry's URL, name, icon,
            // id, package and version code, without an MD5.
            final AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(appListInfo.getDownloadUrl(), appListInfo.getName(), appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(), appListInfo.getVersionCode());
            BmRecommendAppItemV itemView = (BmRecommendAppItemV) holder.itemView;
            itemView.setAppIcon(appListInfo.getIcon());
            itemView.setAppName(appListInfo.getName());
            itemView.setGameType(appListInfo.getGameType());
            itemView.setAppIntro(appListInfo.getSummary());
            itemView.setAppSize(appListInfo.getSizeName());
            itemView.setTags(appListInfo.getTagList(), R.drawable.tags_drawable_default);
            int downloadCount = appListInfo.getDownloadCount();
            // Counts of ten thousand or more are shown in units of ten thousand using integer
            // division, so 25300 shows as 2 with the ten-thousand suffix. Smaller counts such as
            // 9999 show the raw number with the per-download suffix.
            if (downloadCount >= 10000) {
                itemView.setDownCount(downloadCount / 10000 + "万下载");
            } else {
                itemView.setDownCount(downloadCount + "次下载");
            }
            final DownloadView downloadView;
            // Reuses a view already tracked for this URL. Otherwise the recycled item view is
            // registered under the URL after any entry that still pointed at it is dropped, so the
            // view stays linked to one URL only.
            if (holderMap.contains(appInfo.getDownloadUrl())) {
                downloadView = holderMap.get(appInfo.getDownloadUrl());
            } else {
                downloadView = (DownloadView) holder.itemView;
                holderMap.values().remove(downloadView);
                holderMap.put(appInfo.getDownloadUrl(), downloadView);
            }
            final DownloadView callbackView = downloadView;
            downloadView.setAppInfo(appInfo);

            //已安装的检查
            if (PackageUtil.isPackageInstalled(context, appListInfo.getPackageName())) {
                appInfo.setAppstatus(2);
            }
            if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
                itemView.showProgress();
            } else {
                itemView.showInfo();
            }

            // Progress is pushed whichever panel is showing, so switching to the progress panel
            // later needs no extra update.
            downloadView.setProgress2(appInfo.getProgress());
            downloadView.setOnButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener captures this bind's appListInfo and appInfo, so the click acts
                    // on the data from the row's latest bind.
                    AppListUtils.handleDownloadClick(context, appListInfo, appInfo, callbackView);
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen receives the whole AppListInfo as a Serializable plus
                    // outsideFlag 1. The event name joins the channel, the page name and a fixed
                    // suffix, and the app name is the label.
                    Intent intent = new Intent(context, BmAppDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("appListInfo", appListInfo);  //注意 ：传递对象
                    bundle.putInt("outsideFlag", 1);
                    intent.putExtras(bundle);
                    TCAgent.onEvent(context, ChannelUtil.getChannel(context) + pageName + "-" + "被点击条目的应用", appListInfo.getName());
                    context.startActivity(intent);
                }
            });
            // Shows the fake downloaded amount against the full game size.
            itemView.setDownloadedSize(appInfo.getFakeDownload(), appInfo.getGameSize());
        }
    }


    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    @Override
    public int getItemCount() {
        return appList == null ? 0 : appList.size();
    }

    @Override
    public void setData(List appList) {
        // Takes a raw List from the base type. Elements are cast to AppListInfo in
        // onBindViewHolder, so a list of another type fails there rather than here.
        this.appList = appList;
        notifyDataSetChanged();
    }

    /**
     * Also replaces pageName, which later click events use to build their event name.
     */
    public void setData(List<AppListInfo> appList, String pageName) {
        this.appList = appList;
        this.pageName = pageName;
        notifyDataSetChanged();
    }

    public AppListInfo getApp(int position) {
        return appList == null ? null : appList.get(position);
    }

    @Override
    public void onAppInfoUpdated(AppInfo appInfo) {
        // The tracked view is looked up first, and the cached AppInfo for the same URL is fetched
        // from AppCache. That cached copy, not the argument, is what gets pushed into the view.
        DownloadView downloadView = holderMap.get(appInfo.getDownloadUrl());
        AppInfo appInfo2 = AppCache.getAppInfo(appInfo.getDownloadUrl());
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {
                AppListInfo appListInfo = appList.get(i);
                if (appInfo.getDownloadUrl().equals(appListInfo.getDownloadUrl())) {
                    // When the list has a single entry and it matches at index 0, only
                    // notifyItemChanged(0) is sent. In a longer list a match sends
                    // notifyItemChanged(i) and then notifyDataSetChanged, which rebinds every row.
                    if (i == 0 && appList.size() == 1) {
                        notifyItemChanged(0);
                    } else {
                        notifyItemChanged(i);
                        notifyDataSetChanged();
                    }
                }
            }
        }

        if (downloadView != null) {
            // Applies the cached progress and info straight to the tracked view, so an on-screen
            // row updates even before its rebind runs.
            downloadView.setProgress2(appInfo2.getProgress());
            downloadView.setAppInfo(appInfo2);
        }
    }

    @Override
    public void onDownloadUpdated(String downloadUrl) {
        // Follows the same flow as onAppInfoUpdated but starts from the URL alone: it fetches the
        // cached info, notifies matching rows, then updates the tracked view.
        AppInfo appInfo2 = AppCache.getAppInfo(downloadUrl);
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
        DownloadView downloadView = holderMap.get(downloadUrl);
        if (downloadView != null) {
            downloadView.setProgress2(appInfo2.getProgress());
            downloadView.setAppInfo(appInfo2);
        }
    }

    @Override
    public void onDownloadRemoved(String downloadUrl) {
        // Only rebinds the matching rows. holderMap is not touched, so the row picks up its new
        // state through onBindViewHolder.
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
