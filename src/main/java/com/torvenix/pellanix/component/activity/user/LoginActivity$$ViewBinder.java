/*
 * Wires LoginActivity's layout views into its fields and its click handler, the binding
 * ButterKnife performs for the activity's @BindView and @OnClick annotations. bind looks up each
 * view in source through the Finder, casts it to the field's type and assigns it on the target.
 * Five clickable views also get a debounced listener that forwards to target.onClick. The returned
 * ViewUnbinder keeps those five views so it can later detach their listeners and null every bound
 * field. bind must run before the activity touches any bound field, and unbind may run only once
 * per binding.
 */
package com.torvenix.pellanix.component.activity.user;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is bound;
    // newUnbinder is the hook a subclass can override to supply its own ViewUnbinder.
    ViewUnbinder<T> unbinder = newUnbinder(target);
    View view;
    // findRequiredView fails with the given description when the id is absent from source, so a
    // layout missing any of these ids stops binding at that view rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.id_bab_activity_login_actionBar, "field 'backActionBar'");
    target.backActionBar = finder.castView(view, R.id.id_bab_activity_login_actionBar, "field 'backActionBar'");
    view = finder.findRequiredView(source, R.id.id_et_activity_login_inputUsername, "field 'inputUsernameEt'");
    target.inputUsernameEt = finder.castView(view, R.id.id_et_activity_login_inputUsername, "field 'inputUsernameEt'");
    view = finder.findRequiredView(source, R.id.id_et_activity_login_inputPassword, "field 'inputPasswordEt'");
    target.inputPasswordEt = finder.castView(view, R.id.id_et_activity_login_inputPassword, "field 'inputPasswordEt'");
    // The description names both the field and the handler because this view serves both; the same
    // view is stored on the unbinder so its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv' and method 'onClick'");
    target.goRegisterTv = finder.castView(view, R.id.id_tv_activity_login_goRegister, "field 'goRegisterTv'");
    unbinder.goRegisterView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick, so a double tap
    // reaches onClick once; each listener passes the view itself so onClick can switch on its id.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_findPassword, "field 'findPasswordTv' and method 'onClick'");
    target.findPasswordTv = finder.castView(view, R.id.id_tv_activity_login_findPassword, "field 'findPasswordTv'");
    unbinder.findPasswordView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_btn_activity_login_login, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = finder.castView(view, R.id.id_btn_activity_login_login, "field 'loginBtn'");
    unbinder.loginView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_til_activity_login_inputUsernameContainer, "field 'inputUsernameContainer'");
    target.inputUsernameContainer = finder.castView(view, R.id.id_til_activity_login_inputUsernameContainer, "field 'inputUsernameContainer'");
    view = finder.findRequiredView(source, R.id.id_til_activity_login_inputPasswordContainer, "field 'inputPasswordContainer'");
    target.inputPasswordContainer = finder.castView(view, R.id.id_til_activity_login_inputPasswordContainer, "field 'inputPasswordContainer'");
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_showUsernameErr, "field 'showUsernameErrTv'");
    target.showUsernameErrTv = finder.castView(view, R.id.id_tv_activity_login_showUsernameErr, "field 'showUsernameErrTv'");
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_showPasswordErr, "field 'showPasswordErrTv'");
    target.showPasswordErrTv = finder.castView(view, R.id.id_tv_activity_login_showPasswordErr, "field 'showPasswordErrTv'");
    view = finder.findRequiredView(source, R.id.iv_activity_login_password_toggle, "field 'passwordToggle' and method 'onClick'");
    target.passwordToggle = finder.castView(view, R.id.iv_activity_login_password_toggle, "field 'passwordToggle'");
    unbinder.passwordToggleView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is bound only for its click handler: LoginActivity has no field for it, so only
    // the unbinder keeps a reference.
    view = finder.findRequiredView(source, R.id.id_tv_activity_login_oneKeyRegister, "method 'onClick'");
    unbinder.oneKeyRegisterView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected ViewUnbinder<T> newUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that received listeners, so unbinding can undo exactly what
   * bind attached.
   */
  protected static class ViewUnbinder<T extends LoginActivity> implements Unbinder {
    private T target;

    /**
     * Each of these five view fields is set in bind before its listener is attached and read in
     * unbindViews; they stay null until bind has run.
     */
    View goRegisterView;

    View findPasswordView;

    View loginView;

    View passwordToggleView;

    View oneKeyRegisterView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a binding that is already unbound, so a second unbind call throws
      // instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target after unbindViews drops the activity reference and arms the check
      // above.
      target = null;
    }

    /**
     * Nulls the activity's bound fields and removes the five click listeners; oneKeyRegisterView
     * has no matching field, so only its listener is removed.
     */
    protected void unbindViews(T target) {
      target.backActionBar = null;
      target.inputUsernameEt = null;
      target.inputPasswordEt = null;
      goRegisterView.setOnClickListener(null);
      target.goRegisterTv = null;
      findPasswordView.setOnClickListener(null);
      target.findPasswordTv = null;
      loginView.setOnClickListener(null);
      target.loginBtn = null;
      target.inputUsernameContainer = null;
      target.inputPasswordContainer = null;
      target.showUsernameErrTv = null;
      target.showPasswordErrTv = null;
      passwordToggleView.setOnClickListener(null);
      target.passwordToggle = null;
      oneKeyRegisterView.setOnClickListener(null);
    }
  }
}
