/*
 * Fills and clears the title and icon list fields of a HeadIconSelectorDialog. bind looks up both
 * views by id in the source, casts them to TextView and RecyclerView and stores them on the
 * target. The returned unbinder sets both back to null on its first unbind and throws
 * IllegalStateException on any later call.
 */
package com.torvenix.pellanix.component.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

// Generated code from Butter Knife. Do not modify!
public class HeadIconSelectorDialog$$ViewBinder<T extends HeadIconSelectorDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // The lookups are required, so a layout lacking either id fails here instead of leaving a null
    // field.
    target.titleTv = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_tv_dialog_headIconSelector_title, "field 'titleTv'"), R.id.id_tv_dialog_headIconSelector_title, "field 'titleTv'");
    target.containerRecycler = (RecyclerView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_rv_dialog_headIconSelector_headIconContainer, "field 'containerRecycler'"), R.id.id_rv_dialog_headIconSelector_headIconContainer, "field 'containerRecycler'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends HeadIconSelectorDialog> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      // Dropping the target is what makes a repeated unbind detectable.
      target = null;
    }

    protected void unbindFields(T target) {
      target.titleTv = null;
      target.containerRecycler = null;
    }
  }
}
