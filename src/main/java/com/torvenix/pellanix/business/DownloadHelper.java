/*
 * Builds AppInfo records and runs the tap-to-download flow for an app entry. buildAppInfo and
 * buildAppInfoNoMd5 either reuse the AppCache entry keyed by the trimmed download URL or fill a
 * new AppInfo from the given fields. The two start methods log an analytics event, pass the
 * AppInfo through AppCache.resumeDownload and refresh the supplied view. When
 * DownloadStateChecker.isFinishedCode0 holds they go, through an optional tips dialog, to
 * installIfFileExists; otherwise they hand the record to DownloadDispatcher. The start methods
 * differ only in the view type they refresh.
 */
package com.torvenix.pellanix.business;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;

import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.dialog.InstallAppTipsDialog;
import com.torvenix.pellanix.component.interfaces.DownloadView;
import com.torvenix.pellanix.component.view.BmProgressButton;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.AppLauncher;
import com.torvenix.downframework.manager.DownloadDispatcher;
import com.torvenix.downframework.manager.MessageDispatcher;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downframework.util.FileUtil;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.NetworkUtil;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;

public class DownloadHelper {

    /**
     * 构建一个AppInfo,这个AppInfo为应用下载提供数据
     */
    public static AppInfo buildAppInfo(String apkurl, String appName, String iconUrl, long appId, String packageName, String versionCode, String md5) {
        AppInfo appInfo;
        String appUrl = "";

        // A null versionCode leaves 0; otherwise PhoneUtils.parseIntOrDefault is given 0 as its
        // fallback.
        int newVersionCode = 0;
        if (versionCode != null) {
            newVersionCode = PhoneUtils.parseIntOrDefault(versionCode, newVersionCode);
        }
        // Without a URL the record gets no download URL and no md5, and this is the only branch
        // that sets the version code. The save path is defaultSaveDir plus appName plus ".apk", so
        // appName "Foo" gives defaultSaveDir + "Foo.apk".
        if (apkurl == null) {//没有下载地址
            appInfo = new AppInfo();
            appInfo.setAppname(appName);
            appInfo.setApksavedpath(FileUtil.defaultSaveDir + appName + ".apk");//加apk后缀
            appInfo.setIcon(iconUrl);
            appInfo.setAppid(appId);
            appInfo.setApppackagename(packageName);
            appInfo.setVersioncode(newVersionCode);
        } else {
            // The trimmed URL is the cache key, so surrounding spaces do not create a separate
            // entry.
            appUrl = apkurl.trim();
            // A cached entry is returned as AppCache gives it, so the name, icon, id and package
            // passed in are not applied to it.
            if (AppCache.isCached(appUrl)) {//已缓存
                appInfo = AppCache.getAppInfo(appUrl);
            } else {//未缓存
                appInfo = new AppInfo();
                appInfo.setDownloadUrl(appUrl);
                appInfo.setAppname(appName);
                appInfo.setApksavedpath(FileUtil.defaultSaveDir + appName + ".apk");//加apk后缀
                appInfo.setIcon(iconUrl);
                appInfo.setAppid(appId);
                appInfo.setApppackagename(packageName);
            }
            // The md5 is set on whichever record was chosen, cached or new, so the caller's md5
            // replaces any md5 that record had.
            appInfo.setAppMd5(md5);
        }
        return appInfo;
    }

    /**
     * Same selection as buildAppInfo but never sets an md5, so a cached record keeps its own md5
     * and a new one has none set.
     */
    public static AppInfo buildAppInfoNoMd5(String apkurl, String appName, String iconUrl, long appId, String packageName, String versionCode) {
        AppInfo appInfo;
        String appUrl = "";

        int newVersionCode = 0;
        if (versionCode != null) {
            newVersionCode = PhoneUtils.parseIntOrDefault(versionCode, newVersionCode);
        }
        if (apkurl == null) {//没有下载地址
            appInfo = new AppInfo();
            appInfo.setAppname(appName);
            appInfo.setApksavedpath(FileUtil.defaultSaveDir + appName + ".apk");//加apk后缀
            appInfo.setIcon(iconUrl);
            appInfo.setAppid(appId);
            appInfo.setApppackagename(packageName);
            appInfo.setVersioncode(newVersionCode);
        } else {
            appUrl = apkurl.trim();
            if (AppCache.isCached(appUrl)) {//已缓存
                appInfo = AppCache.getAppInfo(appUrl);
            } else {//未缓存
                appInfo = new AppInfo();
                appInfo.setDownloadUrl(appUrl);
                appInfo.setAppname(appName);
                appInfo.setApksavedpath(FileUtil.defaultSaveDir + appName + ".apk");//加apk后缀
                appInfo.setIcon(iconUrl);
                appInfo.setAppid(appId);
                appInfo.setApppackagename(packageName);
            }
        }
        return appInfo;
    }

    /**
     * 下载应用静态方法,可供外部调用
     */
    public static void startDownloadWithCallback(final Context context, final AppInfo appInfo, DownloadView downloadView) {
        // The event is logged before any state check, so every call is counted as a download start
        // whatever happens next.
        TCAgent.onEvent(context, ChannelUtil.getChannel(context) + " 所有开始下载的应用", appInfo.getAppname() + "开始下载了");
        // state and appstatus are read from the argument before resumeDownload, and the checks
        // below use these captured values rather than the fields of the returned app.
        int appstatus = appInfo.getAppstatus();
        int state = appInfo.getState();

        AppInfo app = AppCache.resumeDownload(appInfo);
        // The view is only refreshed when a network is available; offline calls still reach the
        // install or dispatch branch below.
        if (NetworkUtil.isNetworkAvailable(context)) {//有网络的状况下
            downloadView.setAppInfo(app);
            if (DownloadStateChecker.isInProgress(state, appstatus)) {
                downloadView.setAppInfo(app);
            }
        }
        // Records that pass this check take the install path; all others go to
        // DownloadDispatcher.handleAppAction with the resumed app.
        if (DownloadStateChecker.isFinishedCode0(state, appstatus)) {
            // The tips dialog appears only when the "gain_coins_tips" flag under
            // "alert_bamencoins" is false and userTaskTimes is below upLimit; for example 2 of 5
            // shows it, while 5 of 5 goes straight to the install check.
            boolean gainCoinsTips = PrefsStore.getBooleanFromPrefs(context, "alert_bamencoins", "gain_coins_tips");
            SystemUserCache systemUserCache = SystemUserCache.load();
            LogUtil.logInfo("buildappinfo", "userTaskTimes: " + systemUserCache.userTaskTimes + " upLimit: " + systemUserCache.upLimit);
            if (!gainCoinsTips && systemUserCache.userTaskTimes < systemUserCache.upLimit) {
                final InstallAppTipsDialog editNickNameDialog = new InstallAppTipsDialog(context);
                // Each toggle writes the flag at once, so ticking the box stops the dialog on
                // later calls even before Confirm is pressed; unticking writes false again. Each
                // toggle also logs its own event.
                editNickNameDialog.getNoMoreCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            PrefsStore.putBooleanToPrefs(context, "alert_bamencoins", "gain_coins_tips", true);
                            TCAgent.onEvent(context, ChannelUtil.getChannel(context) + " 下载完成点击提示不再提醒进行安装的应用", appInfo.getAppname());
                        } else {
                            PrefsStore.putBooleanToPrefs(context, "alert_bamencoins", "gain_coins_tips", false);
                            TCAgent.onEvent(context, ChannelUtil.getChannel(context) + " 下载完成点击提示知道了进行安装的应用", appInfo.getAppname());
                        }
                    }
                });
                // Confirm closes the dialog before running the install check.
                editNickNameDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editNickNameDialog.dismiss();
                        installOrRedownload(appInfo, context, app);
                    }
                });
                editNickNameDialog.show();
            } else {
                installOrRedownload(appInfo, context, app);
            }
        } else {
            DownloadDispatcher.getInstance().handleAppAction(context, app);
        }
    }

    /**
     * Shared by the Confirm handler and the no-dialog branch; it passes both records on and
     * ignores the boolean returned by installIfFileExists.
     */
    private static void installOrRedownload(AppInfo appInfo, Context context, AppInfo app) {
        //文件不存在时重置下载状态并通知界面，以便重新下载
        installIfFileExists(appInfo, context, app);
    }


    /**
     * Checks the saved path of appInfo but resets app, the record returned by resumeDownload.
     * Returns false after handing the file to AppLauncher and true after resetting the entry.
     */
    public static boolean installIfFileExists(AppInfo appInfo, Context context, AppInfo app) {
        File file = new File(appInfo.getApksavedpath());
        if (file.exists()) {
            TCAgent.onEvent(context, ChannelUtil.getChannel(context) + " 下载完成直接点击了安装按钮的应用", appInfo.getAppname());
            // AppLauncher receives the saved path, package name, download URL, id and md5 of
            // appInfo.
            AppLauncher.getInstance().startDownloadTask(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getAppid(), appInfo.getAppMd5());
            return false;
        } else {
            // The reset values are written back through AppCache.updateCachedDownloadUrl before
            // the message goes out, so the cache already holds them when message 0 is sent.
            app.setAppstatus(0);
            app.setState(8);
            AppCache.updateCachedDownloadUrl(app);
            // setContext is called first so the dispatcher holds this context when sendMessage2
            // runs.
            MessageDispatcher.getInstance().setContext(context);
            MessageDispatcher.getInstance().sendMessage2(0, app);//向界面发送事件，置为原始状态可下载
            ToastUtil.showToast(context, "文件不存在，请重新下载");
            return true;
        }
    }

    /**
     * 下载应用静态方法,可供外部调用
     */
    public static void startDownloadWithButton(final Context context, final AppInfo appInfo, BmProgressButton downloadView) {
        // Mirrors startDownloadWithCallback step for step, refreshing a BmProgressButton with
        // setText instead of calling DownloadView.setAppInfo, so any change to the flow has to be
        // made in both methods.
        TCAgent.onEvent(context, ChannelUtil.getChannel(context) + " 所有开始下载的应用", appInfo.getAppname() + "开始下载了");
        int appstatus = appInfo.getAppstatus();
        int state = appInfo.getState();

        AppInfo app = AppCache.resumeDownload(appInfo);
        if (NetworkUtil.isNetworkAvailable(context)) {//有网络的状况下
            downloadView.setText(app);
            if (DownloadStateChecker.isInProgress(state, appstatus)) {
                downloadView.setText(app);
            }
        }
        if (DownloadStateChecker.isFinishedCode0(state, appstatus)) {
            boolean gainCoinsTips = PrefsStore.getBooleanFromPrefs(context, "alert_bamencoins", "gain_coins_tips");
            SystemUserCache systemUserCache = SystemUserCache.load();
            LogUtil.logInfo("buildappinfo", "userTaskTimes: " + systemUserCache.userTaskTimes + " upLimit: " + systemUserCache.upLimit);
            if (!gainCoinsTips && systemUserCache.userTaskTimes < systemUserCache.upLimit) {
                final InstallAppTipsDialog editNickNameDialog = new InstallAppTipsDialog(context);
                editNickNameDialog.getNoMoreCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            PrefsStore.putBooleanToPrefs(context, "alert_bamencoins", "gain_coins_tips", true);
                            TCAgent.onEvent(context, ChannelUtil.getChannel(context) + " 下载完成点击提示不再提醒进行安装的应用", appInfo.getAppname());
                        } else {
                            PrefsStore.putBooleanToPrefs(context, "alert_bamencoins", "gain_coins_tips", false);
                            TCAgent.onEvent(context, ChannelUtil.getChannel(context) + " 下载完成点击提示知道了进行安装的应用", appInfo.getAppname());
                        }
                    }
                });
                editNickNameDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editNickNameDialog.dismiss();
                        installOrRedownload(appInfo, context, app);
                    }
                });
                editNickNameDialog.show();
            } else {
                installOrRedownload(appInfo, context, app);
            }
        } else {
            DownloadDispatcher.getInstance().handleAppAction(context, app);
        }
    }
}
