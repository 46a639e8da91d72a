/*
 * Binds BindTelActivity's view fields from a view source and wires its get-code and next-step
 * buttons to the activity's onClick through debounced listeners. bind looks up each required view
 * by id and casts it into the matching field. It stores the two clickable views in the returned
 * unbinder. A single later call to unbind detaches those listeners and nulls every bound field,
 * and a second call throws.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BindTelActivity$$ViewBinder<T extends BindTelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each clickable view can be stored in it as soon
    // as it is found.
    BindTelViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.inputTelEt = finder.castView((View) finder.findRequiredView(source, R.id.id_et_activity_bindTel_inputTel, "field 'inputTelEt'"), R.id.id_et_activity_bindTel_inputTel, "field 'inputTelEt'");
    target.usernameContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_til_activity_bindTel_inputUsernameContainer, "field 'usernameContainer'"), R.id.id_til_activity_bindTel_inputUsernameContainer, "field 'usernameContainer'");
    target.showTelErrTv = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_activity_bindTel_showTelErr, "field 'showTelErrTv'"), R.id.id_tv_activity_bindTel_showTelErr, "field 'showTelErrTv'");
    target.inputIdentifyingCodeEt = finder.castView((View) finder.findRequiredView(source, R.id.id_et_activity_bindTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'"), R.id.id_et_activity_bindTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'");
    target.inputIdentifyingCodeContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_til_activity_bindTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'"), R.id.id_til_activity_bindTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'");
    // The description names both the field and the click method, so an error about a missing view
    // reports both uses of this id.
    view = (View) finder.findRequiredView(source, R.id.id_btn_activity_bindTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = finder.castView(view, R.id.id_btn_activity_bindTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'");
    // The raw view is kept in the unbinder because unbindViews nulls target.getIdentifyingCodeBtn
    // and still needs this reference to remove the listener.
    unbinder.getIdentifyingCodeView = view;
    // The debouncing listener drops a rapid repeat tap, so one quick double tap does not start two
    // requests through onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showIdentifyingCodeErrTv = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_activity_bindTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'"), R.id.id_tv_activity_bindTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'");
    // The next-step id is bound to the completeBtn field, and both buttons share the same onClick,
    // which switches on the view id.
    view = (View) finder.findRequiredView(source, R.id.id_btn_activity_bindTel_nextStep, "field 'completeBtn' and method 'onClick'");
    target.completeBtn = finder.castView(view, R.id.id_btn_activity_bindTel_nextStep, "field 'completeBtn'");
    unbinder.nextStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_bindTel_actionBar, "field 'actionBar'"), R.id.id_bab_activity_bindTel_actionBar, "field 'actionBar'");
    return unbinder;
  }

  /**
   * The unbinder is built through this protected factory so a subclass binder can return its own
   * unbinder type.
   */
  protected BindTelViewUnbinder<T> createUnbinder(T target) {
    return new BindTelViewUnbinder<>(target);
  }

  /**
   * Holds the target only until unbind, plus the two views whose click listeners must be removed.
   */
  protected static class BindTelViewUnbinder<T extends BindTelActivity> implements Unbinder {
    private T target;

    View getIdentifyingCodeView;

    View nextStepView;

    protected BindTelViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of touching
      // views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Clearing the target after unbinding is what makes the guard above fire on any repeated
      // call.
      target = null;
    }

    protected void unbindViews(T target) {
      target.inputTelEt = null;
      target.usernameContainer = null;
      target.showTelErrTv = null;
      target.inputIdentifyingCodeEt = null;
      target.inputIdentifyingCodeContainer = null;
      // The listener is removed before the field is nulled so this view stops calling back into
      // the activity.
      getIdentifyingCodeView.setOnClickListener(null);
      target.getIdentifyingCodeBtn = null;
      target.showIdentifyingCodeErrTv = null;
      nextStepView.setOnClickListener(null);
      target.completeBtn = null;
      target.actionBar = null;
    }
  }
}
