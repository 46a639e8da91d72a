/*
 * Shows short toasts centred on the screen, either from a message or from a string resource looked
 * up through the given context.
 */
package com.pellanix.forum.log;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts shown in the middle of the screen.
 */
public class GravityToast {

    public static void show(Context context, String msg) {
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public static void showResId(Context context, int resId) {
        show(context, context.getString(resId));
    }
}
