/*
 * Binds the order detail screen's views into the activity's fields and returns a holder that can
 * undo it. bind looks up each required id and casts it to the field's type, failing if any id is
 * missing from the layout. No listeners are attached, so unbind only nulls the eleven fields. A
 * second unbind throws IllegalStateException.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class BillDetailsActivity$$ViewBinder<T extends BillDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first and returned at the end; it takes no part in the lookups.
    BindingHolder<T> createHolder = createHolder(target);
    // castView converts the found view to the field's declared type, and the description string
    // names the field if the lookup or cast fails.
    target.actionBar = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.mTxtBillTitle = finder.castView(finder.findRequiredView(source, R.id.txt_bill_title, "field 'mTxtBillTitle'"), R.id.txt_bill_title, "field 'mTxtBillTitle'");
    target.mTxtBillCreattime = finder.castView(finder.findRequiredView(source, R.id.txt_bill_creattime, "field 'mTxtBillCreattime'"), R.id.txt_bill_creattime, "field 'mTxtBillCreattime'");
    target.mTxtBillNumber = finder.castView(finder.findRequiredView(source, R.id.txt_bill_number, "field 'mTxtBillNumber'"), R.id.txt_bill_number, "field 'mTxtBillNumber'");
    target.mTxtBillMoney = finder.castView(finder.findRequiredView(source, R.id.txt_bill_money, "field 'mTxtBillMoney'"), R.id.txt_bill_money, "field 'mTxtBillMoney'");
    target.mTxtBillCoupon = finder.castView(finder.findRequiredView(source, R.id.txt_bill_coupon, "field 'mTxtBillCoupon'"), R.id.txt_bill_coupon, "field 'mTxtBillCoupon'");
    target.mTxtBillBmbean = finder.castView(finder.findRequiredView(source, R.id.txt_bill_bmbean, "field 'mTxtBillBmbean'"), R.id.txt_bill_bmbean, "field 'mTxtBillBmbean'");
    target.txtStatus1 = finder.castView(finder.findRequiredView(source, R.id.txt_status1, "field 'txtStatus1'"), R.id.txt_status1, "field 'txtStatus1'");
    target.txtStatus2 = finder.castView(finder.findRequiredView(source, R.id.txt_status2, "field 'txtStatus2'"), R.id.txt_status2, "field 'txtStatus2'");
    // The field is a plain View, so the found view is assigned without a cast.
    target.view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.linearMode = finder.castView(finder.findRequiredView(source, R.id.linear_mode, "field 'linearMode'"), R.id.linear_mode, "field 'linearMode'");
    return createHolder;
  }

  /** Simplest implementation of {@link Unbinder} with an inner {@code clearFields} method. */
  protected static class BindingHolder<T extends BillDetailsActivity> implements Unbinder {
    /**
     * Nulled after clearing, which is how unbind detects a repeated call.
     */
    private T target;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind is rejected instead of silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Protected so a subclass holder can clear more fields before target is released.
     */
    protected void clearFields(T target) {
      target.actionBar = null;
      target.mTxtBillTitle = null;
      target.mTxtBillCreattime = null;
      target.mTxtBillNumber = null;
      target.mTxtBillMoney = null;
      target.mTxtBillCoupon = null;
      target.mTxtBillBmbean = null;
      target.txtStatus1 = null;
      target.txtStatus2 = null;
      target.view = null;
      target.linearMode = null;
    }
  }

  /**
   * An overridable factory that lets a subclass binder return its own holder type.
   */
  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<T>(target);
  }
}
