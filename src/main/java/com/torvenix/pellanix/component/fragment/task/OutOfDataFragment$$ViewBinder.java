/*
 * Looks up each required view in the given source by id, casts it into the matching field of an
 * OutOfDataFragment, and routes clicks on the two retry views through debouncing listeners to the
 * fragment's onRetryClick. The returned unbinder holds the target and those two click-wired views,
 * so that unbind can null every bound field and detach both listeners. A second unbind on the same
 * unbinder throws instead of clearing again. createUnbinder is an overridable hook that supplies
 * that unbinder.
 */
package com.torvenix.pellanix.component.fragment.task;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * Works for OutOfDataFragment and any subclass; bind expects the fragment's layout to already be
 * present in source, since every lookup here is required.
 */
public class OutOfDataFragment$$ViewBinder<T extends com.torvenix.pellanix.component.fragment.task.OutOfDataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the click-wired views can be stored on it as
    // they are bound.
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws when the id is absent, and the description string names the field in
    // that error.
    target.headerListView = finder.castView((View) finder.findRequiredView(source, R.id.outOfDataFragment_headerlistview, "field 'headerListView'"), R.id.outOfDataFragment_headerlistview, "field 'headerListView'");
    target.bottomView = finder.castView((View) finder.findRequiredView(source, R.id.outofdatafragment_bottomview, "field 'bottomView'"), R.id.outofdatafragment_bottomview, "field 'bottomView'");
    target.refreshloadmore = finder.castView((View) finder.findRequiredView(source, R.id.bm_slidingpage_mygift_refreshloadmore, "field 'refreshloadmore'"), R.id.bm_slidingpage_mygift_refreshloadmore, "field 'refreshloadmore'");
    target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.bm_slidingpage_mygift_progressbar, "field 'progressBar'"), R.id.bm_slidingpage_mygift_progressbar, "field 'progressBar'");
    target.showMessage = finder.castView((View) finder.findRequiredView(source, R.id.id_set_show_message, "field 'showMessage'"), R.id.id_set_show_message, "field 'showMessage'");
    View view;
    // One lookup serves both the field and the listener, so the description names both the field
    // and the method.
    view = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry' and method 'onRetryClick'");
    target.reTry = finder.castView(view, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry'");
    // Kept on the unbinder because clearFields must detach the listener after target.reTry is
    // nulled.
    unbinder.retryView = view;
    // The debouncing listener suppresses rapid repeat clicks before delegating to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClick(clicked);
      }
    });
    target.setNetwork = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork'"), R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork'");
    View view2;
    // Both retry views call the same onRetryClick, which handles either id the same way.
    view2 = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_loadFailure_reTry, "field 'loadFailureReTry' and method 'onRetryClick'");
    target.loadFailureReTry = finder.castView(view2, R.id.id_tv_defaultPage_loadFailure_reTry, "field 'loadFailureReTry'");
    unbinder.loadFailureRetryView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRetryClick(clicked);
      }
    });
    target.img = finder.castView((View) finder.findRequiredView(source, R.id.id_iv_emptyView_downloadList_img, "field 'img'"), R.id.id_iv_emptyView_downloadList_img, "field 'img'");
    target.loadloseview = finder.castView((View) finder.findRequiredView(source, R.id.bm_slidingpage_mygift_loadlose, "field 'loadloseview'"), R.id.bm_slidingpage_mygift_loadlose, "field 'loadloseview'");
    target.emptyview = finder.castView((View) finder.findRequiredView(source, R.id.bm_slidingpage_mygift_emptyview, "field 'emptyview'"), R.id.bm_slidingpage_mygift_emptyview, "field 'emptyview'");
    target.offlineview = finder.castView((View) finder.findRequiredView(source, R.id.bm_slidingpage_mygift_network, "field 'offlineview'"), R.id.bm_slidingpage_mygift_network, "field 'offlineview'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own FragmentUnbinder subtype.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends com.torvenix.pellanix.component.fragment.task.OutOfDataFragment> implements Unbinder {
    private T target;

    View retryView;

    View loadFailureRetryView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after clearing makes unbind single-use; the null check turns a repeat call
      // into an explicit error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.headerListView = null;
      target.bottomView = null;
      target.refreshloadmore = null;
      target.progressBar = null;
      target.showMessage = null;
      // Listeners are removed through the stored views rather than the target fields, which are
      // being set to null here.
      retryView.setOnClickListener(null);
      target.reTry = null;
      target.setNetwork = null;
      loadFailureRetryView.setOnClickListener(null);
      target.loadFailureReTry = null;
      target.img = null;
      target.loadloseview = null;
      target.emptyview = null;
      target.offlineview = null;
    }
  }
}
