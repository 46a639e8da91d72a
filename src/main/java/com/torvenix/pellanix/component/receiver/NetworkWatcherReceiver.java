/*
 * Broadcast receiver whose onReceive is empty, so every broadcast it receives is ignored.
 */
package com.torvenix.pellanix.component.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NetworkWatcherReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
