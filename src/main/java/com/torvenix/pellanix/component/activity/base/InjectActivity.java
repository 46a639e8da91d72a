/*
 * Base activity that builds a per-activity Dagger graph by plussing getModules() onto the
 * application's graph and injects its own clients and EventBus from it. It keeps that graph so
 * other objects can be injected later. While resumed, it is also registered with the injected
 * EventBus.
 */
package com.torvenix.pellanix.component.activity.base;

import android.os.Bundle;

import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.H5Client;
import com.torvenix.pellanix.data.LoginClient;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * 提供注入所需的modules.
 */
public abstract class InjectActivity extends BaseObserverFragmentActivity {

    private ObjectGraph objectGraph;

    @Inject
    protected CommonClient commonClient;
    @Inject
    protected CashFlowClient cashFlowClient;
    @Inject
    protected LoginClient loginClient;
    @Inject
    protected H5Client h5Client;
    @Inject
    protected EventBus eventBus;
    protected CommonClient userRequestManager;
    //标识是否注册eventBus
    private boolean registered;


    private void initGraph() {
        BamenApplication app = BamenApplication.fromContext(this);
        objectGraph = app.getObjectGraph().plus(getModules());
        objectGraph.inject(this);
        userRequestManager = commonClient;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Done before super.onCreate so the injected fields are already set when the parent
        // classes' onCreate runs.
        initGraph();

        super.onCreate(savedInstanceState);
    }

    //override this function if have other module
    protected Object[] getModules() {
        return new Object[]{
                new BaseModule()
        };
    }

    //注入方法
    public <T> T inject(T object) {
        // Uses the graph built in onCreate, so calling this any earlier fails on a null
        // objectGraph.
        return objectGraph.inject(object);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The flag keeps registration paired: it unregisters only after a register and never
        // registers twice.
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!registered) {
            eventBus.register(this);
            registered = true;
        }
    }

    @Override
    public abstract int getLayoutId();

    @Override
    public abstract void initViews();

}
