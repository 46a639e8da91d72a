// Stand-in for the Getui push SDK (not served): the app's push callback service. Nothing arrives from
// outside; PushManager.deliver hands a message to the registered subclass.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    public GTIntentService() {
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage message);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage message);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Gives a service made by PushManager.deliver its base context. */
    void attach(Context base) {
        attachBaseContext(base);
    }
}
