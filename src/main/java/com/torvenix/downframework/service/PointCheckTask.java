package com.torvenix.downframework.service;

import android.content.Context;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.MessageDispatcher;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.PackageUtil;

public class PointCheckTask implements Runnable {

	private MessageDispatcher listener;

	private Context context;

	private String packageName;

	private AppInfo appInfo;

	private String downloadUrl;

	private int remaining = 2 * 60;

	public PointCheckTask() {

	}

	public PointCheckTask(Context context, AppInfo appInfo, MessageDispatcher listener) {
		this(context, appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getRunMinute(), listener);
	}

	public PointCheckTask(Context context, String packageName, String downloadUrl, int runMinute, MessageDispatcher listener) {
		this.context = context;
		this.packageName = packageName;
		// 超时时间 = runMinute*60
		remaining = runMinute != 0 ? runMinute * 60 : remaining;
		this.listener = listener;
		this.downloadUrl = downloadUrl;
		this.appInfo = new AppInfo();
		this.appInfo = AppCache.getAppInfo(downloadUrl) != null ? AppCache.getAppInfo(downloadUrl) : appInfo;
	}

	@Override
	public void run() {
		int checkInterval = 5;
		LogUtil.logDebug("yyb", "start pointCheck……");
		boolean isRunning = false;
		appInfo.setInstallThreadId(Thread.currentThread().getId());
		boolean bPkgName = packageName != null;
		while (bPkgName && remaining > 0) {
			try {
				Thread.sleep(checkInterval * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			isRunning = PackageUtil.isAppRunningForeground(context, packageName);
			// 已有新的检测线程接管时退出
			if (appInfo.getInstallThreadId() != Thread.currentThread().getId()) {
				return;
			}

			if (isRunning) {
				remaining -= 5;
				LogUtil.logDebug("yyb", "runMinute = " + remaining);
			} else {
				break;
			}
		}

		if (isRunning) {
			LogUtil.logDebug("yyb", "成功获取积分");
			AppInfo appInfo = new AppInfo();
			appInfo = AppCache.getAppInfo(downloadUrl) != null ? AppCache.getAppInfo(downloadUrl) : appInfo;
			listener.sendMessage2(4, appInfo);
		} else {
			LogUtil.logDebug("yyb", "获取积分失败");
		}

	}
}
