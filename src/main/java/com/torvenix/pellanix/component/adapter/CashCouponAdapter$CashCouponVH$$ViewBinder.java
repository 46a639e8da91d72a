/*
 * ButterKnife view binder for CashCouponVH. bind looks up four views by id in source and assigns
 * them to the holder's fields, and the unbinder it returns sets those fields back to null.
 * findRequiredView fails when an id is absent from the inflated layout, and castView fails when
 * the view does not match the field type.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class CashCouponAdapter$CashCouponVH$$ViewBinder<T extends CashCouponAdapter.CashCouponVH> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    // The quoted field description appears only in the error raised when lookup or cast fails.
    view = (View) finder.findRequiredView(source, R.id.bm_icon_type, "field 'mBmIconType'");
    target.mBmIconType = finder.castView(view, R.id.bm_icon_type, "field 'mBmIconType'");
    view = (View) finder.findRequiredView(source, R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'");
    target.mBmCashcouponTitle = finder.castView(view, R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'");
    view = (View) finder.findRequiredView(source, R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'");
    target.mBmCashcouponTime = finder.castView(view, R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'");
    view = (View) finder.findRequiredView(source, R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'");
    target.mBmCashcouponType = finder.castView(view, R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'");
    return unbinder;
  }

  protected CashCouponAdapter$CashCouponVH$$ViewBinder.CashCouponVHUnbinder<T> createUnbinder(T target) {
    return new CashCouponAdapter$CashCouponVH$$ViewBinder.CashCouponVHUnbinder<>(target);
  }

  protected static class CashCouponVHUnbinder<T extends CashCouponAdapter.CashCouponVH>
      implements Unbinder {
    private T target;

    protected CashCouponVHUnbinder(T target) {
      this.target = target;
    }

    @Override 
    public final void unbind() {
      // A second unbind throws, because target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.mBmIconType = null;
      target.mBmCashcouponTitle = null;
      target.mBmCashcouponTime = null;
      target.mBmCashcouponType = null;
    }
  }
}
