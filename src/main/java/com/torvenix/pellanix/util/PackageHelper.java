/*
 * Queries PackageManager and ActivityManager for facts about apps: the current process name, and a
 * given package's icon, version name, label, requested permissions and first signature. A package
 * lookup that throws NameNotFoundException prints the trace and returns a fallback: null for icon
 * and permissions, the package name itself for version, label and signature. Only
 * getCurrentProcessName and getAppSignature are static; the other methods need an instance, though
 * they keep no state.
 */
package com.torvenix.pellanix.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;

public class PackageHelper {

    /**
     * Matches this process's pid against the running processes and returns that entry's name, or
     * "" when none matches.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                return processName;
            }
        }
        return processName;
    }

    /**
     * Flag 0 asks for no extra info; loadIcon falls back to a default icon when the app declares
     * none.
     */
    public Drawable getAppIcon(Context ctx, String packageName) {
        Drawable icon = null;
        PackageManager pm = null;
        try {
            pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            icon = appInfo.loadIcon(pm);
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return icon;
    }

    public String getAppVersionName(Context ctx, String packageName) {
        // The package name is the fallback when the package can't be found.
        String versionName = packageName;
        PackageManager pm = ctx.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public String getAppLabel(Context ctx, String packageName) {
        PackageManager pm = null;
        // The package name is the fallback label when lookup fails.
        String appLable = packageName;
        try {
            pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            appLable = appInfo.loadLabel(pm).toString();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return appLable;
    }

    /**
     * GET_PERMISSIONS is needed to fill requestedPermissions; the array is null when the package
     * requests none.
     */
    public String[] getRequestedPermissions(Context ctx, String packageName) {
        String[] rp = null;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(packageName,
                    PackageManager.GET_PERMISSIONS);
            rp = packageInfo.requestedPermissions;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return rp;
    }

    /**
     * Only the first signature is used, as hex text from toCharsString; a package with more
     * signers gives just the first.
     */
    public static String getAppSignature(Context ctx, String packageName) {
        String sig = packageName;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo info = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            sig = info.signatures[0].toCharsString();
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return sig;
    }
}
