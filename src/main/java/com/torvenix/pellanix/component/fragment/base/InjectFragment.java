/*
 * A base fragment that fills eventBus, commonClient and cashFlowClient from the application's
 * object graph, extended with getModules(), before the parent's onCreate runs. It keeps itself
 * registered on the shared bus only between onResume and onPause.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.os.Bundle;

import com.torvenix.pellanix.BamenApplication;
import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;

import dagger.ObjectGraph;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public abstract class InjectFragment extends BaseObserverFragment {
    @Inject protected EventBus eventBus;
    @Inject protected CommonClient commonClient;
    @Inject protected CashFlowClient cashFlowClient;

    /**
     * Keeps register and unregister in step, so neither call is made twice in a row.
     */
    private boolean registered;
    private ObjectGraph objectGraph;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so a subclass onCreate that calls super first
        // already has these fields set.
        injectDependencies();
        super.onCreate(savedInstanceState);

    }

    private void injectDependencies() {
        objectGraph = BamenApplication.fromContext(activity).getObjectGraph().plus(getModules());
        objectGraph.inject(this);
    }

    /**
     * Subclasses may override this to add modules on top of the application graph.
     */
    protected Object[] getModules() {
        return new Object[] { new BaseFragmentModule() };
    }

    /**
     * Works only after onCreate, because objectGraph is set there.
     */
    public <T> T injectObject(T object) {
        return objectGraph.inject(object);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (registered) {
            eventBus.unregister(this);
            registered = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!registered) {
            eventBus.register(this);
            registered = true;
        }
    }

    @Override
    public abstract int getLayoutId();


}
