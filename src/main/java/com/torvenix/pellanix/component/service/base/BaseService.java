/*
 * Base Android service that lets subclasses have their clients and event bus injected when the
 * service is created. onCreate extends the application's object graph with the modules from
 * getModules and then injects this instance. A subclass can therefore use the injected fields only
 * after its call to super.onCreate returns. Event bus registration in onStartCommand and onDestroy
 * depends on the registered flag.
 */
package com.torvenix.pellanix.component.service.base;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.LoginClient;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class BaseService extends Service {

    @Inject
    protected CommonClient commonClient;
    @Inject
    protected CashFlowClient cashFlowClient;
    @Inject
    protected LoginClient loginClient;
    @Inject
    protected EventBus eventBus;

    /**
     * Subclasses override this to supply their own modules, which are added onto the application
     * graph in onCreate.
     */
    protected Object[] getModules() {
        return new Object[] { new BaseServiceModule() };
    }

    private ObjectGraph objectGraph;

    private void injectDependencies() {
        objectGraph = BamenApplication.fromContext(this).getObjectGraph().plus(getModules());
        objectGraph.inject(this);
    }

    private boolean registered;

    @Override public void onCreate() {
        super.onCreate();
        injectDependencies();
    }

    /**
     * Returning null means clients cannot bind to this service.
     */
    @Override public IBinder onBind(Intent intent) {
        return null;
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        if (registered) {
            eventBus.register(this);
            registered = false;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }
}
