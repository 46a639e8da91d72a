/*
 * Shows toasts for the outcome of a share made through the Umeng share SDK. On failure, it checks
 * whether the client app for the chosen platform is installed and explains the failure.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;

import com.torvenix.downframework.util.PackageUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享结果的提示
 */
public class ShareHelper {

    public static void showShareSuccess(Activity activity) {
        ToastUtil.showToast(activity, "分享成功");
    }

    public static void showShareCancelled(Activity activity) {
        ToastUtil.showToast(activity, "分享已取消");
    }

    /**
     * 分享失败时调用：目标平台的客户端没有安装时提示安装，否则提示分享失败
     */
    public static void checkShareInstalled(Activity activity, SHARE_MEDIA platform) {
        String packageName;
        String appName;
        // The two platforms in each pair share one client package. Any platform outside these
        // branches leaves packageName null.
        if (platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE) {
            packageName = "com.tencent.mobileqq";
            appName = "QQ";
        } else if (platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
            packageName = "com.tencent.mm";
            appName = "微信";
        } else if (platform == SHARE_MEDIA.SINA) {
            packageName = "com.sina.weibo";
            appName = "微博";
        } else {
            packageName = null;
            appName = null;
        }
        // The install check runs only for mapped platforms; an unmapped platform or an installed
        // client gets the generic failure toast.
        if (packageName != null && !PackageUtil.isPackageInstalled(activity, packageName)) {
            ToastUtil.showToast(activity, "未安装" + appName + "客户端，无法分享");
        } else {
            ToastUtil.showToast(activity, "分享失败");
        }
    }
}
