package com.torvenix.downframework.service;

import android.content.Context;

import com.torvenix.downframework.callback.DownloadCallback;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.DownloadDispatcher;
import com.torvenix.downframework.manager.DownloadManager;
import com.torvenix.downframework.manager.DownloadRequestCallback;
import com.torvenix.downframework.manager.MessageDispatcher;
import com.torvenix.downframework.util.LogUtil;

public class DownloadActionTask implements Runnable {
	
	private Context context;

	protected AppInfo appInfo;

	protected DownloadDispatcher resultCallback;
	
	protected MessageDispatcher listener;
	
	public DownloadActionTask(Context context, AppInfo appInfo, DownloadDispatcher resultCallback, MessageDispatcher listener) {
		this.context = context;
		this.appInfo = appInfo;
		this.resultCallback = resultCallback;
		this.listener =listener;
	}

	
	@Override
	public void run() {
		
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
		
		DownloadManager bmDownloadManager = BMDownloadService.getDownloadManager(context);
		
		int state = appInfo.getState();
		LogUtil.logDebug("tg", "下载的state:" + state);
		switch (state) {
			case 0:
			case 1:
			case 2:
				try {
					bmDownloadManager.cancelTask(appInfo);
				} catch (com.lidroid.xutils.exception.DbException e) {
					com.lidroid.xutils.util.LogUtils.e(e.getMessage(), e);
				}
				break;
			case 3:
			case 4:
				 try {
					 bmDownloadManager.redownloadTask(appInfo, callback);
				} catch (com.lidroid.xutils.exception.DbException e) {
					com.lidroid.xutils.util.LogUtils.e(e.getMessage(),e);
				}
				break;
			case 5:
				break;

			
			default:
				bmDownloadManager.addTask(appInfo, callback);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
