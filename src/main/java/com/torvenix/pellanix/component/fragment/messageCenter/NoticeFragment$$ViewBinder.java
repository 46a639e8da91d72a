/*
 * Binds the notice list screen's views onto a NoticeFragment and returns an unbinder that releases
 * them later. bind looks up each required view in the source by resource id, casts it and assigns
 * it to the fragment's package-visible fields. The offline, load-failure and empty panels also get
 * debouncing click listeners that forward to onViewClicked. The unbinder keeps its own references
 * to those three panels so unbind can detach their listeners. unbind may run only once per bind.
 */
package com.torvenix.pellanix.component.fragment.messageCenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;

public class NoticeFragment$$ViewBinder<T extends NoticeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable panel can be recorded in it as soon as its
    // listener is attached.
    NoticeFragment$$ViewBinder.NoticeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mNoticeRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_fragment, "field 'mNoticeRecyclerView'"), R.id.recyclerView_fragment, "field 'mNoticeRecyclerView'");
    target.mRefreshLoadMoreLayout = (RefreshLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'"), R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'");
    target.mProgressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'"), R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'");
    // The lookup description names both the field and the click method, so a missing panel is
    // reported against both bindings.
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView' and method 'onViewClicked'");
    target.mOfflineView = (LinearLayout) finder.castView(view, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView'");
    // Kept in the unbinder because clearFields still needs this view after target.mOfflineView has
    // been set to null.
    unbinder.offlineView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps starts only one retry
    // in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView' and method 'onViewClicked'");
    target.mLoadLoseView = (LinearLayout) finder.castView(view, R.id.id_bab_recyclerView_fragment_loadlose, "field 'mLoadLoseView'");
    unbinder.loadLoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView' and method 'onViewClicked'");
    target.mEmptyView = (LinearLayout) finder.castView(view, R.id.id_bab_recyclerView_fragment_emptyView, "field 'mEmptyView'");
    unbinder.emptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The end-of-list footer gets no listener, so unlike the three panels it is not recorded in
    // the unbinder.
    target.mFooterView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadover, "field 'mFooterView'"), R.id.loadover, "field 'mFooterView'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected NoticeFragment$$ViewBinder.NoticeUnbinder<T> createUnbinder(T target) {
    return new NoticeFragment$$ViewBinder.NoticeUnbinder<T>(target);
  }

  protected static class NoticeUnbinder<T extends NoticeFragment> implements Unbinder {
    private T target;

    View offlineView;

    View loadLoseView;

    View emptyView;

    protected NoticeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches the three panel listeners, so the panels stop calling
     * back into a fragment whose view is gone.
     */
    protected void clearFields(T target) {
      target.mNoticeRecyclerView = null;
      target.mRefreshLoadMoreLayout = null;
      target.mProgressBar = null;
      offlineView.setOnClickListener(null);
      target.mOfflineView = null;
      loadLoseView.setOnClickListener(null);
      target.mLoadLoseView = null;
      emptyView.setOnClickListener(null);
      target.mEmptyView = null;
      target.mFooterView = null;
    }
  }
}
