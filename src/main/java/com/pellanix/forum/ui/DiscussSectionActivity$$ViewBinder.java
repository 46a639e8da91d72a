/*
 * Binds the five views of a DiscussSectionActivity by id into its fields and wires debounced taps
 * on the offline, load-failure and empty panels to the activity's matching retry methods. The
 * three tapped views are kept on the returned unbinder, so unbind can detach their listeners
 * before it nulls the activity's fields. Call bind before unbind, and call unbind only once for
 * each binding.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;

/**
 * Butter Knife's Finder is used against the given source, and T is the activity whose
 * package-visible fields are filled in.
 */
public class DiscussSectionActivity$$ViewBinder<T extends DiscussSectionActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    DiscussSectionUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails on a missing id instead of returning null, and the description text
    // names the field that id was meant for. castView then checks that the view is of the field's
    // type.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.forum_recycle, "field 'forum_recycle'");
    target.forum_recycle = finder.castView(view, R.id.forum_recycle, "field 'forum_recycle'");
    view = finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = finder.castView(view, R.id.id_activity_offline, "field 'offline'");
    // The raw view is stored here so clearFields can remove this listener later without going
    // through the activity's field.
    unbinder.offlineView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so a burst of
    // taps on a panel leads to one retry rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforOnffile();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = finder.castView(view, R.id.id_activity_loadlose, "field 'loadlose'");
    unbinder.loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforLoadLose();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = finder.castView(view, R.id.id_activity_emptyView, "field 'emptyView'");
    unbinder.emptyViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryforEmpty();
      }
    });
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own unbinder subclass
   * carrying extra state.
   */
  protected DiscussSectionUnbinder<T> createUnbinder(T target) {
    return new DiscussSectionUnbinder<>(target);
  }

  /**
   * Holds the target plus the three views that got click listeners, because those listeners must
   * be removed when unbinding.
   */
  protected static class DiscussSectionUnbinder<T extends DiscussSectionActivity> implements Unbinder {
    View offlineView;

    View loadloseView;

    View emptyViewRef;

    private T target;

    protected DiscussSectionUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call throws rather than clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Each tapped view has its listener removed just before its field is nulled. After this, none
     * of the five bound fields refer to a view.
     */
    protected void clearFields(T target) {
      target.swipeRefreshLayout = null;
      target.forum_recycle = null;
      offlineView.setOnClickListener(null);
      target.offline = null;
      loadloseView.setOnClickListener(null);
      target.loadlose = null;
      emptyViewRef.setOnClickListener(null);
      target.emptyView = null;
    }
  }
}
