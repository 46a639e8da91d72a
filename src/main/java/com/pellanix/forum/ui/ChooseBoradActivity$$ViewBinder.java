/*
 * Wires the ChooseBoradActivity layout into the activity's fields and click handlers, then returns
 * an unbinder that undoes the wiring. bind looks up each required view in source and casts it into
 * the matching target field. For the three status panels it also stores the view in the unbinder
 * and attaches a debounced listener that calls the activity's retry method. The unbinder keeps the
 * target until unbind clears every field and listener, and a second unbind throws.
 */
package com.pellanix.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class ChooseBoradActivity$$ViewBinder<T extends ChooseBoradActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded in it as it is bound;
    // releaseViews later needs those references to remove the listeners.
    ChooseBoradUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, and
    // castView fails the same way if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'forum_recycle'");
    target.forum_recycle = finder.castView(view, R.id.recyclerview, "field 'forum_recycle'");
    view = finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = finder.castView(view, R.id.id_activity_offline, "field 'offline'");
    unbinder.offlineView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap triggers only one
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetryforOnffile();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = finder.castView(view, R.id.id_activity_loadlose, "field 'loadlose'");
    unbinder.loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetryforLoadLose();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = finder.castView(view, R.id.id_activity_emptyView, "field 'emptyView'");
    unbinder.emptyStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onRetryforEmpty();
      }
    });
    return unbinder;
  }

  protected ChooseBoradUnbinder<T> createUnbinder(T target) {
    return new ChooseBoradUnbinder<T>(target);
  }

  protected static class ChooseBoradUnbinder<T extends ChooseBoradActivity> implements Unbinder {
    private T target;

    View offlineView;

    View loadloseView;

    View emptyStateView;

    protected ChooseBoradUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran; throwing here keeps the release from running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.forum_recycle = null;
      offlineView.setOnClickListener(null);
      target.offline = null;
      loadloseView.setOnClickListener(null);
      target.loadlose = null;
      emptyStateView.setOnClickListener(null);
      target.emptyView = null;
    }
  }
}
