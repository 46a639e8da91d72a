/*
 * Colors or clears the status bar on API 21 and later by changing the Activity's window flags; on
 * older versions every call returns without doing anything. setColor can darken the color, as if
 * black were laid over it, using the factor computed in darken.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色（Android 5.0 及以上生效）
 */
public class StatusBarUtil {

    /**
     * 状态栏设为 color，alpha（0-255）是叠在上面的黑色的不透明度，0 表示原色。
     */
    public static void setColor(Activity activity, int color, int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // FLAG_TRANSLUCENT_STATUS has to be cleared and system-bar background drawing turned on;
        // without both, setStatusBarColor has no visible effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(darken(color, alpha));
    }

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        setColor(activity, color, alpha);
    }

    /**
     * 透明状态栏，内容延伸到状态栏下面
     */
    public static void setTranslucent(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags let the content lay out behind the status bar while the bar itself stays
        // shown.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    private static int darken(int color, int alpha) {
        if (alpha <= 0) {
            return color;
        }
        // The overlay strength is clamped to 255. With color (200,100,50) and alpha 128, the
        // factor is about 0.498, which gives (100,50,25); the result is always opaque.
        float factor = 1 - Math.min(alpha, 255) / 255f;
        int red = (int) (Color.red(color) * factor + 0.5);
        int green = (int) (Color.green(color) * factor + 0.5);
        int blue = (int) (Color.blue(color) * factor + 0.5);
        return Color.argb(255, red, green, blue);
    }
}
