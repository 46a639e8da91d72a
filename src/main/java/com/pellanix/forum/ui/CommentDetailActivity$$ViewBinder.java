/*
 * Connects the CommentDetailActivity layout to the activity. The refresh container, list, status
 * view, reply input and reply button are bound as plain fields. The offline, load-failed and empty
 * panels also get debounced click listeners that call the activity's retry methods. The returned
 * unbinder keeps the three clickable panels so unbind can detach their listeners before nulling
 * every bound field; it clears the target last, so a second unbind throws IllegalStateException.
 */
package com.pellanix.forum.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so the clickable panels can be stored in it as they are bound.
    CommentDetailUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each findRequiredView fails with the quoted description if the id is missing, and castView
    // fails likewise if the view cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'forum_recycle'");
    target.forum_recycle = finder.castView(view, R.id.recyclerView, "field 'forum_recycle'");
    view = finder.findRequiredView(source, R.id.csv, "field 'csv'");
    target.csv = finder.castView(view, R.id.csv, "field 'csv'");
    // reply_submit gets no listener here; the activity attaches its own click handling to it
    // through RxView.
    view = finder.findRequiredView(source, R.id.reply_submit, "field 'reply_submit'");
    target.reply_submit = finder.castView(view, R.id.reply_submit, "field 'reply_submit'");
    view = finder.findRequiredView(source, R.id.reply_to_content, "field 'reply_to_content'");
    target.reply_to_content = finder.castView(view, R.id.reply_to_content, "field 'reply_to_content'");
    view = finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = finder.castView(view, R.id.id_activity_offline, "field 'offline'");
    unbinder.offlineView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so one tap starts one reload.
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

  protected CommentDetailUnbinder<T> createUnbinder(T target) {
    return new CommentDetailUnbinder<T>(target);
  }

  protected static class CommentDetailUnbinder<T extends CommentDetailActivity> implements Unbinder {
    private T target;

    /**
     * Kept only so releaseViews can remove the listener set on this panel.
     */
    View offlineView;

    View loadloseView;

    View emptyStateView;

    protected CommentDetailUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // unbind runs at most once per binding; the null check rejects a repeat before any field is
      // touched.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      releaseViews(target);
      this.target = null;
    }

    /**
     * Listeners are removed through the stored views rather than the target fields, because those
     * fields are nulled in the same pass.
     */
    protected void releaseViews(T target) {
      target.swipeRefreshLayout = null;
      target.forum_recycle = null;
      target.csv = null;
      target.reply_submit = null;
      target.reply_to_content = null;
      offlineView.setOnClickListener(null);
      target.offline = null;
      loadloseView.setOnClickListener(null);
      target.loadlose = null;
      emptyStateView.setOnClickListener(null);
      target.emptyView = null;
    }
  }
}
