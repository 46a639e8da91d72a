/*
 * Binds and unbinds the two view fields of SelectedTopPostAdapter.ItemViewHolder. bind looks up
 * each view by id in the source and stores it in the holder, and the returned unbinder later sets
 * those fields back to null.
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
 * {@link SelectedTopPostAdapter.ItemViewHolder} inject bindings.
 */
public class SelectedTopPostAdapter$ItemViewHolder$$ViewBinder<T extends SelectedTopPostAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ViewBinderUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws with a message naming "field 'title'" when the id is absent, so a
    // layout without tvForumName or item_layout cannot be bound.
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.tvForumName, "field 'title'"), R.id.tvForumName, "field 'title'");
    target.item_layout = finder.castView((View) finder.findRequiredView(source, R.id.item_layout, "field 'item_layout'"), R.id.item_layout, "field 'item_layout'");
    return unbinder;
  }

  protected ViewBinderUnbinder<T> createUnbinder(T target) {
    return new ViewBinderUnbinder<T>(target);
  }

  /**
   * Simple unbinder. It basically clears all {@link T} fields. Override to have custom unbinding.
   */

  protected static class ViewBinderUnbinder<T extends SelectedTopPostAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ViewBinderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once. After the first call target is null, so a second call throws
      // IllegalStateException.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(this.target);
      this.target = null;
    }

    /**
     * Both fields set in bind are cleared here, so the holder drops its view references.
     */
    protected void clearFields(T target) {
      target.title = null;
      target.item_layout = null;
    }
  }
}
