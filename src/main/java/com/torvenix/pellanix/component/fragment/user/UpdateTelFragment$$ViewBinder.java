/*
 * Binds the seven views of UpdateTelFragment's layout into its fields and routes clicks on the
 * get-code and confirm buttons to the fragment's onClick. Each view is found by resource ID
 * through the Finder and cast to its field type. The two clickable views are also kept on the
 * Unbinder so their listeners can be detached later. Unbinding is allowed once; it nulls every
 * field and removes both listeners.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class UpdateTelFragment$$ViewBinder<T extends com.torvenix.pellanix.component.fragment.user.UpdateTelFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    UpdateTelUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the ID is absent, so binding stops
    // at the first missing view.
    view = finder.findRequiredView(source, R.id.id_tv_fragment_updateTel_updateTips, "field 'updateTipsTv'");
    target.updateTipsTv = finder.castView(view, R.id.id_tv_fragment_updateTel_updateTips, "field 'updateTipsTv'");
    view = finder.findRequiredView(source, R.id.id_et_fragment_updateTel_inputTel, "field 'inputTelEt'");
    target.inputTelEt = finder.castView(view, R.id.id_et_fragment_updateTel_inputTel, "field 'inputTelEt'");
    view = finder.findRequiredView(source, R.id.id_tv_fragment_updateTel_showTelErr, "field 'showTelErrTv'");
    target.showTelErrTv = finder.castView(view, R.id.id_tv_fragment_updateTel_showTelErr, "field 'showTelErrTv'");
    view = finder.findRequiredView(source, R.id.id_et_fragment_updateTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'");
    target.inputIdentifyingCodeEt = finder.castView(view, R.id.id_et_fragment_updateTel_inputIdentifyingCode, "field 'inputIdentifyingCodeEt'");
    view = finder.findRequiredView(source, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn' and method 'onClick'");
    target.getIdentifyingCodeBtn = finder.castView(view, R.id.id_btn_fragment_updateTel_getIdentifyingCode, "field 'getIdentifyingCodeBtn'");
    // Kept on the Unbinder so clearFields can detach the listener from the exact view it was set
    // on.
    unbinder.getIdentifyingCodeView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the first is handled, so
    // a double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both buttons share the fragment's onClick, which branches on the view's ID.
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_fragment_updateTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'");
    target.showIdentifyingCodeErrTv = finder.castView(view, R.id.id_tv_fragment_updateTel_showIdentifyingCodeErr, "field 'showIdentifyingCodeErrTv'");
    view = finder.findRequiredView(source, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn' and method 'onClick'");
    target.confirmBtn = finder.castView(view, R.id.id_btn_fragment_updateTell_confirm, "field 'confirmBtn'");
    // Same pattern as the get-code button: the view is stored for detaching, then wired to
    // onClick.
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected UpdateTelUnbinder<T> createUnbinder(T target) {
    return new UpdateTelUnbinder<T>(target);
  }

  protected static class UpdateTelUnbinder<T extends com.torvenix.pellanix.component.fragment.user.UpdateTelFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterward marks the bindings as
     * cleared.
     */
    private T target;

    View getIdentifyingCodeView;

    View confirmView;

    protected UpdateTelUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.updateTipsTv = null;
      target.inputTelEt = null;
      target.showTelErrTv = null;
      target.inputIdentifyingCodeEt = null;
      // Removing the listener drops the anonymous listener's reference to the fragment, which it
      // captured as target.
      getIdentifyingCodeView.setOnClickListener(null);
      target.getIdentifyingCodeBtn = null;
      target.showIdentifyingCodeErrTv = null;
      confirmView.setOnClickListener(null);
      target.confirmBtn = null;
    }
  }
}
