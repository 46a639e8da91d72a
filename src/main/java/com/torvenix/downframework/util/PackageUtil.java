/*
 * Wraps the PackageManager and ActivityManager calls used by the download framework. It installs
 * apps through the system installer, using a FileProvider URI on Android 7.0 and later, or through
 * a shell pm install. It also launches and uninstalls apps, looks up installed packages and sorts
 * them into system and third-party lists, and estimates the foreground app in a different way for
 * each API level. The two sorted lists and their size counter are static fields shared by every
 * caller and rebuilt on each query. Shell commands go through ShellUtils, and parseApkInfo turns
 * an apk on disk into the framework's AppInfo.
 */
package com.torvenix.downframework.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.ShellUtils.CommandResult;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 程序包相关工具方法，如安装卸载打开程序包的功能
 */
public class PackageUtil {

    /**
     * These lists are handed directly to callers of getThirdPartyPackages and getSystemPackages.
     * Each later call to either getter clears and refills them in place, so a list a caller keeps
     * changes under it.
     */
    private static List<PackageInfo> thirdPartyPackages = new ArrayList<>();
    private static List<PackageInfo> systemPackages = new ArrayList<>();
    /**
     * Size of the last package list that was sorted; it is consulted only to skip the rebuild when
     * both it and the new list are empty.
     */
    private static int cachedPackageCount = 0;

    /**
     * 使用隐式意图安装指定的应用程序
     *
     * @param context 上下文
     * @param file    要安装的应用程序的安装包
     */
    public static void installApk(final Context context, final File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the app's own package name plus ".FileProvider" and must match a
            // FileProvider declared in the app's manifest, or getUriForFile throws. The read grant
            // lets the installer open the content URI.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        // NEW_TASK lets this start an activity from a context that isn't an Activity, such as an
        // Application or a Service.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 打开指定包名的app
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static void launchApp(final Context context, final String packageName) {
        // 通过PackageManager包管理器获取应用程序的默认启动器
        PackageManager pm = context.getPackageManager();
        // 通过默认启动器进入应用程序
        Intent intent = pm.getLaunchIntentForPackage(packageName);
        // getLaunchIntentForPackage returns null for a package without a launcher activity, which
        // then is not opened. Exceptions from startActivity reach the caller here, unlike in
        // launchAppWithLog.
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 卸载指定应用程序
     *
     * @param context     上下文
     * @param packageName 程序包名
     */
    public static void uninstallApp(final Context context, final String packageName) {
        // ACTION_DELETE with a package: URI opens the system uninstall prompt, which the user
        // still has to confirm.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DELETE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(packageUri);
        context.startActivity(intent);
    }

    /**
     * 当前应用程序是否安装指定应用
     *
     * @param context     需要检测的应用的上下文
     * @param packageName 包名
     */
    public static boolean isPackageInstalled(final Context context, final String packageName) {
        PackageInfo packageInfo = null;

        try {
            // getPackageInfo throws NameNotFoundException for a package that isn't installed,
            // which leaves packageInfo null and makes the result false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 没有当前包名的应用
        }

        if (packageInfo == null) {
            // 没有安装
            return false;
        } else {
            // 已经安装
            return true;
        }
    }

    /**
     * 获取指定包名的PackageInfo
     *
     * @param context     需要检测的应用的上下文
     * @param packageName 包名
     */
    public static PackageInfo getPackageInfo(final Context context, final String packageName) {
        PackageInfo packageInfo = null;

        try {
            // Returns null instead of throwing when the package isn't installed.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // 没有当前包名的应用
        }
        return packageInfo;
    }

    /**
     * 获取所有第三方的packageInfos的子集
     *
     * @param context 需要检测的应用的上下文
     */
    public static List<PackageInfo> getThirdPartyPackages(Context context) {
        // Both getters query and sort every package again on each call, so the other list is
        // refreshed as a side effect.
        List<PackageInfo> packages = getInstalledPackages(context);
        classifyPackages(packages);
        return thirdPartyPackages;
    }

    /**
     * 获取所有系统app的packageInfos的子集
     *
     * @param context 需要检测的应用的上下文
     */
    public static List<PackageInfo> getSystemPackages(Context context) {
        List<PackageInfo> packages = getInstalledPackages(context);
        classifyPackages(packages);
        return systemPackages;
    }

    /**
     * 初始化系统的packages列表和第三方的packages列表
     *
     * @param packages 系统中所有已安装的packages列表
     */
    private static void classifyPackages(List<PackageInfo> packages) {
        // The lists are rebuilt on every call, except when nothing has been classified yet and
        // the package list is empty, in which case both lists are already empty.
        if (packages.isEmpty() && cachedPackageCount == 0) {
            // 直接返回，不需要做任何操作
        } else {
            // 重新遍历，分类加载
            cachedPackageCount = packages.size();
            thirdPartyPackages.clear();
            systemPackages.clear();
            for (PackageInfo packageInfo : packages) {
                // A package counts as a system app when FLAG_SYSTEM is set on its ApplicationInfo,
                // which includes updated system apps; every other package is third-party.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                    // 只有当前packageInfo不是系统的时候，才认为是第三方的
                    thirdPartyPackages.add(packageInfo);
                } else {
                    systemPackages.add(packageInfo);
                }
            }
        }
    }

    /**
     * 获取所有已安装的packages列表
     *
     * @param context 需要检测的应用的上下文
     */
    private static List<PackageInfo> getInstalledPackages(Context context) {
        // Flags 0 asks only for basic PackageInfo (package name, versions, applicationInfo),
        // without activities or permissions.
        return context.getPackageManager().getInstalledPackages(0);
    }

    /**
     * 隐式意图打开指定包名的app，并且同时输出log
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static void launchAppWithLog(final Context context, final String packageName) {
        // Unlike launchApp, any exception from the lookup or the start is caught and only printed,
        // so the caller never sees a failure.
        try {
            LogUtil.logInfo(PackageUtil.class, "packageName = " + packageName);
            // 通过PackageManager包管理器获取应用程序的默认启动器
            PackageManager pm = context.getPackageManager();
            // 通过默认启动器进入应用程序
            Intent intent = pm.getLaunchIntentForPackage(packageName);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断指定的app是否处于前台状态（Android 5.0 及以上仅判断是否已安装）
     *
     * @param context     上下文
     * @param packageName 包名
     */
    public static boolean isAppRunningForeground(Context context, String packageName) {


        // Up to KITKAT_WATCH (API 20), the base activity of the top task is compared with
        // packageName. Example: if the top task is based in com.a.b and packageName is com.a.b,
        // the result is true. From API 21 on, the result only says whether the package is
        // installed.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningTaskInfo> runningTaskInfoList = PackageUtil.getRunningTasks(context);
            // 只有顶部任务的baseActivity包名与指定包名相同才认为在前台
            if (!runningTaskInfoList.isEmpty()
                    && packageName.equals(runningTaskInfoList.get(0).baseActivity.getPackageName())) {
                return true;
            }
        } else {
            if (isPackageInstalled(context, packageName)) {
                return true;
            } else {
                return false;
            }

        }
        return false;
    }

    /**
     * 获取设备当前的正在运行的所有任务
     *
     * @param context 上下文
     */
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(final Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for at most the 10 most recent tasks; index 0 is the top task.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10);
        am.getRunningAppProcesses();

        return tasks;
    }

    /**
     * 使用shell命令查询当前焦点Activity并输出日志
     *
     * @param context 上下文
     */
    public static void dumpFocusedActivity(Context context) {
        String shellFormatter =
                "\n " + "dumpsys activity | grep %s";
        // Produces "\n dumpsys activity | grep 'mFocusedActivity'" and runs it through ShellUtils;
        // the CommandResult is only logged and nothing is returned.
        shellFormatter = String.format(shellFormatter, "'mFocusedActivity'");
        String shellCmd = shellFormatter;

        String[] commands = {shellCmd};
        LogUtil.logDebug("yyb", commands[0]);
        CommandResult result = ShellUtils.runCommand(commands, false, true);
        LogUtil.logDebug("yyb", result + "");
    }

    /**
     * 获取当前前台界面的标识
     * <p>
     * Android 5.0 以下返回顶部任务的 topActivity.className；
     * Android 5.0 及以上遍历所有正在运行的进程，返回前台且 processState 为 2 的进程名
     *
     * @param context 上下文
     */
    public static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = null;
        // A null context, or no ActivityManager service, gives null.
        if (context == null || (activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)) == null) {
            return null;
        }

        // 老版本的方法返回当前TaskInfo的前台activity.className
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.KITKAT_WATCH) {
            // Only the top task is fetched, and the class name of its topActivity is returned when
            // one is present.
            List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
            if (runningTaskInfos != null && !runningTaskInfos.isEmpty()) {
                ComponentName componentName = runningTaskInfos.get(0).topActivity;
                if (componentName != null) {
                    return componentName.getClassName();
                }
            }
        } else {
            // 新版本的方法返回的是当前前台的此app.processName
            Field processStateField;
            try {
                // processState is read by reflection from RunningAppProcessInfo; if the field
                // can't be found, the method returns null.
                processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
            } catch (Exception e) {
                return null;
            }
            List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
            if (processInfos == null || processInfos.isEmpty()) {
                return null;
            }
            // 返回进程状态前台的此app.processName
            for (ActivityManager.RunningAppProcessInfo app : processInfos) {
                // Only processes with IMPORTANCE_FOREGROUND are considered, and the first one
                // whose processState equals 2 is returned by its process name. If reflection fails
                // on any one of them, the method returns null instead of moving on to the next.
                if (app == null || app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    continue;
                }
                Integer processState = null;
                try {
                    processState = processStateField.getInt(app);
                } catch (Exception e) {
                    return null;
                }
                if (processState == null || processState != 2) {
                    continue;
                }
                return app != null ? app.processName : null;
            }
        }
        return null;
    }

    /**
     * 获取前台应用包名：Android 5.0 及以上遍历所有正在运行的进程，返回第一个前台进程的 pkgList[0]；
     * 以下版本返回顶部任务的包名。找不到或出错时返回空串
     */
    public static String getForegroundPackageName(Context context) {
        String topActivity = "";
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // SDK above 20 is the same split at API 21 that the other methods in this class use.
            if (android.os.Build.VERSION.SDK_INT > 20) {
                List<ActivityManager.RunningAppProcessInfo> pids = am.getRunningAppProcesses();
                if (pids != null) {
                    for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : pids) {
                        LogUtil.logDebug("yyb", "processInfo " + runningAppProcessInfo.importance);
                        LogUtil.logDebug("yyb", "processInfo " + runningAppProcessInfo.pkgList[0]);
                        // The first package name of each process is logged before the check. The
                        // first foreground process found wins, so when there are several, the
                        // order of the list decides.
                        if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            topActivity = runningAppProcessInfo.pkgList[0];
                            return topActivity;
                        }
                    }
                }
            } else {
                // On API 20 and lower, an empty task list or a null topActivity throws here, and
                // the catch below keeps the empty default.
                List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
                ComponentName cn = list.get(0).topActivity;
                topActivity = cn.getPackageName();
            }
        } catch (Exception e) {
            LogUtil.logError("yyb", "Exception " + e);
        }
        // Gives an empty string, not null, when nothing is found or an exception occurred.
        return topActivity;
    }

    /**
     * Uses the same choice as the API 21 branch of getTopActivityClassName, but with no version
     * check: the first foreground process whose processState is 2 wins. Reflection errors are
     * printed instead of ending the method. If the field lookup failed, getInt on the null field
     * throws inside the try, processState stays null and every process is skipped, so the result
     * is null.
     */
    public static String getForegroundProcessName(Context context) {
        Field processStateField = null;
        try {
            processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
        } catch (Exception e) {
            e.printStackTrace();
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processInfos = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo app : processInfos) {
            if (app.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                continue;
            }
            Integer processState = null;
            try {
                processState = processStateField.getInt(app);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (processState == null || processState != 2) {
                continue;
            }
            return app != null ? app.processName : null;
        }
        return null;
    }

    /******************************************** 静默安装 ********************************************/
    public static boolean installApkSilently(String apkAbsPath) {
        // 路径用单引号包起来，避免被shell解析
        String quotedPath = "'" + String.valueOf(apkAbsPath).replace("'", "'\\''") + "'";
        // The path is wrapped in single quotes, and each quote inside it is written as '\''.
        // Example: /sdcard/a'b.apk becomes '/sdcard/a'\''b.apk'. The -r flag replaces a package
        // that is already installed.
        String[] commands = {String.format("pm install -r %s", quotedPath)};
        LogUtil.logDebug("yyb", "commands = " + commands[0]);

        // Success is judged only from the command output: the result is true when successMsg
        // starts with "Success", which is what pm install prints on success.
        CommandResult result = ShellUtils.runCommand(commands, true, true);

        return result.successMsg != null && result.successMsg.startsWith("Success");
    }

    /**
     * 通过系统安装界面安装指定路径的apk
     */
    public static void installApkFromPath(Context context, String apkAbsolutePath) {
        File file = new File(apkAbsolutePath);
        // A missing file is logged and the method returns without starting anything.
        if (!file.exists()) {
            LogUtil.logError(PackageUtil.class, "文件不存在 " + apkAbsolutePath);
            return;
        }
        Intent install = new Intent();
        install.setAction(Intent.ACTION_VIEW);
        install.addCategory(Intent.CATEGORY_DEFAULT);
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri data;
        // 判断版本大于等于7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Uses the same FileProvider authority rule as installApk.
            data = FileProvider.getUriForFile(context, context.getPackageName() + ".FileProvider", file);
        } else {
            data = Uri.fromFile(file);
        }
        install.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(install);
    }


    /**
     * 当前操作系统是否可以静默安装
     */
    public static boolean canInstallSilently() {
        return false;
    }

    public static AppInfo parseApkInfo(Context context, String path) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        // Flags 0 reads only basic package data from the archive. A null result means the file is
        // missing or isn't an apk that can be parsed, and the method then returns null.
        PackageInfo packageInfo = pm.getPackageArchiveInfo(path, 0);
        if (packageInfo != null) {
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            // Setting sourceDir and publicSourceDir to the archive path lets loadLabel read the
            // label from the apk's own resources rather than from an installed copy.
            appInfo.sourceDir = path;
            appInfo.publicSourceDir = path;
            String appname = appInfo.loadLabel(pm).toString();
            String packname = packageInfo.packageName;

            String version = packageInfo.versionName;
            int versioncode = packageInfo.versionCode;

            AppInfo app = new AppInfo();
            app.setAppname(appname);
            app.setApppackagename(packname);
            app.setVersion(version);
            app.setVersioncode(versioncode);
            return app;
        }

        return null;
    }
}
