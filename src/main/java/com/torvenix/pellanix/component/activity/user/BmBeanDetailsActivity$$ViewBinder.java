/*
 * Connects BmBeanDetailsActivity's seven annotated view fields to the views of an inflated layout,
 * and clears them again later. bind looks up each id in the source through the ButterKnife Finder,
 * casts the view to the field's type and stores it on the target. It then returns an unbinder that
 * holds the target. Calling unbind on that unbinder nulls the same seven fields, and it may be
 * called only once for each bind.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class BmBeanDetailsActivity$$ViewBinder<T extends BmBeanDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BmBeanDetailsUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error that names the quoted field when the id is absent, so
    // every id below must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.txt_detailstype, "field 'mTxtDetailstype'");
    target.mTxtDetailstype = finder.castView(view, R.id.txt_detailstype, "field 'mTxtDetailstype'");
    view = finder.findRequiredView(source, R.id.txt_money, "field 'mTxtMoney'");
    target.mTxtMoney = finder.castView(view, R.id.txt_money, "field 'mTxtMoney'");
    view = finder.findRequiredView(source, R.id.txt_tradename, "field 'mTxtTradename'");
    target.mTxtTradename = finder.castView(view, R.id.txt_tradename, "field 'mTxtTradename'");
    view = finder.findRequiredView(source, R.id.txt_rechargetype, "field 'mTxtRechargetype'");
    target.mTxtRechargetype = finder.castView(view, R.id.txt_rechargetype, "field 'mTxtRechargetype'");
    view = finder.findRequiredView(source, R.id.txt_tradetime, "field 'mTxtTradetime'");
    target.mTxtTradetime = finder.castView(view, R.id.txt_tradetime, "field 'mTxtTradetime'");
    view = finder.findRequiredView(source, R.id.txt_tradeno, "field 'mTxtTradeno'");
    target.mTxtTradeno = finder.castView(view, R.id.txt_tradeno, "field 'mTxtTradeno'");
    return unbinder;
  }

  protected BmBeanDetailsUnbinder<T> createUnbinder(T target) {
    return new BmBeanDetailsUnbinder<T>(target);
  }

  protected static class BmBeanDetailsUnbinder<T extends BmBeanDetailsActivity> implements Unbinder {
    private T target;

    protected BmBeanDetailsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      this.target = null;
    }

    /**
     * Protected so that a subclass binder can clear further fields; keep this list in step with
     * the assignments made in bind.
     */
    protected void unbindFields(T target) {
      target.actionBar = null;
      target.mTxtDetailstype = null;
      target.mTxtMoney = null;
      target.mTxtTradename = null;
      target.mTxtRechargetype = null;
      target.mTxtTradetime = null;
      target.mTxtTradeno = null;
    }
  }
}
