/*
 * Binds MyCommentActivity's views. bind finds each required view in source by id, casts it into
 * the matching activity field, and gives the four clickable views a debounced listener that
 * forwards to onViewClicked. The returned unbinder records those four views so that unbind can
 * remove their listeners and null every bound field. unbind may be called only once per bind.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MyCommentActivity$$ViewBinder<T extends MyCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // it is bound.
    ViewUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with a message naming the field when the id is missing from the
    // layout. The same text is reused in castView's error when the view has the wrong type.
    target.myCommentTitle = finder.castView((android.view.View) finder.findRequiredView(source, R.id.my_comment_title, "field 'myCommentTitle'"), R.id.my_comment_title, "field 'myCommentTitle'");
    // This one local is reused for each clickable view in turn, and each view is copied into the
    // unbinder before the local is overwritten.
    android.view.View view;
    view = finder.findRequiredView(source, R.id.my_comment_recycler, "field 'myCommentRecycler' and method 'onViewClicked'");
    target.myCommentRecycler = finder.castView(view, R.id.my_comment_recycler, "field 'myCommentRecycler'");
    // The view is kept here because unbind nulls target.myCommentRecycler, and the listener is
    // removed through this stored reference instead.
    unbinder.recyclerView = view;
    // DebouncingOnClickListener ignores a click posted before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.myCommentRefresh = finder.castView((android.view.View) finder.findRequiredView(source, R.id.my_comment_refresh, "field 'myCommentRefresh'"), R.id.my_comment_refresh, "field 'myCommentRefresh'");
    view = finder.findRequiredView(source, R.id.id_bab_myComment_offline, "field 'mOfflineView' and method 'onViewClicked'");
    target.mOfflineView = finder.castView(view, R.id.id_bab_myComment_offline, "field 'mOfflineView'");
    unbinder.offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bab_myComment_emptyView, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = finder.castView(view, R.id.id_bab_myComment_emptyView, "field 'mEmptyView'");
    unbinder.emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.id_bab_myComment_loadlose, "field 'mLoadLoseView' and method 'onViewClicked'");
    target.mLoadLoseView = finder.castView(view, R.id.id_bab_myComment_loadlose, "field 'mLoadLoseView'");
    unbinder.loadLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProgressBar = finder.castView((android.view.View) finder.findRequiredView(source, R.id.id_cpb_myComment_progressBar, "field 'mProgressBar'"), R.id.id_cpb_myComment_progressBar, "field 'mProgressBar'");
    // The progress bar and the load-over view have no click handler, so the unbinder keeps no
    // reference to them.
    target.mLoadOverView = finder.castView((android.view.View) finder.findRequiredView(source, R.id.loadover, "field 'mLoadOverView'"), R.id.loadover, "field 'mLoadOverView'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own ViewUnbinder subclass, which bind then fills
   * in.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the four views whose click listeners must be detached.
   */
  protected static class ViewUnbinder<T extends MyCommentActivity> implements Unbinder {
    private T target;

    View recyclerView;

    View offlineView;

    View emptyView;

    View loadLoseView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * For each clickable view the listener is removed through the stored reference. The view
     * references themselves are not cleared.
     */
    protected void clearFields(T target) {
      target.myCommentTitle = null;
      recyclerView.setOnClickListener(null);
      target.myCommentRecycler = null;
      target.myCommentRefresh = null;
      offlineView.setOnClickListener(null);
      target.mOfflineView = null;
      emptyView.setOnClickListener(null);
      target.mEmptyView = null;
      loadLoseView.setOnClickListener(null);
      target.mLoadLoseView = null;
      target.mProgressBar = null;
      target.mLoadOverView = null;
    }
  }
}
