/*
 * Finds the title, desc and item_layout views of a board row by id, stores them in a
 * SectionListAdapter.ItemViewHolder, and returns an Unbinder that nulls the same three fields
 * once. The lookups are required, so a layout lacking any of these ids fails the bind. clearFields
 * must stay in step with bind.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class SectionListAdapter$ItemViewHolder$$ViewBinder<T extends SectionListAdapter.ItemViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    SectionListUnbinder<T> unbinder = createUnbinder(target);
    target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    // The fully qualified R here and below is the same class as the imported R.
    target.desc = (TextView) finder.castView((View) finder.findRequiredView(source, com.apks.btgame.R.id.desc, "field 'desc'"), com.apks.btgame.R.id.desc, "field 'desc'");
    target.item_layout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.apks.btgame.R.id.item_layout, "field 'item_layout'"), com.apks.btgame.R.id.item_layout, "field 'item_layout'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass can supply its own unbinder.
   */
  protected SectionListUnbinder<T> createUnbinder(T target) {
    return new SectionListUnbinder<>(target);
  }

  protected static class SectionListUnbinder<T extends SectionListAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected SectionListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws rather than clearing the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Clearing the reference marks the unbinder as used and releases the holder.
      target = null;
    }

    /**
     * Must null exactly the fields that bind() assigns.
     */
    protected void clearFields(T target) {
      target.title = null;
      target.desc = null;
      target.item_layout = null;
    }
  }
}
