package com.torvenix.downframework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvenix.downframework.util.AppInfoList;
import com.torvenix.downframework.util.LogUtil;

public class BMPackageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
			LogUtil.logDebug("tg", "应用增加：" + intent.getDataString());
			AppInfoList.clearCache();
			AppInfoList.getInstalledApps(context);
		} else if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())){
			LogUtil.logDebug("tg", "应用卸载：" + intent.getDataString());
			AppInfoList.clearCache();
			AppInfoList.getInstalledApps(context);
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
			LogUtil.logDebug("tg", "应用删除:" + intent.getDataString());
			AppInfoList.clearCache();
			AppInfoList.getInstalledApps(context);
		}
	}
}
