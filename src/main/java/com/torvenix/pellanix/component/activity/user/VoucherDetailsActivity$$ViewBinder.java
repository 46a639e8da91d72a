/*
 * Wires VoucherDetailsActivity's view fields and its retry button to the inflated layout through
 * ButterKnife's Finder, and later undoes that wiring. bind looks up each required view by id,
 * casts it to its field's type and stores it on the target. It then attaches a click listener that
 * forwards to the activity's onClick. The returned ViewBindingUnbinder keeps the target and the
 * retry view, so one later unbind call can null every bound field and detach the listener.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

/**
 * T is bounded by the activity type, so the same binder serves the activity and any subclass of
 * it, with every field write checked against the activity's declarations.
 */
public class VoucherDetailsActivity$$ViewBinder<T extends com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can capture the target and later receive the
    // retry view; going through createUnbinder lets a subclass return its own unbinder type.
    ViewBindingUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws an exception naming the field when the id is absent from source, and
    // castView throws when the found view is not of the field's declared type. A layout change
    // that drops or retypes any of these ids therefore fails at bind time rather than leaving a
    // null field.
    target.actionBar = finder.castView(
        (View) finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.mVoucherTotal = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_total, "field 'mVoucherTotal'"), R.id.voucher_total, "field 'mVoucherTotal'");
    target.mVoucherBalance = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_balance, "field 'mVoucherBalance'"), R.id.voucher_balance, "field 'mVoucherBalance'");
    target.mVoucherMang = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_mang, "field 'mVoucherMang'"), R.id.voucher_mang, "field 'mVoucherMang'");
    target.mVoucherUsagetype = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_usagetype, "field 'mVoucherUsagetype'"), R.id.voucher_usagetype, "field 'mVoucherUsagetype'");
    target.mVoucherTime = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_time, "field 'mVoucherTime'"), R.id.voucher_time, "field 'mVoucherTime'");
    target.mVoucherGittime = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_gittime, "field 'mVoucherGittime'"), R.id.voucher_gittime, "field 'mVoucherGittime'");
    target.mVoucherUsed = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_used, "field 'mVoucherUsed'"), R.id.voucher_used, "field 'mVoucherUsed'");
    target.mVoucherLeixing = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_leixing, "field 'mVoucherLeixing'"), R.id.voucher_leixing, "field 'mVoucherLeixing'");
    target.mVoucherSource = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_source, "field 'mVoucherSource'"), R.id.voucher_source, "field 'mVoucherSource'");
    target.mVoucherIntroduce = finder.castView(
        (View) finder.findRequiredView(source, R.id.voucher_introduce, "field 'mVoucherIntroduce'"), R.id.voucher_introduce, "field 'mVoucherIntroduce'");
    target.linear_used = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_used, "field 'linear_used'"), R.id.linear_used, "field 'linear_used'");
    target.linear_leixing = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_leixing, "field 'linear_leixing'"), R.id.linear_leixing, "field 'linear_leixing'");
    target.linear_source = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_source, "field 'linear_source'"), R.id.linear_source, "field 'linear_source'");
    target.linear_introduce = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_introduce, "field 'linear_introduce'"), R.id.linear_introduce, "field 'linear_introduce'");
    target.offlineView = finder.castView(
        (View) finder.findRequiredView(source, R.id.id_bab_activity_mybill_offline, "field 'offlineView'"), R.id.id_bab_activity_mybill_offline, "field 'offlineView'");
    target.progressBar = finder.castView(
        (View) finder.findRequiredView(source, R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'");
    target.linear_termvalidity = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_termvalidity, "field 'linear_termvalidity'"), R.id.linear_termvalidity, "field 'linear_termvalidity'");
    target.linear_gettime = finder.castView(
        (View) finder.findRequiredView(source, R.id.linear_gettime, "field 'linear_gettime'"), R.id.linear_gettime, "field 'linear_gettime'");
    target.relat_voucher_title = finder.castView(
        (View) finder.findRequiredView(source, R.id.relat_voucher_title, "field 'relat_voucher_title'"), R.id.relat_voucher_title, "field 'relat_voucher_title'");
    target.relat_voucher_futitle = finder.castView(
        (View) finder.findRequiredView(source, R.id.relat_voucher_futitle, "field 'relat_voucher_futitle'"), R.id.relat_voucher_futitle, "field 'relat_voucher_futitle'");
    // The retry view is not assigned to any activity field; it is kept only in the unbinder so
    // clearFields can remove its listener.
    unbinder.clickListenerView = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    // DebouncingOnClickListener drops taps that follow each other too quickly, so a burst of taps
    // reloads only once.
    unbinder.clickListenerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Every click goes to the activity's single onClick, which switches on the view id.
        target.onClick(
    view);
      }
    });
    return unbinder;
  }

  protected ViewBindingUnbinder<T> createUnbinder(T target) {
    return new ViewBindingUnbinder<T>(target);
  }
    /**
     * Holds the target until unbind, plus the retry view whose listener must be detached;
     * clickListenerView is written by bind after construction.
     */
    protected static class ViewBindingUnbinder<T extends com.torvenix.pellanix.component.activity.user.VoucherDetailsActivity> implements Unbinder {
    private T target;

    View clickListenerView;

    protected ViewBindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a finished unbind, so a second call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);

      // Dropping the target releases the unbinder's reference to the activity and arms the
      // double-unbind check above.
      target = null;
    }

    /**
     * Must null the same set of fields that bind assigns; it is protected so a subclass unbinder
     * can clear more.
     */
    protected void clearFields(T target) {
      target.actionBar = null;
      target.mVoucherTotal = null;
      target.mVoucherBalance = null;
      target.mVoucherMang = null;
      target.mVoucherUsagetype = null;
      target.mVoucherTime = null;
      target.mVoucherGittime = null;
      target.mVoucherUsed = null;
      target.mVoucherLeixing = null;
      target.mVoucherSource = null;
      target.mVoucherIntroduce = null;
      target.linear_used = null;
      target.linear_leixing = null;
      target.linear_source = null;
      target.linear_introduce = null;
      target.offlineView = null;
      target.progressBar = null;
      target.linear_termvalidity = null;
      target.linear_gettime = null;
      target.relat_voucher_title = null;
      target.relat_voucher_futitle = null;

      // Detaching the listener drops the path from the retry view back to the target; this relies
      // on bind having set clickListenerView first.
      clickListenerView.setOnClickListener(null);
    }
  }
}
