/*
 * Binds the reply-and-like list screen's views onto a ReplyAndLikeFragment and returns an unbinder
 * that releases them later. Each view is fetched from the source as a required view, cast to its
 * field type and stored in the fragment. The offline, load-failure and empty panels also get
 * debouncing click listeners that forward to onViewClicked. The unbinder holds its own references
 * to those three panels so it can detach their listeners on unbind, which is allowed once per
 * bind.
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

public class ReplyAndLikeFragment$$ViewBinder<T extends ReplyAndLikeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so the clickable panels can be recorded in it as their listeners
    // are set.
    ReplyAndLikeFragment$$ViewBinder.ReplyAndLikeUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.mReplyRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_fragment, "field 'mReplyRecyclerView'"), R.id.recyclerView_fragment, "field 'mReplyRecyclerView'");
    target.mRefreshLoadMoreLayout = (RefreshLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'"), R.id.recyclerView_container_fragment, "field 'mRefreshLoadMoreLayout'");
    // The footer is bound like the list views and has no click handler, so the unbinder does not
    // need to keep it.
    target.mFooterView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadover, "field 'mFooterView'"), R.id.loadover, "field 'mFooterView'");
    target.mProgressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'"), R.id.id_cpb_recyclerView_fragment_progressBar, "field 'mProgressBar'");
    // The description mentions both the field and the click method, so a missing panel is reported
    // against both.
    view = (View) finder.findRequiredView(source, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView' and method 'onViewClicked'");
    target.mOfflineView = (LinearLayout) finder.castView(view, R.id.id_bab_recyclerView_fragment_offline, "field 'mOfflineView'");
    // Stored here because clearFields needs the view after target.mOfflineView is nulled.
    unbinder.offlineView = view;
    // Rapid repeat taps are dropped by the debouncing listener, so one burst starts only one
    // retry.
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
    return unbinder;
  }

  /**
   * Overridable factory, letting a subclass binder return an unbinder that clears more fields.
   */
  protected ReplyAndLikeFragment$$ViewBinder.ReplyAndLikeUnbinder<T> createUnbinder(T target) {
    return new ReplyAndLikeFragment$$ViewBinder.ReplyAndLikeUnbinder<T>(target);
  }

  protected static class ReplyAndLikeUnbinder<T extends ReplyAndLikeFragment> implements Unbinder {
    private T target;

    View offlineView;

    View loadLoseView;

    View emptyView;

    protected ReplyAndLikeUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a second unbind, which would find target already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls every bound field and removes the three panel listeners, so the panels cannot call
     * into a fragment whose view has been destroyed.
     */
    protected void clearFields(T target) {
      target.mReplyRecyclerView = null;
      target.mRefreshLoadMoreLayout = null;
      target.mFooterView = null;
      target.mProgressBar = null;
      offlineView.setOnClickListener(null);
      target.mOfflineView = null;
      loadLoseView.setOnClickListener(null);
      target.mLoadLoseView = null;
      emptyView.setOnClickListener(null);
      target.mEmptyView = null;
    }
  }
}
