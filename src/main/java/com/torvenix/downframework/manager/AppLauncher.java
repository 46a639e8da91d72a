/*
 * Turns user actions into two flows: launching an installed app and starting a
 * download-and-install job. launchApp checks the cached entry against the installed packages,
 * records the launch in the download record table, then hands follow-up work to MessageDispatcher
 * by message code. The startDownloadTask overloads insert a new download record and run an
 * InstallTask on a fresh thread. Every path sets the dispatcher's context just before sending,
 * because the dispatcher reads it only when a message is handled.
 */
package com.torvenix.downframework.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.DownloadRecord;
import com.torvenix.downframework.db.DownloadRecordDao;
import com.torvenix.downframework.service.InstallTask;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.PackageUtil;

/**
 * 启动已安装的应用，以及启动下载任务
 */
public class AppLauncher {

    private static AppLauncher instance;
    public final static String appIdKey = "com.zhangkongapp.joke.pellanix.id";

    private AppLauncher() {

    }

    public static AppLauncher getInstance() {

        if (instance == null) {
            instance = new AppLauncher();
        }
        return instance;
    }

    /**
     * 启动已安装应用
     * @param context
     * @param appId
     * @param packageName
     * @param downloadUrl
     * @param runMinutes
     */
    public void launchApp(Context context, long appId, String packageName, String downloadUrl, int runMinutes) {
        // The cached entry for the URL, not the packageName argument, decides whether the app
        // counts as installed; the argument is used only for the actual launch below.
        AppInfo appInfo = AppCache.getAppInfo(downloadUrl);
        LogUtil.logDebug("yyb", String.format("launchApp packageName=%s ppInfoCache.getApppackagename()=%s",packageName,appInfo.getApppackagename()));
        boolean isInstalled = PackageUtil.isPackageInstalled(context,appInfo.getApppackagename());
        if(isInstalled==false) {//非法启动
            // When the package is gone, the entry is reset and written back so later lookups by
            // URL see it. Code 1 then posts a DownloadStatusEvent and code 7 shows a toast; no
            // record is updated and nothing is launched.
            appInfo.setAppstatus(0);
            AppCache.updateCachedDownloadUrl(appInfo);
            appInfo.setToastMessage("发现您已经卸载该应用，请重新安装");
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage2(1, appInfo);
            MessageDispatcher.getInstance().sendMessage2(7, appInfo);
            return;
        }
        DownloadRecordDao dao = DownloadRecordDao.getInstance() ;
        DownloadRecord downloadRecord = dao.queryByAppId(appId);
        // Status 0 and the current time are saved before the app starts, and code 6 afterwards
        // starts the point check for the same entry.
        downloadRecord.setStatus(0);
        downloadRecord.setUpdateTime(System.currentTimeMillis());
        dao.update(downloadRecord) ;
        LogUtil.logError(AppLauncher.class, String.format("packageName : %s  ,\n  appInfoCache : %s ", packageName, appInfo));
        PackageUtil.launchAppWithLog(context,packageName);
        MessageDispatcher.getInstance().setContext(context);
        MessageDispatcher.getInstance().sendMessage2(6, appInfo);
    }


    /**
     * 启动下载任务
     *
     * @param downloadUrl
     */
    public void startDownloadTask(Context context, String downloadUrl, String packageName, String md5, Long appId) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BAMENCommon", Context.MODE_PRIVATE);
        // The long stored under appIdKey in the private BAMENCommon preferences becomes the
        // record's user id, or 0 when nothing has been stored.
        long userId = sharedPreferences.getLong(appIdKey, 0);
        DownloadRecord downRecord = new DownloadRecord(1, userId, appId, System.currentTimeMillis());
        DownloadRecordDao dao = DownloadRecordDao.getInstance() ;
        dao.insert(downRecord);
        MessageDispatcher.getInstance().setContext(context);
        // The job runs on its own thread, so this method returns before any download work begins;
        // it differs from the other overload only in passing url to InstallTask.
        InstallTask installTask = new InstallTask(context, MessageDispatcher.getInstance(), downloadUrl, packageName, md5);
        new Thread(installTask).start();

    }

    /**
     * 启动下载任务
     *
     * @param context
     * @param downloadUrl
     * @param packageName
     * @param md5
     * @param appId
     * @param url
     */
    public void startDownloadTask(Context context, String downloadUrl, String packageName, String md5, Long appId, String url) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("BAMENCommon", Context.MODE_PRIVATE);
        long userId = sharedPreferences.getLong(appIdKey, 0);
        DownloadRecord downRecord = new DownloadRecord(1, userId, appId, System.currentTimeMillis());
        DownloadRecordDao dao = DownloadRecordDao.getInstance() ;
        dao.insert(downRecord);
        MessageDispatcher.getInstance().setContext(context);
        InstallTask installTask = new InstallTask(context, MessageDispatcher.getInstance(), downloadUrl, packageName, md5, url);
        new Thread(installTask).start();

    }

}
