package com.pellanix.forum.log;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the forum helpers that have no context of their own
 * (toasts, dimension lookups).
 */
public class AppContext {

    private static Context context;

    public static void init(Application application) {
        context = application;
    }

    static Context get() {
        if (context == null) {
            throw new IllegalStateException("AppContext.init has not been called");
        }
        return context;
    }
}
