// Stand-in for the Getui push SDK (not served): registers nothing with any server. deliver() lets a
// caller (a test, the start) hand a transparent message to the app's registered push intent service.
package com.igexin.sdk;

import android.content.Context;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private volatile Class<?> intentServiceClass;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
    }

    public void registerPushIntentService(Context context, Class<?> intentServiceClass) {
        this.intentServiceClass = intentServiceClass;
    }

    /**
     * Creates the registered intent service on the calling thread, attached to the application
     * context, and passes it the payload through onReceiveMessageData. Returns false when no
     * service has been registered.
     */
    public static boolean deliver(Context context, byte[] payload) {
        Class<?> serviceClass = INSTANCE.intentServiceClass;
        if (serviceClass == null) {
            return false;
        }
        GTIntentService service;
        try {
            service = (GTIntentService) serviceClass.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + serviceClass.getName(), e);
        }
        service.attach(context.getApplicationContext());
        service.onReceiveMessageData(service, new GTTransmitMessage(payload));
        return true;
    }
}
