/*
 * Dagger 1 binding that builds UpdateUsernameFragment instances and fills their injected members.
 * attach must run first: it asks the linker for the CommonClient binding and for the members
 * binding of InjectFragment. get creates a fragment and passes it to injectMembers. injectMembers
 * sets the client field and then lets the parent's binding fill the fields InjectFragment
 * declares.
 */
package com.torvenix.pellanix.component.fragment.user;

import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class UpdateUsernameFragment$$InjectAdapter extends Binding<UpdateUsernameFragment>
    implements MembersInjector<UpdateUsernameFragment>, Provider<UpdateUsernameFragment> {
  private Binding<CommonClient> clientBinding;
  private Binding<InjectFragment> fragmentBinding;

  public UpdateUsernameFragment$$InjectAdapter() {
    // The first key lets the graph provide the fragment itself, the members/ key lets an existing
    // instance be injected, and false marks the binding as not a singleton.
    super("com.torvenix.pellanix.component.fragment.user.UpdateUsernameFragment", "members/com.torvenix.pellanix.component.fragment.user.UpdateUsernameFragment", false, UpdateUsernameFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    clientBinding = (Binding<CommonClient>) linker.requestBinding("com.torvenix.pellanix.data.CommonClient", UpdateUsernameFragment.class, getClass().getClassLoader());
    fragmentBinding = (Binding<InjectFragment>) linker.requestBinding("members/com.torvenix.pellanix.component.fragment.base.InjectFragment", UpdateUsernameFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(clientBinding);
    injectMembersBindings.add(fragmentBinding);
  }

  @Override
  public UpdateUsernameFragment get() {
    UpdateUsernameFragment result = new UpdateUsernameFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateUsernameFragment object) {
    object.client = clientBinding.get();
    // Without this call, fields declared on InjectFragment would stay unset even though client is
    // filled.
    fragmentBinding.injectMembers(object);
  }

}
