package com.pellanix.forum.log;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Toasts shown with the application context, so presenters can show them without a view.
 * Calls from a background thread are posted to the main thread.
 */
public class ToastHelper {

    public static void showShort(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(AppContext.get(), msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
