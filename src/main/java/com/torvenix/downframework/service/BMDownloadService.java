package com.torvenix.downframework.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.DownloadManager;
import com.torvenix.downframework.util.LogUtil;

import java.util.List;

/**
 * 下载服务：持有全局唯一的 DownloadManager。The manager is created on first use with the
 * application context, whether or not the service is running; stopping the service pauses every
 * running download and saves its state.
 */
public class BMDownloadService extends Service {
    private static DownloadManager downloadManager;
    private static BMDownloadService instance;

    private Context appContext;

    public static synchronized DownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            Context appContext = context.getApplicationContext();
            downloadManager = new DownloadManager(appContext != null ? appContext : context);
        }
        return downloadManager;
    }

    /**
     * Access to the download task list; the instance is a holder, not the running service.
     */
    public static synchronized BMDownloadService getInstance(Context context) {
        if (instance == null) {
            instance = new BMDownloadService();
        }
        instance.appContext = context;
        return instance;
    }

    public static BMDownloadService getAppDownloadedListInfo(Context context) {
        return getInstance(context);
    }

    /**
     * 全部下载任务（各状态），与 DownloadManager 中的列表为同一个
     */
    public List<AppInfo> getAppInfoList() {
        return getDownloadManager(appContext).getAppInfos();
    }

    public List<AppInfo> getDownloadList() {
        return getAppInfoList();
    }

    public List<AppInfo> getAllTasks() {
        return getAppInfoList();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (downloadManager != null) {
            try {
                downloadManager.cancelAllTasks();
            } catch (com.lidroid.xutils.exception.DbException e) {
                LogUtil.logError("BMDownloadService", "cancelAllTasks: " + e.getMessage());
            }
        }
        super.onDestroy();
    }
}
