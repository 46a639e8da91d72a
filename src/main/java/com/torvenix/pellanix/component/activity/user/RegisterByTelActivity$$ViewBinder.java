/*
 * Binds the phone-registration activity's widgets by resource ID and routes four clickable views
 * to its onClick method. bind looks up each required view, casts it into the matching activity
 * field and, for the clickable ones, also keeps the view in a holder and attaches a debounced
 * listener. The returned holder is the Unbinder. Its unbind detaches those listeners and nulls
 * every bound field. It can run only once per bind.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class RegisterByTelActivity$$ViewBinder<T extends com.torvenix.pellanix.component.activity.user.RegisterByTelActivity> implements ViewBinder<T> {
  /**
   * Each lookup goes through the Finder against source, so the same code serves any root the
   * Finder understands. Every view here is required, so a missing ID fails the bind rather than
   * leaving a null field. The quoted description only labels the error message.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    RegisterByTelActivity$$ViewBinder.BindingHolder<T> holder = createHolder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_bab_activity_registerByTel_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_registerByTel_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.id_et_activity_registerByTel_inputTel, "field 'inputTelEt'");
    target.inputTelEt = finder.castView(view, R.id.id_et_activity_registerByTel_inputTel, "field 'inputTelEt'");
    view = finder.findRequiredView(source, R.id.id_til_activity_registerByTel_inputTelContainer, "field 'inputTelContainer'");
    target.inputTelContainer = finder.castView(view, R.id.id_til_activity_registerByTel_inputTelContainer, "field 'inputTelContainer'");
    view = finder.findRequiredView(source, R.id.id_tv_activity_registerByTel_showTelErr, "field 'showTelErrTv'");
    target.showTelErrTv = finder.castView(view, R.id.id_tv_activity_registerByTel_showTelErr, "field 'showTelErrTv'");
    view = finder.findRequiredView(source, R.id.id_et_activity_registerByTel_inputPassword, "field 'inputPassword'");
    target.inputPassword = finder.castView(view, R.id.id_et_activity_registerByTel_inputPassword, "field 'inputPassword'");
    view = finder.findRequiredView(source, R.id.id_til_activity_registerByTel_inputPasswordContainer, "field 'inputPasswordContainer'");
    target.inputPasswordContainer = finder.castView(view, R.id.id_til_activity_registerByTel_inputPasswordContainer, "field 'inputPasswordContainer'");
    view = finder.findRequiredView(source, R.id.id_tv_activity_registerByTel_showPasswordErr, "field 'showPasswordErrTv'");
    target.showPasswordErrTv = finder.castView(view, R.id.id_tv_activity_registerByTel_showPasswordErr, "field 'showPasswordErrTv'");
    view = finder.findRequiredView(source, R.id.id_et_activity_registerByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'");
    target.inputIdentifyingCodeEt = finder.castView(view, R.id.id_et_activity_registerByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'");
    view = finder.findRequiredView(source, R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'");
    target.inputIdentifyingCodeContainer = finder.castView(view, R.id.id_til_activity_registerByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'");
    view = finder.findRequiredView(source, R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'");
    target.showIdentifyingCodeErrTv = finder.castView(view, R.id.id_tv_activity_registerByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'");
    view = finder.findRequiredView(source, R.id.id_rb_activity_registerByTel_viewProtocols, "field 'viewProtocolsRb'");
    target.viewProtocolsRb = finder.castView(view, R.id.id_rb_activity_registerByTel_viewProtocols, "field 'viewProtocolsRb'");
    // For clickable views the lookup message names both the field and the method, since the view
    // serves both.
    view = finder.findRequiredView(source, R.id.id_tv_activity_registerByTel_protocols, "field 'protocolsTv' and method 'onClick'");
    target.protocolsTv = finder.castView(view, R.id.id_tv_activity_registerByTel_protocols, "field 'protocolsTv'");
    // The holder keeps its own reference to the clickable view so clearFields can still remove the
    // listener after the activity's field has been nulled.
    holder.protocolsView = view;
    // Debouncing listeners drop rapid repeat taps, so one tap on a button such as get-code or
    // next-step reaches onClick once. All four listeners forward to the same target.onClick, which
    // switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = finder.castView(view, R.id.id_btn_activity_registerByTel_nextStep, "field 'nextStepBtn'");
    holder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_TV_activity_registerByTel_useUsername, "field 'useUsernameTv' and method 'onClick'");
    target.useUsernameTv = finder.castView(view, R.id.id_TV_activity_registerByTel_useUsername, "field 'useUsernameTv'");
    holder.useUsernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = finder.castView(view, R.id.id_btn_activity_registerByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'");
    holder.getIdentifyingCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this holder and calls unbind on it when it tears down the views.
    return holder;
  }

  /**
   * createHolder is a protected factory, so a subclass can supply a holder that clears extra
   * bindings.
   */
  protected RegisterByTelActivity$$ViewBinder.BindingHolder<T> createHolder(T target) {
    return new RegisterByTelActivity$$ViewBinder.BindingHolder<T>(target);
  }

  /**
   * The holder owns the target reference until unbind. A null target marks the bindings as already
   * cleared.
   */
  protected static class BindingHolder<T extends com.torvenix.pellanix.component.activity.user.RegisterByTelActivity> implements Unbinder {
    private T target;

    View protocolsView;

    View nextStepView;

    View useUsernameView;

    View getIdentifyingCodeView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws here instead of clearing fields on a target that is already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.actionBar = null;
      target.inputTelEt = null;
      target.inputTelContainer = null;
      target.showTelErrTv = null;
      target.inputPassword = null;
      target.inputPasswordContainer = null;
      target.showPasswordErrTv = null;
      target.inputIdentifyingCodeEt = null;
      target.inputIdentifyingCodeContainer = null;
      target.showIdentifyingCodeErrTv = null;
      target.viewProtocolsRb = null;
      // Each listener is removed before its field is nulled, so the view no longer holds a
      // callback into the activity.
      protocolsView.setOnClickListener(null);
      target.protocolsTv = null;
      nextStepView.setOnClickListener(null);
      target.nextStepBtn = null;
      useUsernameView.setOnClickListener(null);
      target.useUsernameTv = null;
      getIdentifyingCodeView.setOnClickListener(null);
      target.getIdentifyingCodeBtn = null;
    }
  }
}
