package com.torvenix.pellanix.component.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the push SDK is initialized with. The SDK starts it to keep the push connection's
 * process alive; it does no work of its own and asks to be restarted when killed.
 */
public class KeepPushAliveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
