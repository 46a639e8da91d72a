/*
 * Provides UpdateNicknameFragment instances to the Dagger 1 object graph and fills their injected
 * fields. attach must run first, because it looks up both the CommonClient binding and the members
 * binding of InjectFragment. get builds a fragment with the no-argument constructor and passes it
 * to injectMembers. injectMembers sets commonClient2 and then lets the superclass binding fill the
 * InjectFragment fields.
 */
package com.torvenix.pellanix.component.fragment.user;

import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateNicknameFragment$$InjectAdapter extends Binding<UpdateNicknameFragment> implements Provider<UpdateNicknameFragment>, MembersInjector<UpdateNicknameFragment> {
  private Binding<CommonClient> commonClient;
  private Binding<InjectFragment> supertype;

  public UpdateNicknameFragment$$InjectAdapter() {
    super("com.torvenix.pellanix.component.fragment.user.UpdateNicknameFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateNicknameFragment", false, UpdateNicknameFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    commonClient = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", UpdateNicknameFragment.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of InjectFragment, not for a way to construct
    // one.
    supertype = (Binding<InjectFragment>) linker.requestBinding("members/com.torvenix.pellanix.component.fragment.base.InjectFragment", UpdateNicknameFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(commonClient);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateNicknameFragment get() {
    UpdateNicknameFragment result = new UpdateNicknameFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateNicknameFragment object) {
    // The subclass field is set before the superclass fields. Both bindings come from attach, so
    // calling this before attach fails with a NullPointerException on commonClient.
    object.commonClient2 = commonClient.get();
    supertype.injectMembers(object);
  }

}
