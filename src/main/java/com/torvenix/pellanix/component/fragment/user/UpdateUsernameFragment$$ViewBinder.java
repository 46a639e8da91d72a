/*
 * Butter Knife binder that finds the update-username layout's input field and error label in the
 * given source and assigns them to the fragment. findRequiredView fails when either view ID is
 * missing, so both views must exist in the layout. The returned unbinder nulls both fields and can
 * be used only once.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class UpdateUsernameFragment$$ViewBinder<T extends UpdateUsernameFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the views are looked up, and a subclass can override
    // createUnbinder to return an unbinder that clears more fields.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    target.inputUsernameEt = (TextInputEditText) finder.castView(
      (View) finder.findRequiredView(source, R.id.id_et_fragment_updateUsername_inputUsername, "field 'inputUsernameEt'"), R.id.id_et_fragment_updateUsername_inputUsername, "field 'inputUsernameEt'");
    target.showUsernameErrTv = (TextView) finder.castView(
      (View) finder.findRequiredView(source, R.id.id_tv_fragment_updateUsername_showTelErr, "field 'showUsernameErrTv'"), R.id.id_tv_fragment_updateUsername_showTelErr, "field 'showUsernameErrTv'");
    return unbinder;
  }

  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  /**
   * Unbinder that clears the views bound to the fragment.
   */
  protected static class FragmentUnbinder<T extends UpdateUsernameFragment> implements Unbinder {
    private T fragment;

    protected FragmentUnbinder(T fragment) {
      this.fragment = fragment;
    }

    @Override public final void unbind() {
      // Nulling the reference after clearing is what makes a second unbind throw instead of
      // clearing again.
      if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(fragment);
      fragment = null;
    }

    protected void clearFields(T fragment) {
      fragment.inputUsernameEt = null;
      fragment.showUsernameErrTv = null;
    }
  }
}
