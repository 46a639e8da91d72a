/*
 * Receives the progress and outcome callbacks of one download, writes a state number into its
 * AppInfo and announces each change as a sticky EventBus event, so a subscriber registered later
 * still gets the latest one. It is the delegate behind DownloadManager's TaskCallback, which has
 * already saved the handler state before these methods run. The optional listener gets start and
 * progress percentages.
 */
package com.torvenix.downframework.manager;

import android.util.Log;

import com.torvenix.downframework.android.event.AppFinishEvent;
import com.torvenix.downframework.android.event.AppUpdateEvent;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.callback.DownloadProgressListener;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.LogUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载状态
 */
public class DownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {
    private DownloadProgressListener listener ;
    private  AppInfo appInfo ;

    public DownloadCallback(DownloadProgressListener listener, AppInfo appInfo) {
        this.listener = listener;
        this.appInfo = appInfo ;
    }

    @Override
    public void onCancelled() {
        //取消下载后更改任务状态
        appInfo.setState(4);
        EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException e, String s) {
        // A DbException from saving the entry is only printed, and the event posts after the save
        // are then skipped.
        try {
            LogUtil.logInfo(appInfo.getAppname() + " onFailure  state: " + (appInfo.getHandler() != null ? String.valueOf(appInfo.getHandler().getState().value()) : "null"));
            Log.i("dev_test", "onFailure: ");
            // This exact message is treated as a finished download: the entry is marked SUCCESS
            // when it has a handler, saved, and announced with both update and finish events, as
            // onSuccess does. Any other failure only posts a DownloadStatusEvent.
            if (s.equals("maybe the file has downloaded completely")) {
                if (appInfo.getHandler() != null) {
                    appInfo.setDownloadState(com.lidroid.xutils.http.HttpHandler.State.SUCCESS);
                    appInfo.setState(com.lidroid.xutils.http.HttpHandler.State.SUCCESS.value());
                }
                DownloadManager.downloader.saveOrUpdate(appInfo);
                EventBus.getDefault().postSticky(new AppUpdateEvent(appInfo));
                EventBus.getDefault().postSticky(new AppFinishEvent(appInfo));
            } else {
                EventBus.getDefault().postSticky(new DownloadStatusEvent(appInfo));
            }
        } catch (com.lidroid.xutils.exception.DbException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        Log.i("dev_test", "onLoading: ");
        if (listener != null) {
            // The product is taken in long before dividing, so large byte counts do not overflow;
            // for current 512 and total 2048 it gives 25. Both listener calls receive the same
            // percentage, but loading also requires current to be non-negative.
            if (current >= 0 && total > 0) {

                // 计算进度
                int progress = (int) (100L * current / total);
                listener.loading(progress);
            }
        }
        LogUtil.logInfo(appInfo.getAppname() + " loading  state: " + appInfo.getHandler().getState().value());
        // 更改任务状态为 下载中状态
        appInfo.setState(2);
        EventBus.getDefault().postSticky(new AppUpdateEvent(appInfo));
        if (listener != null && total > 0) {
            int progress = (int) (100L * current / total);
            listener.downProgress(progress);
        }
    }

    @Override
    public void onStart() {
        if (listener != null) {
            listener.onStart();
        }
        LogUtil.logInfo(appInfo.getAppname() + " start  state: " + appInfo.getHandler().getState().value());
        // 下载开始后更改任务状态
        appInfo.setState(1);
        EventBus.getDefault().postSticky(new AppFinishEvent(appInfo));

    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> d) {
        Log.i("dev_test", "onSuccess: ");
        // 更改任务状态为 下载成功状态
        appInfo.setState(5);
        EventBus.getDefault().postSticky(new AppUpdateEvent(appInfo));
        EventBus.getDefault().postSticky(new AppFinishEvent(appInfo));
    }

    public void setListener(DownloadProgressListener listener) {
        this.listener = listener;
    }
}
