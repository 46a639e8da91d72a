/*
 * Binds BmAppMybmbActivity's action bar, balance text and recharge button. It wires the recharge
 * button and the contact-service view to onClick with debounced listeners. The contact-service
 * view gets only a listener and no field. The returned unbinder keeps both clickable views so that
 * one call to unbind can remove their listeners and null the fields.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmAppMybmbActivity$$ViewBinder<T extends BmAppMybmbActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BmAppMybmbViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.mybmbean = finder.castView((View) finder.findRequiredView(source, R.id.txt_mybmbean, "field 'mybmbean'"), R.id.txt_mybmbean, "field 'mybmbean'");
    view = (View) finder.findRequiredView(source, R.id.mybmbpay, "field 'mypay' and method 'onClick'");
    target.mypay = finder.castView(view, R.id.mybmbpay, "field 'mypay'");
    unbinder.mypayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view has no field in the activity, so the unbinder's reference is the only way to clear
    // its listener later.
    view = (View) finder.findRequiredView(source, R.id.txt_contactcustomer_service, "method 'onClick'");
    unbinder.contactServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected BmAppMybmbViewUnbinder<T> createUnbinder(T target) {
    return new BmAppMybmbViewUnbinder<>(target);
  }

  protected static class BmAppMybmbViewUnbinder<T extends BmAppMybmbActivity> implements Unbinder {
    private T target;

    View mypayView;

    View contactServiceView;

    protected BmAppMybmbViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds the target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.actionBar = null;
      target.mybmbean = null;
      mypayView.setOnClickListener(null);
      target.mypay = null;
      // Only the listener is cleared here, because no activity field holds this view.
      contactServiceView.setOnClickListener(null);
    }
  }
}
