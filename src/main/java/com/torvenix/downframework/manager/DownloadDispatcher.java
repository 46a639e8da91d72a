/*
 * Decides what a tap on an app entry does and turns it into a download action. handleAppAction
 * routes by install status: either a launch, an installing toast through MessageDispatcher, or a
 * download. On mobile data, the download is gated by the wifi-only setting and a one-time consent
 * flag. startDownload checks free storage and then maps the entry's download state to a
 * DownloadManager call: restart, cancel, or a new task. Each prompt is a dialog whose confirm
 * button calls startDownload, so the download runs only after the user agrees.
 */
package com.torvenix.downframework.manager;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.torvenix.downframework.DialogBuilder;
import com.torvenix.downframework.callback.DownloadProgressListener;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.util.FileUtil;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.NetworkUtil;
import com.torvenix.downframework.util.PrefsStore;
import com.torvenix.downframework.util.SettingPrefs;
import com.torvenix.downloadframework.R;

import java.util.concurrent.ExecutorService;

/**
 * 下载请求处理
 */
public class DownloadDispatcher {
    private static DownloadDispatcher instance;
    private ExecutorService executor;

    private DownloadDispatcher() {
    }

    public static DownloadDispatcher getInstance() {

        if (instance == null) {
            instance = new DownloadDispatcher();
        }
        return instance;
    }

    /***
     * App界面逻辑方法
     *
     * @param context (Activity)
     */
    public void handleAppAction(final Context context, final AppInfo appInfo) {
        // Status 2 sends code 3, which makes MessageDispatcher launch the app through AppLauncher;
        // status 1 only shows, through code 7, the toast text set here.
        if (appInfo.getAppstatus() == 2) {//已安装, 启动应用
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage2(3, appInfo);
        } else if (appInfo.getAppstatus() == 1) {
            appInfo.setToastMessage("正在安装，请稍后");
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage2(7, appInfo);
        } else if (!NetworkUtil.isWifiConnected(context)) {
            // With the wifi-only switch on, confirming turns it off for good before downloading;
            // cancelling just closes the dialog and nothing starts.
            if(SettingPrefs.isWifiDownloadEnabled(context)) {
                DialogBuilder.create(context)
                        .setContent("目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?")
                        .setLeftButtonText("取消").setRightButtonText("确定")
                        .setOnClickListener(new DialogBuilder.DialogListener() {

                            @Override
                            public void onLeftClick(DialogBuilder dialog, View view) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(DialogBuilder dialog, View view) {
                                SettingPrefs.setWifiOnlyDownload(context, false);
                                startDownload(context, appInfo);
                                dialog.dismiss();
                            }
                        }).show();
            } else {
                // The mobile-data warning appears only until the user accepts it once, since
                // accepting stores the isConnect flag. An entry whose state is 2 skips it and goes
                // straight to startDownload, which restarts that download.
                if(!PrefsStore.getBooleanFromPrefs(context, "aboutConnect", "isConnect") && appInfo.getState()!=2 ) {
                    DialogBuilder.create(context)
                            .setContent("检测到当前处于移动网络,继续下载将消耗流量,是否继续?")
                            .setLeftButtonText("忍痛放弃").setRightButtonText("继续")
                            .setOnClickListener(new DialogBuilder.DialogListener() {

                                @Override
                                public void onLeftClick(DialogBuilder dialog, View view) {
                                    dialog.dismiss();
                                }

                                @Override
                                public void onRightClick(DialogBuilder dialog, View view) {
                                    PrefsStore.putBooleanToPrefs(context, "aboutConnect", "isConnect", true);
                                    startDownload(context, appInfo);
                                    dialog.dismiss();
                                }
                            }).show();
                } else {
                    startDownload(context, appInfo);
                }
            }
        } else {// 启动下载
            startDownload(context, appInfo);
        }
    }

    /***
     * 下载方法
     *
     * @param context
     * @param appInfo
     */
    public void startDownload(final Context context,final AppInfo appInfo) {
        // 启动下载需要空间大小判断
        // 可用空间小于预估大小, 提示空间不足
        if (FileUtil.getAvailableStorageBytes() < appInfo.getGameSize()) {
            // A toast is all that happens when free bytes are fewer than gameSize. gameSize is
            // replaced by the server's total length on each TaskCallback progress update, so after
            // the first update this compares against the real file size.
            Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_LONG).show();
        } else {// 启动下载
            try {
                // This listener only logs, so progress reaches the UI only through the events
                // DownloadCallback posts.
                final DownloadCallback downloadCallback = new DownloadCallback(new DownloadProgressListener() {

                    @Override
                    public void downProgress(int progress) {
                        Log.i("dev_test", "downProgress: downProgress");

                    }

                    @Override
                    public void downloadComplete() {
                        Log.i("dev_test", "downProgress: downloadComplete");

                    }

                    @Override
                    public void loading(int progress) {
                        Log.i("dev_test", "downProgress: loading");

                    }

                    @Override
                    public void onStart() {
                        Log.i("dev_test", "downProgress: onStart");

                    }
                }, appInfo);
                final DownloadManager downloadManager = BMDownloadService.getDownloadManager(context);
                final int status = appInfo.getState();
                // States 0 and 1 do nothing, 2 restarts with a new handler, 3 and 4 cancel, and 7
                // first drops the cached entry while keeping its file. Any other value adds a new
                // task, which addTask ignores when an entry with the same id is already listed.
                switch (status) {
                    case 0:
                    case 1:
                        break;
                    case 2:
                        LogUtil.logDebug("dev_test", "重新下载:" + status);
                        downloadManager.redownloadTask(appInfo, downloadCallback);
                        break;
                    case 3:
                    case 4:
                        LogUtil.logDebug("dev_test", "停止下载:" + status);
                        downloadManager.cancelTask(appInfo);
                        break;
                    case 7:
                        AppCache.deleteAppInfoKeepFile(appInfo);
                        LogUtil.logDebug("dev_test", "创建新的下载:" + status + ":" + appInfo.getDownloadUrl());
                        // 开始下载
                        downloadManager.addTask(appInfo, downloadCallback);
                        break;
                    default:
                        LogUtil.logDebug("dev_test", "创建新的下载:" + status + ":" + appInfo.getDownloadUrl());
                        // 开始下载
                        downloadManager.addTask(appInfo, downloadCallback);
                        break;
                }
            } catch (Exception e) {
                // Any exception from the manager, including a DbException when saving fails, is
                // printed and not rethrown, so the caller gets no signal.
                e.printStackTrace();
            }
        }
    }

}
