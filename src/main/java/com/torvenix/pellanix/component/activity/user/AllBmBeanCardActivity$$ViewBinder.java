/*
 * Binds AllBmBeanCardActivity's action bar, pull-to-refresh list, progress bar and its offline,
 * load-failure and empty-state layouts into its fields. Taps on the two retry views are sent to
 * target.onClick. The retry views are not stored on the target, only on the returned unbinder,
 * which later removes their listeners and nulls the six bound fields. unbind may run once; a
 * second call throws.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class AllBmBeanCardActivity$$ViewBinder<T extends AllBmBeanCardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any view is looked up, so the retry views can be recorded on it
    // as they are bound.
    AllBmBeanCardUnbinder<T> unbinder = createUnbinder(target);
    // Each required lookup fails with the quoted description if the id is absent from the layout.
    // castView then casts the view to the field's declared type.
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'"), R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_activity_card_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_card_progressBar, "field 'progressBar'");
    target.offlineView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_card_offline, "field 'offlineView'"), R.id.id_bab_activity_card_offline, "field 'offlineView'");
    target.mIdBabActivityCardLoadlose = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_card_loadlose, "field 'mIdBabActivityCardLoadlose'"), R.id.id_bab_activity_card_loadlose, "field 'mIdBabActivityCardLoadlose'");
    target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_card_emptyView, "field 'emptyView'"), R.id.id_bab_activity_card_emptyView, "field 'emptyView'");
    View view;
    // This view has no field; the description names only the method. The unbinder's reference is
    // the only handle kept for removing its listener later.
    view = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_loadFailure_reTry, "method 'onClick'");
    unbinder.reTryFailureView = view;
    // Debouncing drops quick repeat taps, so a double tap on retry should schedule only one
    // delayed refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both retry views go to the same onClick, which handles them identically.
    view = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    unbinder.reTryNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected AllBmBeanCardUnbinder<T> createUnbinder(T target) {
    return new AllBmBeanCardUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind. Null marks that bindings were already cleared.
   */
  protected static class AllBmBeanCardUnbinder<T extends AllBmBeanCardActivity> implements Unbinder {
    private T target;

    View reTryFailureView;

    View reTryNetworkView;

    protected AllBmBeanCardUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of running clearReferences on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearReferences(target);
      target = null;
    }

    /**
     * Field nulling and listener removal are independent, because the retry views are reached
     * through the unbinder's own references, not through the target.
     */
    protected void clearReferences(T target) {
      target.actionBar = null;
      target.recyclerView = null;
      target.progressBar = null;
      target.offlineView = null;
      target.mIdBabActivityCardLoadlose = null;
      target.emptyView = null;
      reTryFailureView.setOnClickListener(null);
      reTryNetworkView.setOnClickListener(null);
    }
  }
}
