package com.pellanix.forum.log;

import android.content.Context;

public class DimenUtils {

    /**
     * dp to whole pixels, rounded to the nearest pixel.
     */
    public static int contextDpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * A dimension resource of the app in pixels, read through the application context.
     */
    public static int getDimenPixelSize(int resId) {
        return AppContext.get().getResources().getDimensionPixelSize(resId);
    }

    /**
     * The system status bar height in pixels, or 0 when the system does not define one.
     */
    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
