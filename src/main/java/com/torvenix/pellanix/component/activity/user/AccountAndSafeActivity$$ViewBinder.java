/*
 * Connects AccountAndSafeActivity to its layout. bind looks up each required view by id through
 * the Finder, casts it into the matching field of the target, and sends clicks on the phone, email
 * and password rows to target.onItemClick. The returned unbinder keeps those three clickable views
 * so that unbind can remove their listeners and null the target's fields. unbind works once; a
 * second call throws.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;

/**
 * The bound T lets one binder serve subclasses of the activity, since every field and method it
 * touches is declared on AccountAndSafeActivity.
 */
public class AccountAndSafeActivity$$ViewBinder<T extends AccountAndSafeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it while it is
    // bound. createUnbinder is protected, so a subclass binder can return its own unbinder type.
    AccountAndSafeUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with the quoted description when the id is missing, so the field is
    // never left null. castView then casts the view to the field's type.
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_uit_activity_accountAndSafe_actionBar, "field 'actionBar'"), R.id.id_uit_activity_accountAndSafe_actionBar, "field 'actionBar'");
    View view;
    // One lookup serves three uses: the field, the unbinder reference and the click listener.
    view = (View) finder.findRequiredView(source, R.id.id_uit_activity_accountAndSafe_updateTel, "field 'updateTelItem' and method 'onItemClick'");
    target.updateTelItem = finder.castView(view, R.id.id_uit_activity_accountAndSafe_updateTel, "field 'updateTelItem'");
    // The view is kept here rather than read back from the target, because clearReferences nulls
    // the target's field and still needs the view to drop its listener.
    unbinder.updateTelView = view;
    // The debouncing listener drops rapid repeat taps before doClick, so a double tap should open
    // only one child screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // The email and password rows repeat the same pattern and share the single onItemClick, which
    // tells the rows apart by view id.
    view = (View) finder.findRequiredView(source, R.id.id_uit_activity_accountAndSafe_updateEmail, "field 'updateEmailItem' and method 'onItemClick'");
    target.updateEmailItem = finder.castView(view, R.id.id_uit_activity_accountAndSafe_updateEmail, "field 'updateEmailItem'");
    unbinder.updateEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_uit_activity_accountAndSafe_updatePassword, "field 'updatePasswordItem' and method 'onItemClick'");
    target.updatePasswordItem = finder.castView(view, R.id.id_uit_activity_accountAndSafe_updatePassword, "field 'updatePasswordItem'");
    unbinder.updatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // This view has no click handler, so nothing for it is kept on the unbinder.
    target.accountSafePoint = finder.castView((View) finder.findRequiredView(source, R.id.account_safe_point, "field 'accountSafePoint'"), R.id.account_safe_point, "field 'accountSafePoint'");
    return unbinder;
  }

  protected AccountAndSafeUnbinder<T> createUnbinder(T target) {
    return new AccountAndSafeUnbinder<T>(target);
  }

  /**
   * The target stays held until unbind. A null target means bindings were already cleared.
   */
  protected static class AccountAndSafeUnbinder<T extends AccountAndSafeActivity> implements Unbinder {
    private T target;

    View updateTelView;

    View updateEmailView;

    View updatePasswordView;

    protected AccountAndSafeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      target = null;
    }

    /**
     * Nulls all five bound fields and clears the three listeners set in bind, so the views stop
     * holding listeners that capture the activity.
     */
    protected void clearReferences(T target) {
      target.actionBar = null;
      updateTelView.setOnClickListener(null);
      target.updateTelItem = null;
      updateEmailView.setOnClickListener(null);
      target.updateEmailItem = null;
      updatePasswordView.setOnClickListener(null);
      target.updatePasswordItem = null;
      target.accountSafePoint = null;
    }
  }
}
