/*
 * Binds a flat list of app or banner entries into one kind of row, chosen by the type string given
 * at construction, and keeps each row's download button in step with download state.
 * onCreateViewHolder builds the view for that type. onBindViewHolder first wires download handling
 * for AppListInfo entries, then bindItemContent fills icon, name, tags and the click that opens
 * the detail screen. itemsByUrl is filled during binding and lets updateProgress, refreshItem and
 * onDownloadChanged push new state to a row by its download URL. Items should be set before views
 * are created, since some row widths are derived from the item count.
 */
package com.torvenix.pellanix.component.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.apks.btgame.R;
import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.activity.appdetail.BmAppDetailActivity;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendADVItem;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendAppItemH;
import com.torvenix.pellanix.component.view.item.homepage.BmRecommendAppItemV;
import com.torvenix.pellanix.component.viewholder.EmptyViewHolder;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.data.model.appinfo.ModelDataInfo;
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

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 适配器
 */

public class AppRecyclerAdapter<T> extends RecyclerView.Adapter {

    /**
     * Owned by the adapter: setItems copies into this list rather than keeping the caller's list.
     */
    private List<T> items = new ArrayList<>();

    /**
     * Maps a download URL to the view registered for it, so download updates can reach a row
     * without a rebind. Entries are added while binding; a view's old entry is dropped when it is
     * bound again.
     */
    private ConcurrentHashMap<String, DownloadView> itemsByUrl = new ConcurrentHashMap<>();

    /**
     * Used for views, resources, analytics and the install and permission checks, and cast to
     * Activity when the permission dialog is shown, so it must be an Activity wherever that path
     * can run.
     */
    private Context context;
    /**
     * Passed to the horizontal and vertical item views; the sticky status event in the click
     * handler goes to EventBus.getDefault() instead.
     */
    private EventBus eventBus;
    private CommonClient client;
    //区分组别
    private String type = "";
    /**
     * Read when a row is clicked rather than when it is bound, so setOutsideFlag also takes effect
     * on rows already on screen.
     */
    private int outsideFlag; //外接标识
    private Dialog dialog;
    /**
     * Display width in pixels, read once in the constructor; "specials" rows and small "3" groups
     * split it evenly between cells.
     */
    private int screenWidth;
    private String pageTag; //统计打点标识


    /**
     * The width comes from the default display of the WindowManager at construction time and is
     * not recomputed later, for example on rotation.
     */
    public AppRecyclerAdapter(Context context, String type, String pageTag, EventBus eventBus, CommonClient client) {
        this.context = context;
        this.type = type;
        this.pageTag = pageTag;
        this.eventBus = eventBus;
        this.client = client;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Replaces the contents in place without notifying RecyclerView, so the caller must trigger a
     * notify afterwards; a null argument throws from addAll.
     */
    public void setItems(List<T> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (type) {
            case "search": {//搜索
                view = new BmRecommendAppItemH(context, eventBus);
            }
            break;
            case "specials": { //专题
                view = new BmRecommendAppItemH(context, eventBus);
                ((BmRecommendAppItemH) view).setLayoutParams(new ViewGroup.LayoutParams(screenWidth / items.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            break;
            case "3": {
                view = new BmRecommendAppItemH(context, eventBus);
                // Up to four items share the width evenly, for example 3 items on 1080 px gives
                // 360 px each; with five or more, each cell wraps its content instead.
                if (items != null && items.size() <= 4) {
                    ((BmRecommendAppItemH) view).setLayoutParams(new ViewGroup.LayoutParams(screenWidth / items.size(), ViewGroup.LayoutParams.WRAP_CONTENT));
                } else {
                    ((BmRecommendAppItemH) view).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            break;
            case "4": {
                view = new BmRecommendAppItemV(context, eventBus);
            }
            break;
            case "adv": {//广告图
                view = new BmRecommendADVItem(context);
            }
            break;
            default:
                break;
        }
        // All per-type logic later works by casting holder.itemView, so the holder itself carries
        // no state.
        EmptyViewHolder holder = new EmptyViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppInfo appInfo = null;
        // Entries that are not AppListInfo, such as the ModelDataInfo entries of the "adv" type,
        // get info null and go straight to bindItemContent.
        final AppListInfo info = getItem(position) instanceof AppListInfo ? (AppListInfo) getItem(position) : null;
        if (info instanceof AppListInfo) {
            // A new AppInfo is built on every bind from the entry's URL, name, icon, id, package
            // and version code. Its progress and status drive the button.
            appInfo = DownloadHelper.buildAppInfoNoMd5(info.getDownloadUrl(), info.getName(), info.getIcon(), info.getId(), info.getPackageName(), info.getVersionCode());
            // An app without a download URL skips the download wiring and its button listener is
            // cleared, but its row content is still bound.
            if (info.getDownloadUrl() == null) {
                // Drops any URL mapping still pointing at this recycled view, so updates for the
                // app it showed before no longer reach it.
                itemsByUrl.values().remove(holder.itemView);
                ((DownloadView) holder.itemView).setAppInfo(appInfo);
                ((DownloadView) holder.itemView).setOnButtonListener(null);
                bindItemContent(holder, getItem(position));
                return;
            }
            DownloadView downloadView;
            if (itemsByUrl.contains(appInfo.getDownloadUrl())) {
                downloadView = itemsByUrl.get(appInfo.getDownloadUrl());
            } else {
                // The holder's view is unregistered from any earlier URL before being put under
                // this one, so a view answers to one URL at a time and a rebind of the same view
                // moves its mapping.
                downloadView = (DownloadView) holder.itemView;
                itemsByUrl.values().remove(downloadView);
                itemsByUrl.put(appInfo.getDownloadUrl(), downloadView);
            }
            // 类型为1的应用已安装时，状态置为已安装
            if (AppListUtils.getAdvType(info) == 1 && PackageUtil.isPackageInstalled(context, info.getPackageName())) {
                // Status 2 is the value the click handler below treats as installed.
                appInfo.setAppstatus(2);
            }
            if (downloadView != null) {
                downloadView.setProgress2(appInfo.getProgress());
                downloadView.setAppInfo(appInfo);
            }
            if (downloadView != null) {
                // Captured at bind time, so the click works on this bind's AppInfo and view; the
                // reset to status 0 below changes this same object.
                final AppInfo finalAppInfo = appInfo;
                final DownloadView clickView = downloadView;
                downloadView.setOnButtonListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Status 2 while the package is no longer installed means the app was
                        // removed after being marked installed. The user is told, the status goes
                        // back to 0 and a sticky DownloadStatusEvent on the default bus carries
                        // the new state.
                        if (finalAppInfo.getAppstatus() == 2 && !PackageUtil.isPackageInstalled(context, finalAppInfo.getApppackagename())) {
                            ToastUtil.showToast(context, "发现您已经卸载该应用，请重新安装");
                            finalAppInfo.setAppstatus(0);
                            EventBus.getDefault().postSticky(new DownloadStatusEvent(finalAppInfo));
                        } else {
                            //判断文件读写权限
                            String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            // A download starts only when WRITE_EXTERNAL_STORAGE is granted;
                            // otherwise the settings dialog is offered and nothing is downloaded.
                            if (EasyPermissions.hasPermissions(context, perms)) {
                                if (AppListUtils.getAdvType(info) != 1) {
                                    // 普通下载
                                    TCAgent.onEvent(context, ChannelUtil.getChannelName
                                            (context) + pageTag + "-被点击下载按钮的应用", info.getName());
                                    DownloadHelper.startDownloadWithCallback(context, finalAppInfo, clickView);
                                } else {
                                    // 类型为1的应用单独处理
                                    AppListUtils.handleDownloadClick(context, info, finalAppInfo, clickView);
                                }
                            } else {
                                // The cast requires context to be an Activity; the dialog is built
                                // with request code 125.
                                new AppSettingsDialog.Builder((Activity) context, "如果没有请求的权限，应用程序可能无法正常工作，请打开设置界面修改权限。")
                                        .setTitle("权限要求")
                                        .setPositiveButton(context.getString(R.string.setting))
                                        .setNegativeButton(context.
                                                getString(R.string.cancel), null).setRequestCode(125).build().show();
                            }
                        }
                    }
                });

            }
        }
        // 绑定界面
        bindItemContent(holder, getItem(position));
    }

    /**
     * Fills the row for the adapter-wide type. temp is cast to AppListInfo only where it is one,
     * but the "adv" case casts it to ModelDataInfo unconditionally, so an "adv" adapter must hold
     * only ModelDataInfo entries.
     */
    private void bindItemContent(RecyclerView.ViewHolder holder, T temp) {
        AppListInfo info = temp instanceof AppListInfo ? (AppListInfo) temp : null;

        switch (type) {
            case "search": {//搜索
                //点击跳转详情
                BmRecommendAppItemH itemView = (BmRecommendAppItemH) holder.itemView;
                if (info instanceof AppListInfo) {
                    itemView.setIcon(info.getIcon());
                    itemView.setName(info.getName());
                    // Opens the detail screen with the entry as a Serializable extra and
                    // outsideFlag as read at click time; here the analytics name puts pageTag
                    // before the channel name.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, BmAppDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("appListInfo", info);
                            bundle.putInt("outsideFlag", outsideFlag);
                            intent.putExtras(bundle);

                            TCAgent.onEvent(context, pageTag + ChannelUtil.getChannelName(context) + "-被点击条目的应用", info.getName());

                            context.startActivity(intent);
                        }
                    });
                }
            }
            break;
            case "specials": {//专题
                //点击跳转详情
                BmRecommendAppItemH itemView = (BmRecommendAppItemH) holder.itemView;
                // Top and bottom padding come from dimension resources and are applied again on
                // every bind.
                itemView.setPadding(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_20), 0, context.getResources().getDimensionPixelOffset(R.dimen.dp_40));
                if (info instanceof AppListInfo) {
                    itemView.setIcon(info.getIcon());
                    itemView.setName(info.getName());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, BmAppDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("appListInfo", info);
                            bundle.putInt("outsideFlag", outsideFlag);
                            intent.putExtras(bundle);

                            TCAgent.onEvent(context, ChannelUtil.getChannelName(context) + pageTag + "-被点击条目的应用", info.getName());

                            context.startActivity(intent);
                        }
                    });
                }
                // The specials row is styled for a dark background: white name and button text, a
                // dp_10 top margin on the button, and a translucent white button background at
                // alpha 0.7.
                itemView.setTextColor(ContextCompat.getColor(context, R.color.white));
                itemView.getBtn().setTextColor(ContextCompat.getColor(context, R.color.white));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
                itemView.getBtn().setLayoutParams(params);
                Drawable drawable = ContextCompat.getDrawable(context, R.drawable.bm_selector_button_white_transparent_h_btn);
                itemView.getBtn().setBackgroundDrawable(drawable);
                itemView.getBtn().setAlpha(0.7f);
            }
            break;
            case "3": {
                //点击跳转详情
                BmRecommendAppItemH itemView = (BmRecommendAppItemH) holder.itemView;
                if (info instanceof AppListInfo) {
                    itemView.setIcon(info.getIcon());
                    itemView.setName(info.getName());
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, BmAppDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("appListInfo", info);
                            bundle.putInt("outsideFlag", outsideFlag);
                            intent.putExtras(bundle);

                            TCAgent.onEvent(context, ChannelUtil.getChannelName(context) + pageTag + "-被点击条目的应用", info.getName());

                            context.startActivity(intent);
                        }
                    });
                }
            }
            break;
            case "4": {
                if (info instanceof AppListInfo) {
                    // A second AppInfo is built here for the size line and for choosing between
                    // progress and info; it is separate from the one wired to the button in
                    // onBindViewHolder.
                    AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(info.getDownloadUrl(), info.getName(), info.getIcon(), info.getId(), info.getPackageName(), info.getVersionCode());

                    BmRecommendAppItemV itemView = (BmRecommendAppItemV) holder.itemView;
                    itemView.setGameType(info.getGameType());//游戏类型
                    itemView.setAppIcon(info.getIcon());
                    itemView.setAppName(info.getName());
                    itemView.setAppIntro(info.getSummary());
                    itemView.setAppSize(info.getSizeName());
                    itemView.setTags(info.getTagList(), R.drawable.tags_drawable_default);
                    int downloadCount = info.getDownloadCount();
                    // Counts of 10000 or more are shown in units of 万 using integer division, so
                    // 25000 gives "2万下载"; below that, 9999 gives "9999次下载".
                    if (downloadCount >= 10000) {
                        itemView.setDownCount((downloadCount / 10000) + "万下载");
                    } else {
                        itemView.setDownCount(downloadCount + "次下载");
                    }

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(context, BmAppDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("appListInfo", info);
                            bundle.putInt("outsideFlag", outsideFlag);
                            intent.putExtras(bundle);

                            TCAgent.onEvent(context, ChannelUtil.getChannelName(context) + pageTag + "-被点击的条目", info.getName());

                            context.startActivity(intent);
                        }
                    });

                    // The downloaded-size line takes its values from the AppInfo's fake download
                    // figure and game size.
                    itemView.setDownloadedSize(appInfo.getFakeDownload(), appInfo.getGameSize());

                    // 类型为1的应用已安装时，状态置为已安装
                    if (AppListUtils.getAdvType(info) == 1 && PackageUtil.isPackageInstalled(context, info.getPackageName())) {
                        appInfo.setAppstatus(2);
                    }


                    // DownloadStateChecker decides from state and status whether the row shows its
                    // progress bar or its info line; the status 2 set just above is part of that
                    // input.
                    if (DownloadStateChecker.isInProgress(appInfo.getState(), appInfo.getAppstatus())) {
                        itemView.showProgress();
                    } else {
                        itemView.showInfo();
                    }
                }
            }
            break;
            case "adv": {//广告图
                // The cast throws ClassCastException for anything other than ModelDataInfo.
                final ModelDataInfo modelDataInfo = (ModelDataInfo) temp;
                BmRecommendADVItem itemView = (BmRecommendADVItem) holder.itemView;
                itemView.setImgUrl(modelDataInfo.getImgUrl());
                // The whole ModelDataInfo is handed over so the image view can act on the entry
                // when tapped.
                itemView.setiImgClick(modelDataInfo);
            }
            break;
            default:
                break;
        }
    }


    @Override
    public int getItemCount() {
        if (null != items && items.size() > 0) {
            return items.size();
        } else {
            return 0;
        }
    }

    public T getItem(int position) {
        if (null != items && items.size() > 0) {
            // Returns null only when the list is empty; any other out-of-range position throws
            // from List.get.
            return items.get(position);
        } else {
            return null;
        }
    }

    /**
     * Pushes the state AppCache holds for the URL straight to the registered view without
     * notifyItemChanged, so the row content is not rebound. Nothing happens when no view is
     * registered for the URL.
     */
    public void updateProgress(String downloadUrl) {
        DownloadView downloadView = itemsByUrl.get(downloadUrl);
        AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
        if (downloadView != null) {
            downloadView.setProgress2(appInfo.getProgress());
            downloadView.setAppInfo(appInfo);
        }
    }


    /**
     * Rebuilds the AppInfo from the entry at position and pushes it to the view registered under
     * its URL. Entries that are not AppListInfo, or whose URL has no registered view, are left
     * unchanged.
     */
    public void refreshItem(int position) {
        T temp = getItem(position);
        if (temp instanceof AppListInfo) {
            AppListInfo info = (AppListInfo) temp;
            AppInfo appInfo = DownloadHelper.buildAppInfoNoMd5(info.getDownloadUrl(), info.getName(), info.getIcon(), info.getId(), info.getPackageName(), info.getVersionCode());
            DownloadView downloadView = itemsByUrl.get(appInfo.getDownloadUrl());
            if (downloadView != null) {
                downloadView.setProgress2(appInfo.getProgress());
                downloadView.setAppInfo(appInfo);
            }
        }
    }

    /**
     * Marks each entry with this URL for a full rebind, then also pushes the AppCache state to the
     * registered view at once, since notifyItemChanged only schedules the rebind.
     */
    public void onDownloadChanged(String downloadUrl) {
        AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
        if (null != items) {
            for (T item : items) {
                if (item instanceof AppListInfo) {
                    AppListInfo info = (AppListInfo) item;
                    // downloadUrl must not be null, because equals is called on it.
                    if (downloadUrl.equals(info.getDownloadUrl())) {
                        notifyItemChanged(items.indexOf(info));
                    }
                }
            }
        }

        DownloadView downloadView = itemsByUrl.get(downloadUrl);
        if (downloadView != null) {
            downloadView.setAppInfo(appInfo);
        }

    }

    public void setOutsideFlag(int outsideFlag) {
        this.outsideFlag = outsideFlag;
    }
}
