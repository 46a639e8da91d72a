/*
 * Binds CollectionFragment's recycler view and progress bar to the inflated layout and returns a
 * holder whose unbind clears both fields. There are no click handlers, so unbinding only nulls the
 * two references. A second unbind throws IllegalStateException, because the holder drops its
 * target after the first.
 */
package com.torvenix.pellanix.component.fragment.tops;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class CollectionFragment$$ViewBinder<T extends CollectionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    CollectionBindingHolder<T> holder = createHolder(target);
    // The description string passed with each lookup names the field it fills.
    target.mRecyclerView = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.collection_list_recyclerview, "field 'mRecyclerView'"), R.id.collection_list_recyclerview, "field 'mRecyclerView'");
    target.mProgressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.collection_list_progressbar, "field 'mProgressBar'"), R.id.collection_list_progressbar, "field 'mProgressBar'");
    return holder;
  }

  protected CollectionBindingHolder<T> createHolder(T target) {
    return new CollectionBindingHolder<T>(target);
  }

  protected static class CollectionBindingHolder<T extends CollectionFragment> implements Unbinder {
    private T target;

    protected CollectionBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.mRecyclerView = null;
      target.mProgressBar = null;
    }
  }
}
