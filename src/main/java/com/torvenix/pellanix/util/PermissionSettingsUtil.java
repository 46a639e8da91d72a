/*
 * Checks whether the app may draw over other apps, and opens system or vendor settings screens for
 * that permission and for some manager apps. Every launch goes through start(), which resolves the
 * intent before starting it; startOrDefault and openInstalledApp fall back to openDefaultSettings,
 * which in turn falls back to the general settings screen. The Xiaomi entry first tries the newer
 * permission editor and then the older one before falling back.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;

import java.lang.reflect.Method;

/**
 * 悬浮窗权限的检测，以及打开各厂商的权限 / 管理界面。
 * 厂商界面打不开时退回本应用的系统设置详情页。
 */
public class PermissionSettingsUtil {

    // AppOpsManager.OP_SYSTEM_ALERT_WINDOW
    private static final int OP_SYSTEM_ALERT_WINDOW = 24;

    /**
     * 是否有悬浮窗（显示在其他应用上层）的权限
     */
    public static boolean checkPermissionSettings(Context context) {
        // From Android 6.0 the overlay permission has its own API, so the hidden app-op check is
        // skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(context);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // checkOp is looked up by reflection with this op code, and Binder.getCallingUid
                // outside a binder call returns this app's own uid.
                Method checkOp = AppOpsManager.class.getMethod("checkOp", int.class, int.class, String.class);
                int mode = (Integer) checkOp.invoke(manager, OP_SYSTEM_ALERT_WINDOW, Binder.getCallingUid(),
                        context.getPackageName());
                return mode == AppOpsManager.MODE_ALLOWED;
            } catch (Exception e) {
                // If reflection fails, and on systems before 4.4, the permission is reported as
                // granted.
                return true;
            }
        }
        return true;
    }

    public static void openXiaomiHandyFloatSettings(Activity activity) {
        // MIUI 8 及以上
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        // If the MIUI 8 editor cannot start, the MIUI 6/7 editor is tried, and then the app
        // details page.
        if (!start(activity, intent)) {
            openXiaomiNoteFloatSettings(activity);
        }
    }

    public static void openXiaomiNoteFloatSettings(Activity activity) {
        // MIUI 6、7
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
        intent.putExtra("extra_pkgname", activity.getPackageName());
        startOrDefault(activity, intent);
    }

    public static void openHuaweiFloatSettings(Activity activity) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager",
                "com.huawei.systemmanager.addviewmonitor.AddViewMonitorActivity"));
        startOrDefault(activity, intent);
    }

    public static void openMeizuFloatSettings(Activity activity) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("packageName", activity.getPackageName());
        startOrDefault(activity, intent);
    }

    public static void openFlymeFloatSettings(Activity activity) {
        // Same screen as Meizu; this alias simply forwards.
        openMeizuFloatSettings(activity);
    }

    /**
     * No vendor-specific screen; uses the system overlay setting path.
     */
    public static void openCustomVendorRomFloatSettings(Activity activity) {
        openDefaultFloatSettings(activity);
    }

    /**
     * 系统的悬浮窗设置（Android 6.0 及以上），更早的系统打开应用详情页
     */
    public static void openDefaultFloatSettings(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + activity.getPackageName()));
            startOrDefault(activity, intent);
        } else {
            openDefaultSettings(activity);
        }
    }

    public static void openGameManager(Activity activity) {
        openInstalledApp(activity, AppInstallChecker.GAME_MANAGER_PACKAGES);
    }

    public static void openAutoStartManager(Activity activity) {
        openInstalledApp(activity, AppInstallChecker.AUTO_START_PACKAGES);
    }

    public static void openPhoneManager(Activity activity) {
        openInstalledApp(activity, AppInstallChecker.PHONE_MANAGER_PACKAGES);
    }

    public static void openCleanerApp(Activity activity) {
        openInstalledApp(activity, AppInstallChecker.CLEANER_PACKAGES);
    }

    public static void openAppLauncher(Activity activity) {
        openInstalledApp(activity, AppInstallChecker.LAUNCHER_PACKAGES);
    }

    public static void openPermissionManager(Activity activity) {
        openInstalledApp(activity, AppInstallChecker.PERMISSION_MANAGER_PACKAGES);
    }

    /**
     * 本应用的系统设置详情页
     */
    public static void openDefaultSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + activity.getPackageName()));
        if (!start(activity, intent)) {
            // If even the app details page cannot start, the general settings screen is tried;
            // when both fail, nothing opens.
            start(activity, new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private static void openInstalledApp(Activity activity, String[] packages) {
        String packageName = AppInstallChecker.firstInstalled(packages);
        // A null package from AppInstallChecker, or a package with no launch intent, falls back to
        // this app's details page.
        Intent intent = packageName == null ? null
                : activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            openDefaultSettings(activity);
        } else {
            startOrDefault(activity, intent);
        }
    }

    private static void startOrDefault(Activity activity, Intent intent) {
        if (!start(activity, intent)) {
            openDefaultSettings(activity);
        }
    }

    private static boolean start(Activity activity, Intent intent) {
        // An intent that no installed activity handles returns false before startActivity is
        // called, so no exception is needed for that case.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            return false;
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            // 厂商界面未导出或不存在
            return false;
        }
    }
}
