/*
 * Process-wide singleton around LocalBroadcastManager; receivers register through it, and intents
 * sent through it reach only those receivers.
 */
package com.torvenix.pellanix.component.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 应用内广播：只在本进程内收发，外部应用收不到也发不进来
 */
public class BroadcastHelper {

    private static BroadcastHelper instance;

    private final LocalBroadcastManager manager;

    private BroadcastHelper(Context context) {
        // The application context is kept, so the singleton holds no activity; the context passed
        // to any later getInstance call is ignored.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    /**
     * synchronized so that two threads calling it first cannot each build an instance.
     */
    public static synchronized BroadcastHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BroadcastHelper(context);
        }
        return instance;
    }

    public void register(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void sendBroadcast(Intent intent) {
        manager.sendBroadcast(intent);
    }
}
