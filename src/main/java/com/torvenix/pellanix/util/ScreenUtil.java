/*
 * Reads the screen height and the status-bar height from an Activity's resources and window, and
 * switches the window to full screen with the display kept on.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕尺寸与状态栏
 */
public class ScreenUtil {

    /**
     * 状态栏高度（像素）。优先取系统的 status_bar_height 尺寸，取不到时用窗口可见区域的顶端。
     */
    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the lookup misses; that case, and a zero-height dimension,
        // both fall through to the visible-frame measurement.
        if (resId > 0) {
            int height = activity.getResources().getDimensionPixelSize(resId);
            if (height > 0) {
                return height;
            }
        }
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The fallback uses the top edge of the window's visible display frame, so its result
        // depends on the window's current layout.
        return frame.top;
    }

    public static int getScreenHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.heightPixels;
    }

    /**
     * 引导页全屏显示：隐藏状态栏并保持屏幕常亮
     */
    public static void applyScreenSetting(Activity activity) {
        Window window = activity.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
}
