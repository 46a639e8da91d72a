/*
 * Connects AdvOpenActivity's image and countdown text views to its fields and routes clicks on
 * both to onViewClicked. bind looks up each required view, casts it into the activity field, keeps
 * the view in the unbinder and attaches a debouncing click listener. unbind later removes those
 * listeners and nulls the fields.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class AdvOpenActivity$$ViewBinder<T extends AdvOpenActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> viewBinderUnbinder = createUnbinder(target);
    // findRequiredView fails with this description if the id is missing from the layout, so the
    // layout must keep both ids.
    View view1 = finder.findRequiredView(source, R.id.adv_open_iv, "field 'advOpenIv' and method 'onViewClicked'");
    target.advOpenIv = finder.castView(view1, R.id.adv_open_iv, "field 'advOpenIv'");
    viewBinderUnbinder.advOpenIvView = view1;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one burst
    // of taps does not start several navigations.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View view2 = finder.findRequiredView(source, R.id.adv_open_time_tv, "field 'advOpenTimeTv' and method 'onViewClicked'");
    target.advOpenTimeTv = finder.castView(view2, R.id.adv_open_time_tv, "field 'advOpenTimeTv'");
    viewBinderUnbinder.advOpenTimeTvView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinderUnbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder type.
   */
  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<>(target);
  }

  /**
   * Keeps the bound views so their listeners can still be cleared after the activity's fields are
   * set to null.
   */
  protected static class ViewBinderUnbinder<T extends AdvOpenActivity> implements Unbinder {
    private T target;

    View advOpenIvView;

    View advOpenTimeTvView;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because target is nulled at the end of the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindTarget(target);
      target = null;
    }

    protected void unbindTarget(T target) {
      advOpenIvView.setOnClickListener(null);
      target.advOpenIv = null;

      advOpenTimeTvView.setOnClickListener(null);
      target.advOpenTimeTv = null;
    }
  }
}
