/*
 * Binds the phone password-recovery screen: it finds each required view in a source, casts it to
 * its field's type, assigns it on the target activity, and sends both button clicks to the
 * target's onClick. bind creates a TelBindings holder before any lookup, stores the two clickable
 * views in it, and returns it. Calling unbind on that holder clears every assigned field and
 * removes the two listeners, so it must follow bind and can run only once.
 */
package com.torvenix.pellanix.component.activity.user;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class FindPasswordByTelActivity$$ViewBinder<T extends FindPasswordByTelActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made first so the clickable views can be saved into it during lookup; createBinding can be
    // overridden to return another holder.
    TelBindings<T> unbinder = createBinding(target);
    View view;
    // The field description is given to both the lookup and the cast so either failure can name
    // the field it concerns.
    target.actionBar = finder.castView((View) finder
        .findRequiredView(source, R.id.id_bab_activity_findByTel_actionBar, "field 'actionBar'"), R.id.id_bab_activity_findByTel_actionBar, "field 'actionBar'");
    target.inputTelEt = finder.castView((View) finder
        .findRequiredView(source, R.id.id_et_activity_findByTel_inputTel, "field 'inputTelEt'"), R.id.id_et_activity_findByTel_inputTel, "field 'inputTelEt'");
    target.inputTelContainer = finder.castView((View) finder
        .findRequiredView(source, R.id.id_til_activity_findByTel_inputTelContainer, "field 'inputTelContainer'"), R.id.id_til_activity_findByTel_inputTelContainer, "field 'inputTelContainer'");
    target.inputIdentifyingCodeEt = finder.castView((View) finder
        .findRequiredView(source, R.id.id_et_activity_findByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'"), R.id.id_et_activity_findByTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'");
    target.inputIdentifyingCodeContainer = finder.castView((View) finder
        .findRequiredView(source, R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'"), R.id.id_til_activity_findByTel_inputIdentifyingCodeContainer, "field 'inputIdentifyingCodeContainer'");
    // One local is reused for each clickable view, which is stored in three places: the target
    // field, the holder, and the listener setup.
    view = (View) finder
        .findRequiredView(source, R.id.id_btn_activity_findByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = finder.castView(view, R.id.id_btn_activity_findByTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'");
    unbinder.getIdentifyingCodeView = view;
    // The debouncing listener drops clicks that come in while an earlier click is still being
    // dispatched, so a double tap triggers one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        // Both buttons share target.onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    target.showIdentifyingCodeErrTv = finder.castView((View) finder
        .findRequiredView(source, R.id.id_tv_activity_findByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'"), R.id.id_tv_activity_findByTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'");
    view = (View) finder
        .findRequiredView(source, R.id.id_btn_activity_findByTel_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.id_btn_activity_findByTel_confirm, "field 'confirmBtn'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected TelBindings<T> createBinding(T target) {
    return new TelBindings<T>(target);
  }

  /**
   * Remembers the target and the views given listeners, so unbinding can undo precisely what bind
   * set.
   */
  protected static class TelBindings<T extends FindPasswordByTelActivity> implements Unbinder {
    private T target;

    View getIdentifyingCodeView;

    View confirmView;

    protected TelBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the holder as already unbound, and a repeat call throws rather than
      // working on cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    /**
     * Detaching each listener comes before nulling its button field, so the views no longer keep
     * the listeners that reference the target.
     */
    protected void unbindViews(T target) {
      target.actionBar = null;
      target.inputTelEt = null;
      target.inputTelContainer = null;
      target.inputIdentifyingCodeEt = null;
      target.inputIdentifyingCodeContainer = null;
      getIdentifyingCodeView.setOnClickListener(null);
      target.getIdentifyingCodeBtn = null;
      target.showIdentifyingCodeErrTv = null;
      confirmView.setOnClickListener(null);
      target.confirmBtn = null;
    }
  }
}
