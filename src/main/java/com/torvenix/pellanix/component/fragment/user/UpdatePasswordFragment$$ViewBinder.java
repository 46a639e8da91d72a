/*
 * Binds the password screen's two inputs, two error labels, confirm button and two visibility
 * checkboxes to the fragment, and returns an unbinder that undoes this. Each view is found by id
 * with findRequiredView, cast, and stored in its field. The three clickable views get a debouncing
 * listener that calls the fragment's onClick, and they are also kept in PasswordUnbinder. unbind
 * clears every field and removes those listeners, and it works only once.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class UpdatePasswordFragment$$ViewBinder<T extends UpdatePasswordFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    PasswordUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the view is
    // missing from the layout.
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_et_fragment_updatePassword_inputOldPassword, "field 'inputOldPasswordEt'"), R.id.id_et_fragment_updatePassword_inputOldPassword, "field 'inputOldPasswordEt'");
    target.inputOldPasswordEt = (TextInputEditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_fragment_updatePassword_showOldPasswordErr, "field 'showOldPasswordErrTv'"), R.id.id_tv_fragment_updatePassword_showOldPasswordErr, "field 'showOldPasswordErrTv'");
    target.showOldPasswordErrTv = (TextView) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_et_updatePassword_inputNewPassword, "field 'inputNewPasswordEt'"), R.id.id_et_updatePassword_inputNewPassword, "field 'inputNewPasswordEt'");
    target.inputNewPasswordEt = (TextInputEditText) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_updatePassword_showNewPasswordErr, "field 'showNewPasswordErrTv'"), R.id.id_tv_updatePassword_showNewPasswordErr, "field 'showNewPasswordErrTv'");
    target.showNewPasswordErrTv = (TextView) view;
    // Unlike the text passed to castView, the lookup text also names onClick, because this view is
    // bound both to a field and to a click handler.
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn' and method 'onClick'"), R.id.id_btn_updatePassword_confirm, "field 'comfirmBtn'");
    target.comfirmBtn = (Button) view;
    // Kept in the unbinder so the listener can be removed without going through the fragment's
    // field.
    viewBinding.confirmView = view;
    // DebouncingOnClickListener drops further clicks until the current one has been dispatched, so
    // a quick double tap on confirm is handled once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        // All three views call the same onClick, which tells them apart by view id.
        target.onClick(v);
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle' and method 'onClick'"), R.id.id_et_updatePassword_old_password_toggle, "field 'oldPasswordToggle'");
    target.oldPasswordToggle = (CheckBox) view;
    viewBinding.oldToggleView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.castView((View) finder.findRequiredView(source, R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle' and method 'onClick'"), R.id.id_et_updatePassword_password_toggle, "field 'newPasswordToggle'");
    target.newPasswordToggle = (CheckBox) view;
    viewBinding.newToggleView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    return viewBinding;
  }

  protected PasswordUnbinder<T> createUnbinder(T target) {
    return new PasswordUnbinder<T>(target);
  }

  protected static class PasswordUnbinder<T extends UpdatePasswordFragment> implements Unbinder {
    private T target;

    View confirmView;
    View oldToggleView;
    /**
     * These are the views that got click listeners in bind; only they need their listeners
     * removed.
     */
    View newToggleView;

    protected PasswordUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // After the first unbind the target is null, so any later call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.inputOldPasswordEt = null;
      target.showOldPasswordErrTv = null;
      target.inputNewPasswordEt = null;
      target.showNewPasswordErrTv = null;

      // Removing the listeners drops the reference to the fragment that each anonymous listener
      // holds.
      confirmView.setOnClickListener(null);
      target.comfirmBtn = null;
      oldToggleView.setOnClickListener(null);
      target.oldPasswordToggle = null;
      newToggleView.setOnClickListener(null);
      target.newPasswordToggle = null;
    }
  }
}
