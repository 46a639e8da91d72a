/*
 * Looks up the activity's five required views by id, assigns them to its fields and wires clicks
 * on loadlose to onViewClicked. bind returns a ViewUnbinder that remembers the loadlose view, so a
 * later unbind can clear every field and detach the listener; unbind may be called only once per
 * bind.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class AppListByTagActivity$$ViewBinder<T extends com.torvenix.pellanix.component.activity.AppListByTagActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, so each
    // of these views must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.id_bab_activity_appListByTag_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_appListByTag_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.id_ptrr_activity_appListByTag_appList, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_ptrr_activity_appListByTag_appList, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.id_cpb_activity_appListByTag_progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.id_cpb_activity_appListByTag_progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.rankdetail_loadlose, "field 'loadlose' and method 'onViewClicked'");
    target.loadlose = finder.castView(view, R.id.rankdetail_loadlose, "field 'loadlose'");
    // Kept so releaseViews can remove the click listener, since target.loadlose is cleared
    // separately.
    unbinder.loadloseView = view;
    // The debouncing listener drops clicks that arrive too close together, so a double tap does
    // not fire two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rankdetail_offline, "field 'offline'");
    target.offline = finder.castView(view, R.id.rankdetail_offline, "field 'offline'");
    return unbinder;
  }

  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  protected static class ViewUnbinder<T extends com.torvenix.pellanix.component.activity.AppListByTagActivity> implements Unbinder {
    private T target;

    View loadloseView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target null and throws instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    protected void releaseViews(T target) {
      target.actionBar = null;
      target.recyclerView = null;
      target.progressBar = null;
      loadloseView.setOnClickListener(null);
      target.loadlose = null;
      target.offline = null;
    }
  }
}
