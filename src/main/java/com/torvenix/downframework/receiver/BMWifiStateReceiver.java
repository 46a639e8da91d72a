package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torvenix.downframework.callback.DownloadCallback;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.DownloadManager;
import com.torvenix.downframework.manager.DownloadRequestCallback;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.util.LogUtil;

import java.util.Iterator;
import java.util.List;

public class BMWifiStateReceiver extends BroadcastReceiver {

	private boolean resumed = false;

	private DownloadManager downloadManager;

	@Override
	public void onReceive(Context context, Intent intent) {

		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo gprs = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

		if (gprs == null && wifi == null) {
			resumed = false;
			return;
		}

		boolean wifiConnected = wifi != null && wifi.isConnected();
		boolean gprsConnected = gprs != null && gprs.isConnected();

		if (!resumed && (wifiConnected || gprsConnected)) {
			resumed = true;
			downloadManager = BMDownloadService.getDownloadManager(context);
			List<AppInfo> apps = downloadManager.getAppInfos();

			if (apps != null && apps.size() > 0) {
				Iterator<AppInfo> iterator = apps.iterator();
				while (iterator.hasNext()) {
					AppInfo appInfo = iterator.next();
					LogUtil.logDebug("tg", "继续下载的apk:" + appInfo.getState());
					if (appInfo.getState() == 3) {
						try {
							DownloadCallback downloadCallback = new DownloadCallback() {
								
								@Override
								public void onApkSize(int apkSize) {
								}
								
								@Override
								public void onStart() {
								}
								
								@Override
								public void onDownloadSize(int downLoadSize) {
								}
								
								@Override
								public void onComplete() {
								}
							};
							DownloadRequestCallback callback = new DownloadRequestCallback(downloadCallback, appInfo);

							BMDownloadService.getDownloadManager(context);
							
							downloadManager.redownloadTask(appInfo, callback);
						} catch (com.lidroid.xutils.exception.DbException e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else if (!wifiConnected && !gprsConnected) {
			resumed = false;
		}
	}

	/**
	 * 取消第一个任务（若其正在下载）
	 * 
	 * @param context
	 */
	private void cancelDownloading(Context context) {
		downloadManager = BMDownloadService.getDownloadManager(context);
		List<AppInfo> apps = downloadManager.getAppInfos();
		if (apps != null && apps.size() > 0) {
			for (AppInfo appInfo : apps) {
				if (appInfo.getState() == 2) {
					appInfo.setDownloadState(com.lidroid.xutils.http.HttpHandler.State.CANCELLED);
					appInfo.setState(com.lidroid.xutils.http.HttpHandler.State.CANCELLED.value());
					com.lidroid.xutils.DbUtils downloader = DownloadManager.getDownloader();
					try {
						downloader.saveOrUpdate(appInfo);
						try {
							downloadManager.cancelTask(appInfo);
						} catch (com.lidroid.xutils.exception.DbException e) {
							e.printStackTrace();
						}
					} catch (com.lidroid.xutils.exception.DbException e) {
						e.printStackTrace();
					}
				}
				break;
			}
		}
	}
}
