/*
 * Connects TransactionDetailsActivity's fields to its layout's views, wires two buttons, and
 * undoes that on request. bind looks up every required view by id in the source, casts it and
 * stores it in the target. The privileges and card buttons are also kept on the returned
 * TransactionDetailsUnbinder and given debouncing click listeners, and both listeners call
 * target.onClick with the tapped view. unbind clears each field and both listeners, and it can run
 * only once.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class TransactionDetailsActivity$$ViewBinder<T extends TransactionDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Made first because the two clickable views are recorded on it during binding.
    TransactionDetailsUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is missing from the source, and the quoted text names
    // the field in that error.
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.mTxtRechargeMoney = finder.castView((View) finder.findRequiredView(source, R.id.txt_recharge_money, "field 'mTxtRechargeMoney'"), R.id.txt_recharge_money, "field 'mTxtRechargeMoney'");
    target.mImgVipGrade = finder.castView((View) finder.findRequiredView(source, R.id.img_vip_grade, "field 'mImgVipGrade'"), R.id.img_vip_grade, "field 'mImgVipGrade'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_view_privileges, "field 'mBtnViewPrivileges' and method 'onClick'");
    target.mBtnViewPrivileges = finder.castView(view, R.id.btn_view_privileges, "field 'mBtnViewPrivileges'");
    unbinder.privilegesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view itself so onClick can tell the two buttons apart by id.
        target.onClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bay_bmbean_card, "field 'mBayBmbeanCard' and method 'onClick'");
    target.mBayBmbeanCard = finder.castView(view, R.id.bay_bmbean_card, "field 'mBayBmbeanCard'");
    // Kept so unbindViews can detach this listener in the same pass that nulls the target's field.
    unbinder.bmbeanCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtBayBmcard = finder.castView((View) finder.findRequiredView(source, R.id.txt_bay_bmcard, "field 'mTxtBayBmcard'"), R.id.txt_bay_bmcard, "field 'mTxtBayBmcard'");
    target.mTxtCongratulations = finder.castView((View) finder.findRequiredView(source, R.id.txt_congratulations, "field 'mTxtCongratulations'"), R.id.txt_congratulations, "field 'mTxtCongratulations'");
    return unbinder;
  }

  protected TransactionDetailsUnbinder<T> createUnbinder(T target) {
    return new TransactionDetailsUnbinder<T>(target);
  }

  protected static class TransactionDetailsUnbinder<T extends TransactionDetailsActivity> implements Unbinder {
    private T target;

    View privilegesView;

    View bmbeanCardView;

    protected TransactionDetailsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference marks whether unbinding has happened, so a second call throws instead
      // of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.actionBar = null;
      target.mTxtRechargeMoney = null;
      target.mImgVipGrade = null;
      // Listeners are removed through the stored views, because the target's fields are nulled in
      // this same method.
      privilegesView.setOnClickListener(null);
      target.mBtnViewPrivileges = null;
      bmbeanCardView.setOnClickListener(null);
      target.mBayBmbeanCard = null;
      target.mTxtBayBmcard = null;
      target.mTxtCongratulations = null;
    }
  }
}
