/*
 * Dagger 1 binding that fills the fields of a DetailTagAdapter. attach looks up a CommonClient
 * binding and the members binding of BamenCommonAdapter. injectFields then sets commonClient and
 * lets that supertype binding inject its own members. attach has to run before injectMembers,
 * because both bindings are null until then.
 */
package com.torvenix.pellanix.component.adapter;

import com.torvenix.pellanix.data.CommonClient;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class AppListByTagAdapter$$InjectAdapter extends Binding implements MembersInjector {
  private Binding<CommonClient> commonClientBinding;
  private Binding<BaseDownloadAdapter> adapterBinding;

  @Override
  public void injectMembers(Object object) {
      injectFields((DetailTagAdapter)object);
  }

  public AppListByTagAdapter$$InjectAdapter() {
    // No provide key, so members injection only, and not a singleton. It is registered under the
    // AppListByTagAdapter members key while requiring DetailTagAdapter.
    super(null, "members/com.torvenix.pellanix.component.adapter.AppListByTagAdapter", false, DetailTagAdapter.class);
  }

  @Override
  public void attach(Linker linker) {
    commonClientBinding = (Binding<CommonClient>)linker.requestBinding("com.torvenix.pellanix.data.CommonClient", DetailTagAdapter.class, getClass().getClassLoader());
    // The trailing false, true make the supertype binding optional and library-level, so linking
    // does not fail if BamenCommonAdapter has no injections of its own.
    adapterBinding     = (Binding<BaseDownloadAdapter>)linker.requestBinding("members/com.torvenix.pellanix.component.adapter.BamenCommonAdapter", DetailTagAdapter.class, getClass().getClassLoader(), false, true);
  }
  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings) {
    injectMembersBindings.add(commonClientBinding);
    injectMembersBindings.add(adapterBinding);
  }

  public void injectFields(DetailTagAdapter object) {
    object.commonClient = commonClientBinding.get();
    adapterBinding.injectMembers(object);
  }
}
