/*
 * Binds the section list screen's views into a SectionListActivity. bind looks up each required
 * view by resource id, casts it into the matching target field, and puts debounced click listeners
 * on the three status panels that call the activity's retry methods. The returned ViewBindings
 * keeps the three clickable views so that unbind can later detach their listeners and null every
 * bound field. bind has to run before unbind, and unbind can run only once per holder.
 */
package com.pellanix.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class SectionListActivity$$ViewBinder<T extends SectionListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so each clickable view can be stored in it as soon as it is
    // found. Subclasses can override createBindings to supply their own holder.
    ViewBindings<T> viewBinding = createBindings(target);
    View view;
    target.swipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.forum_recycle = finder.castView(finder.findRequiredView(source, R.id.forum_recycle, "field 'forum_recycle'"), R.id.forum_recycle, "field 'forum_recycle'");
    // findRequiredView throws when the id is missing from the layout, so a missing view fails here
    // at bind time rather than later as a null field.
    view = finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = finder.castView(view, R.id.id_activity_offline, "field 'offline'");
    viewBinding.offlineView = view;
    // DebouncingOnClickListener ignores clicks that arrive while an earlier click is still being
    // handled, so rapid taps on a panel start only one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforOnffile();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = finder.castView(view, R.id.id_activity_loadlose, "field 'loadlose'");
    viewBinding.loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforLoadLose();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = finder.castView(view, R.id.id_activity_emptyView, "field 'emptyView'");
    viewBinding.emptyStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryforEmpty();
      }
    });
    return viewBinding;
  }

  protected ViewBindings<T> createBindings(T target) {
    return new ViewBindings<>(target);
  }

  /**
   * Holds the target and the views that got listeners, because clearViews needs both after bind
   * has returned.
   */
  protected static class ViewBindings<T extends SectionListActivity> implements Unbinder {
    View offlineView;

    View loadloseView;

    View emptyStateView;

    private T target;

    protected ViewBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks a holder that has already been unbound, so a second call throws
      // instead of touching cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearViews(target);
      target = null;
    }

    protected void clearViews(T target) {
      target.swipeRefreshLayout = null;
      target.forum_recycle = null;
      // The listeners are removed through the stored views because the matching target fields are
      // nulled next to them.
      offlineView.setOnClickListener(null);
      target.offline = null;
      loadloseView.setOnClickListener(null);
      target.loadlose = null;
      emptyStateView.setOnClickListener(null);
      target.emptyView = null;
    }
  }
}
