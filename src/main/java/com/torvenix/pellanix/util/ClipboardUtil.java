/*
 * Copies text to the system clipboard and opens QQ's join-group page through a VIEW intent built
 * from a fixed URI prefix plus the encoded group key. copyQqGroupKey and joinQQGroup both use
 * startJoinGroup; the first copies the key when QQ cannot be opened, while the second only shows a
 * toast.
 */
package com.torvenix.pellanix.util;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * 剪贴板与 QQ 相关操作
 */
public class ClipboardUtil {

    /**
     * The group key is URI-encoded and appended at the end of this prefix by startJoinGroup.
     */
    private static final String JOIN_QQ_GROUP_URI =
            "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D";

    /**
     * 复制文本，不提示
     */
    public static void copyText(Context context, String text) {
        // When the clipboard service is unavailable, nothing is copied and no error is raised.
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager != null) {
            manager.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * 复制 QQ 号并提示
     */
    public static void copyQq(Context context, CharSequence qq) {
        // Empty or null input returns before copying, so no toast is shown.
        if (TextUtils.isEmpty(qq)) {
            return;
        }
        copyText(context, qq.toString());
        ToastUtil.showToast(context, "QQ号已复制到剪贴板");
    }

    /**
     * 用 QQ 群的 key 加群；手机上没有 QQ 时把 key 复制到剪贴板并提示
     */
    public static void copyQqGroupKey(Context context, CharSequence groupKey) {
        if (TextUtils.isEmpty(groupKey)) {
            return;
        }
        if (!startJoinGroup(context, groupKey.toString())) {
            copyText(context, groupKey.toString());
            ToastUtil.showToast(context, "未安装手机QQ，群号已复制到剪贴板");
        }
    }

    /**
     * 打开 QQ 加群页面，没有安装 QQ 时提示
     */
    public static void joinQQGroup(Context context, String groupKey) {
        // Unlike copyQqGroupKey, there is no empty check, so an empty key still opens the page
        // when an app handles the intent.
        if (!startJoinGroup(context, groupKey)) {
            ToastUtil.showToast(context, "未安装手机QQ或安装的版本不支持");
        }
    }

    private static boolean startJoinGroup(Context context, String groupKey) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(JOIN_QQ_GROUP_URI + Uri.encode(groupKey)));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // resolveActivity returns null when no installed app handles the URI, which here means QQ
        // is missing or too old.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }
}
