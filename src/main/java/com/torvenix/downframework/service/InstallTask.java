package com.torvenix.downframework.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.MessageDispatcher;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.PackageUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;

/**
 * 安装的线程
 **/
@SuppressLint("NewApi")
public class InstallTask implements Runnable {

	private MessageDispatcher listener;

	private WeakReference<Context> contextRef;

	private String packageName;

	private boolean sendPointCheck = false;

	private String apkPath;

	private String downloadUrl;

	private String md5;

	public InstallTask() {

	}

	public InstallTask(Context context, MessageDispatcher listener, String apkPath, String packageName, String downloadUrl) {
		this.contextRef = new WeakReference<Context>(context);
		this.listener = listener;
		this.apkPath = apkPath;
		this.packageName = packageName;
		this.downloadUrl = downloadUrl;
	}

	public InstallTask(Context context, MessageDispatcher listener, String apkPath, String packageName, String downloadUrl, String md5) {
		this.contextRef = new WeakReference<Context>(context);
		this.listener = listener;
		this.apkPath = apkPath;
		this.packageName = packageName;
		this.downloadUrl = downloadUrl;
		this.md5 = md5;
	}

	@Override
	public void run() {
		AppInfo appInfo = null;
		try {
			appInfo = AppCache.getAppInfo(downloadUrl);
			appInfo.setAppstatus(0);
			LogUtil.logInfo("janus_test", "start install");
			if (!matchesMd5(apkPath)) {
				LogUtil.logDebug("janus_test", "md5 不一致，取消安装 " + apkPath);
				return;
			}
			boolean isRoot = PackageUtil.canInstallSilently();
			long installStartTime = System.currentTimeMillis();
			LogUtil.logInfo("janus_test", "isRoot = " + isRoot);

			boolean installSlience = false;

			// root才能静默安装
			if (isRoot) {
				installSlience = PackageUtil.installApkSilently(apkPath);
			}
			LogUtil.logInfo("janus_test", "installSlience 是否成功 = " + installSlience);

			AppInfo parseApkInfo = PackageUtil.parseApkInfo(contextRef.get(), apkPath);
			if (parseApkInfo != null) {
				appInfo.setApppackagename(parseApkInfo.getApppackagename());
				appInfo.setVersion(parseApkInfo.getVersion());
				appInfo.setVersioncode(parseApkInfo.getVersioncode());
				packageName = parseApkInfo.getApppackagename();
				AppCache.updateAppInfoInDb(appInfo);
			}

			long tid = Thread.currentThread().getId();

			appInfo.setInstallThreadId(tid);
			LogUtil.logInfo("janus_test", String.format("tid = %s ,getInstallThreadId=%s", tid, appInfo.getInstallThreadId()));
			boolean isInstalled = PackageUtil.isPackageInstalled(contextRef.get(), appInfo.getApppackagename());
			boolean ok = false;

			PackageInfo packageInfo = PackageUtil.getPackageInfo(contextRef.get(),packageName);

			// 静默安装未成功时普通安装，并等待安装完成
			if (!isRoot || !installSlience || !isInstalled) {
				appInfo.setAppstatus(0);

				PackageUtil.installApkFromPath(contextRef.get(), apkPath);

				int remaining = 60;
				if (packageInfo != null) {
					// 安装成功，更新时间大于开始安装时间
					ok = packageInfo.lastUpdateTime > installStartTime;
				}

				while (remaining-- > 0) {
					if (ok) {
						break;
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					isInstalled = PackageUtil.isPackageInstalled(contextRef.get(), appInfo.getApppackagename());
					if (isInstalled) {
						packageInfo = PackageUtil.getPackageInfo(contextRef.get(), packageName);
						// 安装成功，更新时间大于开始安装时间
						ok = packageInfo.lastUpdateTime > installStartTime;
					}
					// 停止安装
					if (tid != appInfo.getInstallThreadId()) {
						LogUtil.logInfo("janus_test", String.format("tid = %s ,getInstallThreadId=%s,安装线程退出 ", tid, appInfo.getInstallThreadId()));
						return;
					}
				}
			}

			if (!PackageUtil.isPackageInstalled(contextRef.get(), appInfo.getApppackagename())) {
				LogUtil.logDebug("janus_test", String.format("还是没有安装 tid=%s  getInstallThreadId = %s", tid, appInfo.getInstallThreadId()));
				return;
			} else {
				LogUtil.logDebug("janus_test", "isInstalled packageName = " + packageName);
				packageInfo = PackageUtil.getPackageInfo(contextRef.get(), packageName);
				LogUtil.logDebug("janus_test", "packageInfo = " + packageInfo);
				// 安装成功，更新时间大于开始安装时间
				if (packageInfo != null && packageInfo.lastUpdateTime > installStartTime) {
					appInfo.setAppstatus(2);
					appInfo.setAppMd5(md5);
					AppCache.updateCachedDownloadUrl(appInfo);
					if (sendPointCheck) {
						// 应用进入前台
						PackageUtil.launchAppWithLog(contextRef.get(), packageName);
						LogUtil.logInfo("janus_test", "开始发送POINT_CHECK通知");
						listener.sendMessage2(6, appInfo);
					}
					listener.sendMessage2(0, appInfo);
				} else {
					LogUtil.logDebug("janus_test", "没有安装成功 直接获取积分失败");
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		if (appInfo != null) {
			LogUtil.logError("janus_test", "test status = " + appInfo.getState());
		}

	}

	private boolean matchesMd5(String path) {
		if (md5 == null || md5.trim().length() == 0) {
			return true;
		}
		FileInputStream in = null;
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			in = new FileInputStream(path);
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				digest.update(buffer, 0, read);
			}
			StringBuilder hex = new StringBuilder();
			for (byte b : digest.digest()) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString().equalsIgnoreCase(md5.trim());
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
