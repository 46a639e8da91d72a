/*
 * Answers two kinds of device questions: whether given packages are installed, checked through
 * PackageUtil, and which manufacturer family the phone belongs to, checked by lowercase substring
 * tests on Build fields. Each has* method scans one package list through firstInstalled, which
 * needs the application instance to exist. The manufacturer tests need no context.
 */
package com.torvenix.pellanix.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.torvenix.pellanix.BamenApplication;
import com.torvenix.downframework.util.PackageUtil;

import java.util.Locale;

/**
 * 应用是否已安装，以及手机厂商/系统管理类应用的判断（权限教程页按此选择要打开的设置界面）
 */
public class AppInstallChecker {

    // 游戏管理（游戏中心/游戏助手）
    static final String[] GAME_MANAGER_PACKAGES = {
            "com.huawei.gameassistant", "com.vivo.gamecube", "com.coloros.gamespace", "com.miui.securityadd"};

    // 自启动管理
    static final String[] AUTO_START_PACKAGES = {
            "com.coloros.safecenter", "com.oppo.safe", "com.letv.android.letvsafe", "com.yulong.android.coolsafe"};

    // 手机管家
    static final String[] PHONE_MANAGER_PACKAGES = {
            "com.huawei.systemmanager", "com.miui.securitycenter", "com.iqoo.secure", "com.meizu.safe",
            "com.tencent.qqpimsecure"};

    // 清理加速类应用
    static final String[] CLEANER_PACKAGES = {
            "com.qihoo360.mobilesafe", "com.cleanmaster.mguard_cn", "com.qihoo.cleandroid_cn"};

    // 桌面启动器（部分系统在桌面设置里管理权限）
    static final String[] LAUNCHER_PACKAGES = {
            "com.bbk.launcher2", "com.oppo.launcher", "com.huawei.android.launcher", "com.miui.home"};

    // 权限管理
    static final String[] PERMISSION_MANAGER_PACKAGES = {
            "com.lbe.security.miui", "com.huawei.permissionmanager", "com.samsung.android.sm"};

    /**
     * A null or empty name returns false before PackageUtil is called; isAppInstalled below is an
     * alias with identical behaviour.
     */
    public static boolean isInstalled(Context context, String packageName) {
        return !TextUtils.isEmpty(packageName) && PackageUtil.isPackageInstalled(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return isInstalled(context, packageName);
    }

    /**
     * Only presence matters here, so the order within each list does not change the result, only
     * which name firstInstalled returns.
     */
    public static boolean hasGameManager() {
        return firstInstalled(GAME_MANAGER_PACKAGES) != null;
    }

    public static boolean hasAutoStartManager() {
        return firstInstalled(AUTO_START_PACKAGES) != null;
    }

    public static boolean hasPhoneManager() {
        return firstInstalled(PHONE_MANAGER_PACKAGES) != null;
    }

    public static boolean hasCleanerApp() {
        return firstInstalled(CLEANER_PACKAGES) != null;
    }

    public static boolean hasAppLauncher() {
        return firstInstalled(LAUNCHER_PACKAGES) != null;
    }

    public static boolean hasPermissionManager() {
        return firstInstalled(PERMISSION_MANAGER_PACKAGES) != null;
    }

    /** 小米非 Note 系列 */
    public static boolean isXiaomiHandy() {
        // isXiaomiHandy and isXiaomiNote split the devices that pass isXiaomi by whether the
        // lowercased model contains "note", so exactly one of the two is true for such a device.
        return isXiaomi() && !model().contains("note");
    }

    /** 小米 / 红米 Note 系列 */
    public static boolean isXiaomiNote() {
        return isXiaomi() && model().contains("note");
    }

    public static boolean isHuawei() {
        String manufacturer = manufacturer();
        // These are substring tests: any manufacturer string containing either word matches, not
        // only an exact name.
        return manufacturer.contains("huawei") || manufacturer.contains("honor");
    }

    public static boolean isMeizu() {
        return manufacturer().contains("meizu");
    }

    /** 非魅族手机上刷的 Flyme 系统 */
    public static boolean isFlyme() {
        // Excludes devices that pass isMeizu and requires a non-null Build.DISPLAY, so a null
        // display string returns false rather than throwing.
        return !isMeizu() && Build.DISPLAY != null && Build.DISPLAY.toLowerCase(Locale.US).contains("flyme");
    }

    /** 其他有自己悬浮窗管理的厂商系统 */
    public static boolean isCustomVendorRom() {
        String manufacturer = manufacturer();
        return manufacturer.contains("oppo") || manufacturer.contains("vivo") || manufacturer.contains("qiku")
                || manufacturer.contains("360") || manufacturer.contains("letv") || manufacturer.contains("smartisan");
    }

    /** packages 中第一个已安装的包名，都没有时为 null */
    static String firstInstalled(String[] packages) {
        // Without an application instance no lookup is attempted and null is returned, so every
        // has* method reports false in that case.
        Context context = BamenApplication.getInstance();
        if (context == null) {
            return null;
        }
        // Returns at the first installed name, so earlier entries in a list take precedence.
        for (String packageName : packages) {
            if (PackageUtil.isPackageInstalled(context, packageName)) {
                return packageName;
            }
        }
        return null;
    }

    private static boolean isXiaomi() {
        return manufacturer().contains("xiaomi");
    }

    private static String manufacturer() {
        // A null Build field becomes an empty string, which none of the non-empty contains tests
        // match; Locale.US keeps the lowercasing independent of the device language.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
    }

    private static String model() {
        return Build.MODEL == null ? "" : Build.MODEL.toLowerCase(Locale.US);
    }
}
