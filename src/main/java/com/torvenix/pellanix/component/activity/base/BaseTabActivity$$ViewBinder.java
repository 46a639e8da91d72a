/*
 * Butter Knife binder for BaseTabActivity. bind finds the view pager, magic indicator and action
 * bar by id in the source, casts them and stores them in the target's public fields. It returns an
 * unbinder that later sets those same fields back to null.
 */
package com.torvenix.pellanix.component.activity.base;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds the views declared in {@code BaseTabActivity}.
 */
public class BaseTabActivity$$ViewBinder<T extends BaseTabActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the inflated layout, and the field name
    // string appears in that error. Each of these three ids must therefore exist in the layout of
    // every subclass.
    view = finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = (ViewPager) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'"), R.id.magic_indicator, "field 'mMagicIndicator'");
    target.mMagicIndicator = (MagicIndicator) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'"), R.id.action_bar, "field 'mActionBar'");
    target.mActionBar = (BamenActionBar) view;
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  public static class ViewBinderUnbinder<T extends BaseTabActivity> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws. Nulling target also drops this unbinder's reference to the
      // activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mViewPager = null;
      target.mMagicIndicator = null;
      target.mActionBar = null;
    }
  }
}
