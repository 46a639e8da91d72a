/*
 * Binds the nickname input and its error label from the layout to the fragment's fields, and
 * returns an unbinder that clears them. bind looks each view up by id, casts it to the field's
 * type and stores it. NicknameUnbinder keeps the target until unbind sets both fields back to
 * null.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * 修改昵称
 */
public class UpdateNicknameFragment$$ViewBinder<T extends UpdateNicknameFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    NicknameUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, and the quoted text names the field in that
    // error.
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_et_fragment_updateNickname_inputNickname, "field 'inputNicknameEt'"), R.id.id_et_fragment_updateNickname_inputNickname, "field 'inputNicknameEt'");
    target.inputNicknameEt = (TextInputEditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_fragment_updateNickname_showNicknameErr, "field 'showNicknameErrTv'"), R.id.id_tv_fragment_updateNickname_showNicknameErr, "field 'showNicknameErrTv'");
    target.showNicknameErrTv = (TextView) view;
    return viewBinding;
  }

  protected NicknameUnbinder<T> createUnbinder(T target) {
    return new NicknameUnbinder<T>(target);
  }

  protected static class NicknameUnbinder<T extends UpdateNicknameFragment> implements Unbinder {
    private T target;

    protected NicknameUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after release, so a second unbind call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.inputNicknameEt = null;
      target.showNicknameErrTv = null;
    }
  }
}
