/*
 * Fills and clears the title and item_layout fields of TopPostAdapter.ItemViewHolder. bind finds
 * each required view by id in the source and casts it to the field's type, and the returned
 * TopPostViewBinderUnbinder nulls both fields on unbind.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * {@link TopPostAdapter.ItemViewHolder} inject bindings.
 */
public class TopPostAdapter$ItemViewHolder$$ViewBinder<T extends TopPostAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    TopPostViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // A missing tvForumName or item_layout id makes findRequiredView throw, with the quoted field
    // name in the message.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tvForumName, "field 'title'"), R.id.tvForumName, "field 'title'");
    target.item_layout = finder.castView((View) finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'"), R.id.item_layout, "field 'item_layout'");
    return unbinder;
  }

  /**
   * createUnbinder is a protected hook, so a subclass can hand bind its own unbinder.
   */
  protected TopPostViewBinderUnbinder<T> createUnbinder(T target) {
    return new TopPostViewBinderUnbinder<T>(target);
  }

  /**
   * Simple unbinder. It basically clears all {@link T} fields. Override to have custom unbinding.
   */

  protected static class TopPostViewBinderUnbinder<T extends TopPostAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected TopPostViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null target left by the first call makes any later unbind throw IllegalStateException.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    protected void clearFields(T target) {
      target.title = null;
      target.item_layout = null;
    }
  }
}
