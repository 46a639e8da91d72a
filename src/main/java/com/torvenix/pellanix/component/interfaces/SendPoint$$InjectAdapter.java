/*
 * Dagger 1 members injector for SendPoint: attach resolves the CommonClient binding, and
 * injectMembers assigns it to the client field. The null provide key means the graph cannot build
 * SendPoint itself and can only inject an instance that already exists, which matches its private
 * constructor.
 */
package com.torvenix.pellanix.component.interfaces;

import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class SendPoint$$InjectAdapter extends Binding<SendPoint> implements MembersInjector<SendPoint> {
  private Binding<CommonClient> clientBinding;

  public SendPoint$$InjectAdapter() {
    super(null, "members/com.torvenix.pellanix.component.interfaces.SendPoint", false, SendPoint.class);
  }

  @Override
  public void attach(Linker linker) {
    clientBinding = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", SendPoint.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientBinding);
  }

  @Override
  public void injectMembers(SendPoint object) {
    object.client = clientBinding.get();
  }

}
