/*
 * Creates UpdatePasswordFragment objects for the Dagger 1 graph and injects their fields. attach
 * resolves a CommonClient binding and the members binding of InjectFragment. get builds a fragment
 * and hands it to injectMembers, which assigns commonClient3 and then runs the superclass
 * injection.
 */
package com.torvenix.pellanix.component.fragment.user;

import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdatePasswordFragment$$InjectAdapter extends Binding<UpdatePasswordFragment> implements Provider<UpdatePasswordFragment>, MembersInjector<UpdatePasswordFragment> {
  private Binding<CommonClient> commonClient;
  private Binding<InjectFragment> supertype;

  public UpdatePasswordFragment$$InjectAdapter() {
    // Passes the provide key, the members/ key used for field-only injection, and false for the
    // singleton flag.
    super("com.torvenix.pellanix.component.fragment.user.UpdatePasswordFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdatePasswordFragment", false, UpdatePasswordFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    commonClient = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", UpdatePasswordFragment.class, getClass().getClassLoader());
    supertype = (Binding<InjectFragment>) linker.requestBinding("members/com.torvenix.pellanix.component.fragment.base.InjectFragment", UpdatePasswordFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go in the members set and none in getBindings, because the fragment takes no
    // constructor arguments.
    injectMembersBindings.add(commonClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdatePasswordFragment get() {
    UpdatePasswordFragment result = new UpdatePasswordFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdatePasswordFragment object) {
    object.commonClient3 = commonClient.get();
    supertype.injectMembers(object);
  }

}
