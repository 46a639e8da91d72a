/*
 * Builds and caches a list of AppInfo entries, each holding a package name, versionName and
 * versionCode, one for every installed package. The first call, and the first call after
 * clearCache, queries PackageManager and fills a shared static list. Later calls return that same
 * list.
 */
package com.torvenix.downframework.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torvenix.downframework.data.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: app信息控制类
 */
public class AppInfoList {

    private static List<AppInfo> cachedApps;

    public static void clearCache() {
        cachedApps = null;
    }

    public static List<AppInfo> getInstalledApps(Context context) {
        List<PackageInfo> installedPackages = new ArrayList<>();

        // When the cache is already filled, installedPackages stays the empty list made above, so
        // the loop adds nothing and the cached list comes back unchanged; clearCache is the only
        // way to see apps installed or removed since then.
        if (cachedApps == null) {
            PackageManager packageManager = context.getPackageManager();
            installedPackages = packageManager.getInstalledPackages(0);
            cachedApps = new ArrayList<>();
        }
        //循环PackageInfo数据，获取所需的数据
        for (int i = 0; i < installedPackages.size(); i++) {
            PackageInfo packageInfo = installedPackages.get(i);
            String packagename = packageInfo.packageName;
            String version = packageInfo.versionName;
            int versioncode = packageInfo.versionCode;
            AppInfo app = new AppInfo();
            app.setApppackagename(packagename);
            app.setVersioncode(versioncode);
            app.setVersion(version);
            cachedApps.add(app);
        }
        return cachedApps;
    }
}
