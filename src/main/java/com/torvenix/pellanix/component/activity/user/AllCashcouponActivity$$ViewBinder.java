/*
 * Binds the cash coupon list screen's views into the activity's fields and routes two retry
 * buttons to the activity's onClick. It returns a holder that can undo the binding. bind looks up
 * each required view by id, casts it to the field's type and assigns it. The two retry views are
 * kept in the holder so that unbind can detach their listeners later. unbind nulls all six view
 * fields and removes both listeners, and a second call throws IllegalStateException.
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

public class AllCashcouponActivity$$ViewBinder<T extends AllCashcouponActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each retry view can be recorded in it as soon as
    // it is found.
    BindingHolder<T> createHolder = createHolder(target);
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field in that error; castView then converts the view to the field's declared type.
    target.actionBar = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
    target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_cashcoupon_recyclerView, "field 'recyclerView'"), R.id.id_bab_activity_cashcoupon_recyclerView, "field 'recyclerView'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.id_cpb_activity_cashcoupon_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_cashcoupon_progressBar, "field 'progressBar'");
    target.offlineView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_cashcoupon_offline, "field 'offlineView'"), R.id.id_bab_activity_cashcoupon_offline, "field 'offlineView'");
    target.mIdBabActivityCardLoadlose = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_cashcoupon_loadlose, "field 'mIdBabActivityCardLoadlose'"), R.id.id_bab_activity_cashcoupon_loadlose, "field 'mIdBabActivityCardLoadlose'");
    target.emptyView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_cashcoupon_emptyView, "field 'emptyView'"), R.id.id_bab_activity_cashcoupon_emptyView, "field 'emptyView'");
    View view;
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_loadFailure_reTry, "method 'onClick'");
    // Kept so that clearFields can remove this listener; the activity itself holds no field for
    // this view.
    createHolder.loadFailureRetryView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so one tap starts
    // one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The second retry button goes through the same debounced path to the same target.onClick,
    // which tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
    createHolder.noConnectRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return createHolder;
  }

  /** Simplest implementation of {@link Unbinder} with an inner {@code clearFields} method. */
  protected static class BindingHolder<T extends AllCashcouponActivity> implements Unbinder {
    /**
     * Set to null once bindings are cleared, so it also marks whether unbind has already run.
     */
    private T target;

    View loadFailureRetryView;

    View noConnectRetryView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice is rejected rather than ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Protected so a subclass holder can clear extra fields; it runs before target is nulled,
     * while the activity reference is still valid.
     */
    protected void clearFields(T target) {
      target.actionBar = null;
      target.recyclerView = null;
      target.progressBar = null;
      target.offlineView = null;
      target.mIdBabActivityCardLoadlose = null;
      target.emptyView = null;

      loadFailureRetryView.setOnClickListener(null);
      noConnectRetryView.setOnClickListener(null);
    }
  }

  /**
   * An overridable factory, so a subclass binder can supply its own BindingHolder subclass.
   */
  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<T>(target);
  }
}
