/*
 * Converts between dp and pixels using the display density from the given Context's resources.
 */
package com.torvenix.pellanix.util;

import android.content.Context;

/**
 * dp 与 px 的换算
 */
public class SizeUtils {

    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds: 10dp at density 2.75 is 27.5, which gives 28.
        return (int) (dp * density + 0.5f);
    }

    public static int dip2px(Context context, float dip) {
        return dp2px(context, dip);
    }

    public static float px2dp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
