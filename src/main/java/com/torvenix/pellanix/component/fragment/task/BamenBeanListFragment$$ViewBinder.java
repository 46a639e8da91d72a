/*
 * Binds BamenBeanListFragment's views. bind fetches and casts the list, the progress bar, and the
 * empty, load-failure and offline views into the fragment's fields. It routes both retry views to
 * the fragment's single onClick through debouncing listeners. The two retry views are kept on the
 * unbinder so that unbind can detach their listeners after nulling the fields.
 */
package com.torvenix.pellanix.component.fragment.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class BamenBeanListFragment$$ViewBinder<T extends BamenBeanListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before the lookups so each retry view can be stored on it as it is found.
    BamenBeanListUnbinder<T> unbinder = createUnbinder(target);
    // Reused for both retry views; each one is stored on the unbinder before the variable is
    // overwritten.
    View view;
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_myAssets_recyclerView, "field 'recyclerView'"), R.id.id_bab_activity_myAssets_recyclerView, "field 'recyclerView'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_activity_myAssets_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_myAssets_progressBar, "field 'progressBar'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_myAssets_emptyView, "field 'emptyView'"), R.id.id_bab_activity_myAssets_emptyView, "field 'emptyView'");
    target.loadLoseView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_myAssets_loadlose, "field 'loadLoseView'"), R.id.id_bab_activity_myAssets_loadlose, "field 'loadLoseView'");
    target.offlineView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_myAssets_offline, "field 'offlineView'"), R.id.id_bab_activity_myAssets_offline, "field 'offlineView'");
    // findRequiredView fails when the id is missing from the layout, so both default-page retry
    // buttons must exist in it.
    view = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_loadFailure_reTry, "method 'onClick'");
    unbinder.loadFailureRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    unbinder.noNetworkRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Separate factory method so a subclass of this binder can return its own unbinder type.
   */
  protected BamenBeanListUnbinder<T> createUnbinder(T target) {
    return new BamenBeanListUnbinder<>(target);
  }

  protected static class BamenBeanListUnbinder<T extends BamenBeanListFragment> implements Unbinder {
    private T target;

    View loadFailureRetryView;

    View noNetworkRetryView;

    protected BamenBeanListUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.recyclerView = null;
      target.progressBar = null;
      target.emptyView = null;
      target.loadLoseView = null;
      target.offlineView = null;

      // The retry buttons are not fields of the fragment, so their listeners can only be removed
      // through the references kept here.
      loadFailureRetryView.setOnClickListener(null);
      noNetworkRetryView.setOnClickListener(null);
    }
  }
}
