/*
 * Dagger 1 members-injection binding for InjectActivity. attach looks up bindings by type key for
 * the four clients and EventBus, plus the members binding of BaseObserverFragmentActivity.
 * getDependencies reports them so the graph can be checked. injectMembers then fills each @Inject
 * field from its binding before injecting the superclass's members.
 */
package com.torvenix.pellanix.component.activity.base;

import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.H5Client;
import com.torvenix.pellanix.data.LoginClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Binding} and {@link MembersInjector} for {@code InjectActivity}.
 */
public final class InjectActivity$$InjectAdapter extends Binding<InjectActivity> implements MembersInjector<InjectActivity> {
  private Binding<CommonClient> commonClient;
  private Binding<CashFlowClient> cashFlowClient;
  private Binding<LoginClient> loginClient;
  private Binding<H5Client> h5Client;
  private Binding<EventBus> eventBus;
  private Binding<BaseObserverFragmentActivity> baseActivity;

  public InjectActivity$$InjectAdapter() {
    // The provide key is null because InjectActivity is abstract: Dagger never creates it, only
    // injects into it. Singleton is false.
    super(null, "members/com.torvenix.pellanix.component.activity.base.InjectActivity", false, InjectActivity.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    commonClient = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", InjectActivity.class, getClass().getClassLoader());
    cashFlowClient = (Binding<CashFlowClient>) linker.requestBinding("com.torvenix.pellanix.data.CashFlowClient", InjectActivity.class, getClass().getClassLoader());
    loginClient = (Binding<LoginClient>) linker.requestBinding("com.torvenix.pellanix.data.LoginClient", InjectActivity.class, getClass().getClassLoader());
    h5Client = (Binding<H5Client>) linker.requestBinding("com.torvenix.pellanix.data.H5Client", InjectActivity.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", InjectActivity.class, getClass().getClassLoader());
    // The trailing false lets the superclass binding exist with no @Inject fields at all, which is
    // the case for BaseObserverFragmentActivity.
    baseActivity = (Binding<BaseObserverFragmentActivity>) linker.requestBinding("members/com.torvenix.pellanix.component.activity.base.BaseObserverFragmentActivity", InjectActivity.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(commonClient);
    injectMembersBindings.add(cashFlowClient);
    injectMembersBindings.add(loginClient);
    injectMembersBindings.add(h5Client);
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(baseActivity);
  }

  /**
   * attach must have run first, because it assigns the bindings used here. Otherwise each get()
   * call meets a null field.
   */
  @Override
  public void injectMembers(InjectActivity object) {
    object.commonClient = commonClient.get();
    object.cashFlowClient = cashFlowClient.get();
    object.loginClient = loginClient.get();
    object.h5Client = h5Client.get();
    object.eventBus = eventBus.get();
    // Superclass members are injected after this class's own fields, through the superclass's own
    // binding.
    baseActivity.injectMembers(object);
  }
}
