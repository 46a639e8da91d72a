/*
 * Binds RevenueExpenditureActivity's views with Butter Knife. bind looks up each required view by
 * id in source, casts it and stores it in the activity's fields. It also points the two retry
 * views at the activity's onClick through debouncing listeners. The returned Unbinder2 keeps the
 * two retry views, because they have no field on the activity. Its unbind nulls the activity's
 * view fields and removes those listeners, and it may be called only once per bind.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class RevenueExpenditureActivity$$ViewBinder<T extends RevenueExpenditureActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createBinding is protected, so a subclass binder can supply its own Unbinder2 subtype; bind
    // fills that object as it goes.
    Unbinder2<T> unbinder = createBinding(target);
    View view;
    // The quoted description names the field in the error Butter Knife raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.id_bab_activity_revenue_recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.id_bab_activity_revenue_recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.id_cpb_activity_revenue_progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.id_cpb_activity_revenue_progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.id_bab_activity_revenue_emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.id_bab_activity_revenue_emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.id_bab_activity_revenue_loadlose, "field 'loadLoseView'");
    target.loadLoseView = finder.castView(view, R.id.id_bab_activity_revenue_loadlose, "field 'loadLoseView'");
    view = finder.findRequiredView(source, R.id.id_bab_activity_revenue_offline, "field 'offlineView'");
    target.offlineView = finder.castView(view, R.id.id_bab_activity_revenue_offline, "field 'offlineView'");
    // The retry view has no field on the activity, so the unbinder keeps it; otherwise its
    // listener could not be cleared later.
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_loadFailure_reTry, "method 'onClick'");
    unbinder.loadFailureRetryView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Both retry ids go to the same onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    unbinder.noConnectRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected Unbinder2<T> createBinding(T target) {
    return new Unbinder2<>(target);
  }

  protected static class Unbinder2<T extends RevenueExpenditureActivity> implements Unbinder {
    /**
     * A null target means the bindings have already been cleared; unbind uses it as that flag.
     */
    private T target;

    View loadFailureRetryView;

    View noConnectRetryView;

    protected Unbinder2(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Calling unbind a second time throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // releaseViews runs before target is nulled because it writes to the target's fields.
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.actionBar = null;
      target.recyclerView = null;
      target.progressBar = null;
      target.emptyView = null;
      target.loadLoseView = null;
      target.offlineView = null;
      // Removing the listeners drops the anonymous classes that still refer to the activity.
      loadFailureRetryView.setOnClickListener(null);
      noConnectRetryView.setOnClickListener(null);
    }
  }
}
