/*
 * Looks up a board row's title, desc and item_layout views inside the given root and stores them
 * on the holder. It then returns an unbinder that later sets those same three fields to null. bind
 * must run before the fields are read. unbind works only once, because after the first call there
 * is no target left and a second call throws.
 */
package com.pellanix.forum.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BoradAdapter$ItemViewHolder$$ViewBinder<T extends BoradAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object o) {
    ItemViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent, so a row layout without R.id.title stops
    // binding here instead of leaving a null field.
    view = finder.findRequiredView(o, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(o, com.apks.btgame.R.id.desc, "field 'desc'");
    target.desc = finder.castView(view, com.apks.btgame.R.id.desc, "field 'desc'");
    view = finder.findRequiredView(o, com.apks.btgame.R.id.item_layout, "field 'item_layout'");
    target.item_layout = finder.castView(view, com.apks.btgame.R.id.item_layout, "field 'item_layout'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder whose clearFields covers more fields.
   */
  protected ItemViewUnbinder<T> createUnbinder(T target) {
    return new ItemViewUnbinder<>(target);
  }

  protected static class ItemViewUnbinder<T extends BoradAdapter.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so this catches a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      // Dropping the reference marks this unbinder as spent and stops it holding on to the holder.
      target = null;
    }

    protected void clearFields(T target) {
      target.title = null;
      target.desc = null;
      target.item_layout = null;
    }
  }
}
