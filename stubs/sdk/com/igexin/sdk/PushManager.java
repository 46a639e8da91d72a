// Stand-in for the Getui push SDK (not served): registers nothing with any server. Like the SDK it
// starts the app's push service on initialize and, once the app's intent service is registered,
// hands that service the device's client id. deliver() lets a caller (a test, the start) hand a
// transparent message to the app's registered push intent service.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    /** How long the SDK's registration takes before the client id arrives. */
    private static final long REGISTER_MS = 500;

    private volatile Class<?> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        context.startService(new Intent(context, userServiceClass));
    }

    public void registerPushIntentService(final Context context, Class<?> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                GTIntentService service = service(context);
                service.onReceiveClientId(service, clientId(context));
            }
        }, REGISTER_MS);
    }

    /** The device's client id: 32 hex digits, the same on every start of the app. */
    private static String clientId(Context context) {
        return UUID.nameUUIDFromBytes(context.getPackageName().getBytes()).toString().replace("-", "");
    }

    /**
     * Creates the registered intent service on the calling thread, attached to the application
     * context, and passes it the payload through onReceiveMessageData. Returns false when no
     * service has been registered.
     */
    public static boolean deliver(Context context, byte[] payload) {
        if (INSTANCE.intentServiceClass == null) {
            return false;
        }
        GTIntentService service = INSTANCE.service(context);
        service.onReceiveMessageData(service, new GTTransmitMessage(payload));
        return true;
    }

    private GTIntentService service(Context context) {
        GTIntentService service;
        try {
            service = (GTIntentService) intentServiceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + intentServiceClass.getName(), e);
        }
        service.attach(context.getApplicationContext());
        return service;
    }
}
