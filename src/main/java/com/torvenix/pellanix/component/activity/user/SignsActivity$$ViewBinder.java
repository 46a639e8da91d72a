/*
 * Connects SignsActivity's fields to the views of its layout and wires the sign button, then
 * undoes that on request. bind finds each view by id in the source, casts it to the field's type
 * and stores it in the target. The sign button's view is also kept in a SignsUnbinder, which bind
 * returns. Calling unbind on that object nulls every bound field and removes the click listener,
 * and it may be called only once.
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

public class SignsActivity$$ViewBinder<T extends SignsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created first so the sign button's view can be recorded on it while binding.
    SignsUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error.
    target.number1 = finder.castView((View) finder.findRequiredView(source, R.id.number1, "field 'number1'"), R.id.number1, "field 'number1'");
    target.number2 = finder.castView((View) finder.findRequiredView(source, R.id.number2, "field 'number2'"), R.id.number2, "field 'number2'");
    target.number3 = finder.castView((View) finder.findRequiredView(source, R.id.number3, "field 'number3'"), R.id.number3, "field 'number3'");
    target.number4 = finder.castView((View) finder.findRequiredView(source, R.id.number4, "field 'number4'"), R.id.number4, "field 'number4'");
    target.todaygetDou = finder.castView((View) finder.findRequiredView(source, R.id.todayget_dou, "field 'todaygetDou'"), R.id.todayget_dou, "field 'todaygetDou'");
    target.signTitle = finder.castView((View) finder.findRequiredView(source, R.id.sign_title, "field 'signTitle'"), R.id.sign_title, "field 'signTitle'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.signs_sign, "field 'signBtn' and method 'onViewClicked'");
    target.signBtn = finder.castView(view, R.id.signs_sign, "field 'signBtn'");
    unbinder.signView = view;
    // The debouncing listener drops a click that comes before it has re-enabled itself, so rapid
    // repeat taps do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    return unbinder;
  }

  protected SignsUnbinder<T> createUnbinder(T target) {
    return new SignsUnbinder<T>(target);
  }

  protected static class SignsUnbinder<T extends SignsActivity> implements Unbinder {
    private T target;

    View signView;

    protected SignsUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target reference doubles as the already-unbound marker, so a second call throws
      // instead of clearing the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);
      target = null;
    }

    protected void unbindViews(T target) {
      target.number1 = null;
      target.number2 = null;
      target.number3 = null;
      target.number4 = null;
      target.todaygetDou = null;
      target.signTitle = null;
      signView.setOnClickListener(null);
      target.signBtn = null;
    }
  }
}
