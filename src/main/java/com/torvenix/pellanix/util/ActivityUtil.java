/*
 * Decides whether a back press is absorbed by the activity's fragments before the activity handles
 * it itself.
 */
package com.torvenix.pellanix.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 主界面返回键的预处理
 */
public class ActivityUtil {

    private static final String EXIT_DIALOG_TAG = "exit";

    /**
     * 返回键先交给界面内的层级处理：退出对话框已显示时不再处理；有返回栈时弹出一层。
     * 已处理返回 true，调用者不再继续。
     */
    public static boolean interceptBackPressed(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment exitDialog = manager.findFragmentByTag(EXIT_DIALOG_TAG);
        // Checked before the back stack, so a back press while the exit dialog is showing pops
        // nothing.
        if (exitDialog != null && exitDialog.isAdded()) {
            return true;
        }
        if (manager.getBackStackEntryCount() > 0) {
            manager.popBackStack();
            return true;
        }
        return false;
    }
}
