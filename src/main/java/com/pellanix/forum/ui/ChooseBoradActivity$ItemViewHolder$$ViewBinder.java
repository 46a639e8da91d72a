/*
 * Binds the title text and radio indicator of one board row into an ItemViewHolder, then returns
 * an unbinder that clears them again. Neither view gets a listener, so the unbinder holds only the
 * target, and unbind nulls both fields once, throwing if it is called a second time.
 */
package com.pellanix.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class ChooseBoradActivity$ItemViewHolder$$ViewBinder<T extends ChooseBoradActivity.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ItemViewHolderUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required; findRequiredView fails with the quoted field name if either id is
    // missing from the row layout.
    view = finder.findRequiredView(source, R.id.radio_title, "field 'tv'");
    target.tv = finder.castView(view, R.id.radio_title, "field 'tv'");
    view = finder.findRequiredView(source, R.id.radio_btn, "field 'radioButton'");
    target.radioButton = finder.castView(view, R.id.radio_btn, "field 'radioButton'");
    return unbinder;
  }

  protected ItemViewHolderUnbinder<T> createUnbinder(T target) {
    return new ItemViewHolderUnbinder<T>(target);
  }

  protected static class ItemViewHolderUnbinder<T extends ChooseBoradActivity.ItemViewHolder> implements Unbinder {
    private T target;

    protected ItemViewHolderUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.tv = null;
      target.radioButton = null;
    }
  }
}
