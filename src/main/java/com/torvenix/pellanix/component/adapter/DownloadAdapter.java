/*
 * Lists download tasks in a ListView, optionally split into groups that each start with a labelled
 * header. setData supplies the tasks, the list indexes where headers appear and one label per
 * header, in the same order. getView refreshes each task from AppCache by download URL and keeps
 * one item view per URL in itemByUrl, so updateItem and updateProgress can push state and progress
 * to the visible row without a rebind. Delete and redownload change AppCache and then call
 * refreshData on the hosting DownloadManagerActivity, so the context must be that activity.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torvenix.pellanix.component.activity.download.DownloadManagerActivity;
import com.torvenix.pellanix.component.view.item.BmDownloadItem;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.DialogBuilder;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.DownloadDispatcher;
import com.torvenix.downframework.util.NetworkUtil;
import com.tendcloud.tenddata.TCAgent;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DownloadAdapter extends BaseAdapter {
    private LinkedList<AppInfo> apps;
    private Context context;
    /**
     * One view per download URL, reused across getView calls in place of convertView; two tasks
     * with the same URL share one view.
     */
    private Map<String, BmDownloadItem> itemByUrl = new HashMap<>();
    private static Handler handler = new Handler();
    private String[] labels;
    /**
     * List indexes where a header is shown; the header at positions.get(k) uses labels[k].
     */
    private List<Integer> positions;

    public DownloadAdapter(Context context, LinkedList<AppInfo> apps) {
        this.context = context;
        this.apps = apps;
    }

    public DownloadAdapter(Context context) {
        this(context, null);
    }

    public List<AppInfo> getApps() {
        return apps;
    }

    public void setData(LinkedList<AppInfo> data, List<Integer> distinctPositions, String[] labels) {
        // Views built for the old data are dropped so rows are recreated for the new tasks.
        itemByUrl.clear();
        this.apps = data;
        this.positions = distinctPositions;
        this.labels = labels;
    }

    @Override
    public int getCount() {
        return apps != null ? apps.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return apps != null ? apps.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppInfo appInfo = apps.get(position);
        // The cached AppInfo, when present, replaces the list entry so the row shows the latest
        // state.
        if (AppCache.isCached(appInfo.getDownloadUrl())) {
            appInfo = AppCache.getAppInfo(appInfo.getDownloadUrl());
        }
        BmDownloadItem item = itemByUrl.get(appInfo.getDownloadUrl());
        if (item == null) {
            item = new BmDownloadItem(context);
            itemByUrl.put(appInfo.getDownloadUrl(), item);
        }
        item.setIcon(appInfo.getIcon());
        item.setTitle(appInfo.getAppname());
        item.setRate(appInfo);
        // For example, positions [0, 3] with labels ["A", "B"] show "A" above row 0 and "B" above
        // row 3.
        if (positions.contains(position)) {
            final int curPosition = position;
            item.showHeader(labels[positions.indexOf(position)], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The header's button removes every task from the last index down to this
                    // header's index: with 6 tasks and the header at 3 it removes indexes 5, 4 and
                    // 3.
                    deleteRange(apps.size() - 1, curPosition);
                }
            });
        }
        item.setButtonListener(appInfo);
        // Final copy for the click listeners, holding the cached info when one replaced the list
        // entry.
        final AppInfo finalAppInfo = appInfo;
        item.setButtonDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                DialogBuilder.create(context).setContent("删除任务将同时删除已下载的本地文件,确定删除？").setCancelText("取消").setConfirmText("确定").setOnDialogClickListener(new DialogBuilder.DialogListener() {
                    @Override
                    public void onCancel(DialogBuilder dialog, View v) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(DialogBuilder dialog, View v) {
                        TCAgent.onEvent(context, ChannelUtil.getChannel(context)+"下载管理器中被点击删除按钮的应用",""+finalAppInfo.getAppname()+"被点击了删除按钮");

                        // Deletion happens only on confirm; cancel just closes the dialog.
                        AppCache.deleteAppInfo(finalAppInfo);
                        ((DownloadManagerActivity) DownloadAdapter.this.context).refreshData();
                        dialog.dismiss();
                    }
                }).show();
            }
        });
        item.setRedownloadListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redownload(finalAppInfo);
                ((DownloadManagerActivity) DownloadAdapter.this.context).refreshData();
            }
        });
        item.setProgressBar(appInfo.getProgress());
        return item;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void updateItem(AppInfo appInfo) {
        BmDownloadItem item = itemByUrl.get(appInfo.getDownloadUrl());
        if (item != null) {
            item.updateState(appInfo);
        }
    }

    public void updateProgress(AppInfo appInfo) {
        BmDownloadItem item = itemByUrl.get(appInfo.getDownloadUrl());
        if (item != null) {
            item.updateProgress(appInfo);
        }
    }

    private void deleteRange(int end, int start) {
        // Walks from the end toward start, removing each indexed entry from AppCache, and
        // refreshes the list once afterwards.
        for (int i = end; i >= start; i--) {
            AppCache.deleteAppInfo(apps.get(i));
        }
        ((DownloadManagerActivity) context).refreshData();
    }

    private void restartDownload(AppInfo info) {
        AppInfo newInfo = AppCache.resumeDownload(info);
        // Status is reset to 0 on the resumed info before the dispatcher acts on it.
        newInfo.setAppstatus(0);
        DownloadDispatcher.getInstance().handleAppAction(context, newInfo);
    }

    private void redownload(final AppInfo info) {
        TCAgent.onEvent(context, ChannelUtil.getChannel(context)+"下载管理器中被点击重新下载的按钮",""+info.getAppname()+"被点击了重新下载");
        // With no connection only a toast is shown and the task is left as it is.
        if (NetworkUtil.isConnected(context)) {
            if (isWifiConnected(context)) {
                ToastUtil.showToast(context, "当前正在使用wifi进行重新下载");
                // Both network branches clear the task record while keeping the downloaded file,
                // then restart; they differ only in the toast naming Wi-Fi or mobile data.
                AppCache.deleteAppInfoKeepFile(info);
                restartDownload(info);
            } else {
                ToastUtil.showToast(context, "当前正在使用流量进行重新下载");
                AppCache.deleteAppInfoKeepFile(info);
                restartDownload(info);
            }
        } else {
            ToastUtil.showToast(context, "网络还没准备好，连接网络后会自动开始下载");
        }
    }

    private static boolean isWifiConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo(); // 返回当前网络链接状态
        // No active network yields false.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
