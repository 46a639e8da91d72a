/*
 * Lets Dagger's runtime fill an InjectFragment. attach looks up bindings by key for the three
 * injected field types and for BaseObserverFragment's members. injectMembers assigns the three
 * fields and then passes the same object to the parent binding. attach must run before
 * injectMembers, because the bindings start as null.
 */
package com.torvenix.pellanix.component.fragment.base;

import com.torvenix.pellanix.data.CashFlowClient;
import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Injector for com.torvenix.pellanix.component.fragment.base.InjectFragment
 */
public final class InjectFragment$$InjectAdapter extends Binding<InjectFragment> implements MembersInjector<InjectFragment> {
  private Binding<EventBus> eventBus;
  private Binding<CommonClient> commonClient;
  private Binding<CashFlowClient> cashFlowClient;
  private Binding<BaseObserverFragment> supertype;

  public InjectFragment$$InjectAdapter() {
    // A null provide key together with the "members/" key makes this a binding that injects
    // existing objects and never creates new ones.
    super(null, "members/com.torvenix.pellanix.component.fragment.base.InjectFragment", false, InjectFragment.class);
  }

  @Override public void attach(Linker linker) {
    eventBus = (Binding<EventBus>) linker.requestBinding("org.greenrobot.eventbus.EventBus", InjectFragment.class, getClass().getClassLoader());
    commonClient = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", InjectFragment.class, getClass().getClassLoader());
    cashFlowClient = (Binding<CashFlowClient>) linker.requestBinding("com.torvenix.pellanix.data.CashFlowClient", InjectFragment.class, getClass().getClassLoader());
    // The two flags let the parent have no @Inject members of its own and mark it as a library
    // binding.
    supertype = (Binding<BaseObserverFragment>) linker.requestBinding("members/com.torvenix.pellanix.component.fragment.base.BaseObserverFragment", InjectFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All four go into the members set, because they are needed only for injecting, not for
    // providing.
    injectMembersBindings.add(eventBus);
    injectMembersBindings.add(commonClient);
    injectMembersBindings.add(cashFlowClient);
    injectMembersBindings.add(supertype);
  }

  @Override public void injectMembers(InjectFragment object) {
    object.eventBus = eventBus.get();
    object.commonClient = commonClient.get();
    object.cashFlowClient = cashFlowClient.get();
    // The parent's fields are filled after this class's own fields.
    supertype.injectMembers(object);
  }

}
