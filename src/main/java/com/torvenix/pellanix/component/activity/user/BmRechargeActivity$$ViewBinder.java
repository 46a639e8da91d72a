/*
 * Wires BmRechargeActivity to its layout: five view fields are looked up and cast, and two views
 * get click listeners that forward to the activity's onClick and contactService. The returned
 * unbinder keeps those two views so it can detach their listeners later. unbind nulls the fields
 * and may be called at most once for each bind.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.XRadioGroup;

public class BmRechargeActivity$$ViewBinder<T extends BmRechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BmRechargeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.bm_app_pay_num, "field 'mBmAppPayNum'");
    target.mBmAppPayNum = finder.castView(view, R.id.bm_app_pay_num, "field 'mBmAppPayNum'");
    view = finder.findRequiredView(source, R.id.bm_app_input, "field 'mBmAppInput'");
    target.mBmAppInput = finder.castView(view, R.id.bm_app_input, "field 'mBmAppInput'");
    view = finder.findRequiredView(source, R.id.bm_app_pay_select_money, "field 'selectMoney'");
    target.selectMoney = finder.castView(view, R.id.bm_app_pay_select_money, "field 'selectMoney'");
    view = finder.findRequiredView(source, R.id.rb_defaut, "field 'rbDefaut'");
    target.rbDefaut = finder.castView(view, R.id.rb_defaut, "field 'rbDefaut'");
    // Only the view is kept, on the unbinder rather than as a field on the target; the description
    // names the method because this view is bound just to carry a listener.
    view = finder.findRequiredView(source, R.id.pay_pay, "method 'onClick'");
    unbinder.payButton = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks on any debounced view until
    // the main thread runs its posted re-enable, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_contactcustomer_service, "method 'contactService'");
    unbinder.contactButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.contactService(v);
      }
    });
    return unbinder;
  }

  protected BmRechargeUnbinder<T> createUnbinder(T target) {
    return new BmRechargeUnbinder<T>(target);
  }

  protected static class BmRechargeUnbinder<T extends BmRechargeActivity> implements Unbinder {
    private T target;

    /**
     * Views that hold the pay and contact listeners. They are set during bind and read in
     * unbindFields, so bind must have run before unbind.
     */
    View payButton;

    View contactButton;

    protected BmRechargeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    protected void unbindFields(T target) {
      target.actionBar = null;
      target.mBmAppPayNum = null;
      target.mBmAppInput = null;
      target.selectMoney = null;
      target.rbDefaut = null;
      // Clearing the listeners drops the anonymous classes that captured the target in bind.
      payButton.setOnClickListener(null);
      contactButton.setOnClickListener(null);
    }
  }
}
