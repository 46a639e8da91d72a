/*
 * Creates BaseService objects for a Dagger 1 object graph and fills their four injected fields.
 * The linker first calls attach, which resolves a binding for each field's type from its key
 * string. getDependencies then reports those bindings as members-injection dependencies. get
 * builds a fresh BaseService and passes it to injectMembers, which copies one value from each
 * binding into the matching field. attach must run before get or injectMembers, because the
 * binding fields stay null until it does.
 */
package com.torvenix.pellanix.component.service.base;

import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.LoginClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A {@link Binding} that creates instances of {@code BaseService} and injects
 * its fields.
 */
public final class BaseService$$InjectAdapter extends Binding<BaseService>
  implements MembersInjector<BaseService>, Provider<BaseService> {
  /**
   * Bindings resolved in attach; each one supplies the value for the BaseService field with the
   * same name.
   */
  private Binding<CommonClient> commonClient;
  private Binding<CashFlowClient> cashFlowClient;
  private Binding<LoginClient> loginClient;
  private Binding<EventBus> eventBus;

  public BaseService$$InjectAdapter() {
    // The first key names the provided type and the second its members injector. NOT_SINGLETON
    // marks the binding as unscoped, which matches get building a new instance on every call.
    super("com.torvenix.pellanix.component.service.base.BaseService", "members/com.torvenix.pellanix.component.service.base.BaseService", NOT_SINGLETON, BaseService.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    commonClient = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", BaseService.class, getClass().getClassLoader());
    cashFlowClient = (Binding<CashFlowClient>) linker.requestBinding("com.torvenix.pellanix.data.CashFlowClient", BaseService.class, getClass().getClassLoader());
    loginClient = (Binding<LoginClient>) linker.requestBinding("com.torvenix.pellanix.data.LoginClient", BaseService.class, getClass().getClassLoader());
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", BaseService.class, getClass().getClassLoader());
  }

  /**
   * Adds the bindings needed to inject the members of {@code BaseService}.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(commonClient);
    injectMembersBindings.add(cashFlowClient);
    injectMembersBindings.add(loginClient);
    injectMembersBindings.add(eventBus);
  }

  @Override
  public BaseService get() {
    BaseService result = new BaseService();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BaseService object) {
    object.commonClient = commonClient.get();
    object.cashFlowClient = cashFlowClient.get();
    object.loginClient = loginClient.get();
    object.eventBus = eventBus.get();
  }

}
