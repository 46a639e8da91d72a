/*
 * Binds the fragment's comment RecyclerView and FrameLayout to its fields by view id and returns
 * an Unbinder that clears them again. bind creates the unbinder first, then looks up each required
 * view through the Finder, casts it and assigns it. The unbinder keeps the target until its one
 * permitted unbind call.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * Binds the annotated views of AppDetailFragment.
 *
 */
public class AppDetailFragment$$ViewBinder<T extends AppDetailFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    AppDetailUnbinder<T> unbinder = createUnbinder(target);

    // The description string names the field in the Finder's error when the view is absent or has
    // the wrong type.
    target.commentsRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_appDetail_comments, "field 'commentsRv'"), R.id.rv_appDetail_comments, "field 'commentsRv'");

    target.appDetailFragment = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.app_detail_fragment, "field 'appDetailFragment'"), R.id.app_detail_fragment, "field 'appDetailFragment'");
    return unbinder;
  }

    /**
     * Creates the Unbinder that releases the bound views.
     *
     * @param target fragment whose views are bound.
     */
    protected AppDetailUnbinder<T> createUnbinder(T target) {
        return new AppDetailUnbinder<>(target);
    }

  protected static class AppDetailUnbinder<T extends AppDetailFragment> implements Unbinder {
      private T target;

      protected AppDetailUnbinder(T target) {
          this.target = target;
      }

      @Override
      public final void unbind() {

          // A second unbind finds the target already nulled and throws, so each unbinder releases
          // its views only once.
          if (this.target == null) {
              throw new IllegalStateException("Bindings already cleared.");
          }
          this.releaseViews(this.target);
          this.target = null;
      }

      protected void releaseViews(T target) {

          target.commentsRv = null;
          target.appDetailFragment = null;
      }
  }
}
