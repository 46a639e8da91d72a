/*
 * Binds the views of the gift list fragment for ButterKnife. bind finds each required view in the
 * source by resource id, casts it and stores it in the target's package-visible fields, then wires
 * both retry buttons to the target's onRetryClick. The returned FragmentUnbinder keeps the target
 * and the two retry views, so unbind can later null the fields and drop the click listeners. bind
 * must run before unbind, and unbind can run only once per binding.
 */
package com.torvenix.pellanix.component.fragment.task;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.PinnedHeaderListView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;

public class NoOutDataFragment$$ViewBinder<T extends NoOutDataFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    FragmentUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from the source, and the quoted text names the
    // field in that error; castView reports a view of the wrong type the same way.
    view = finder.findRequiredView(source, R.id.NoOutOfDataFragment_headerlistview, "field 'headerListView'");
    target.headerListView = (PinnedHeaderListView) finder.castView(view, R.id.NoOutOfDataFragment_headerlistview, "field 'headerListView'");
    view = finder.findRequiredView(source, R.id.bm_slidingpage_mygift_network, "field 'offlineview'");
    target.offlineview = (LinearLayout) finder.castView(view, R.id.bm_slidingpage_mygift_network, "field 'offlineview'");
    view = finder.findRequiredView(source, R.id.bm_slidingpage_mygift_loadlose, "field 'loadloseview'");
    target.loadloseview = (LinearLayout) finder.castView(view, R.id.bm_slidingpage_mygift_loadlose, "field 'loadloseview'");
    view = finder.findRequiredView(source, R.id.bm_slidingpage_mygift_emptyview, "field 'emptyview'");
    target.emptyview = (LinearLayout) finder.castView(view, R.id.bm_slidingpage_mygift_emptyview, "field 'emptyview'");
    view = finder.findRequiredView(source, R.id.bm_slidingpage_mygift_progressbar, "field 'progressBar'");
    target.progressBar = (CommonProgressBar) finder.castView(view, R.id.bm_slidingpage_mygift_progressbar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.bm_slidingpage_mygift_refreshloadmore, "field 'refreshLoadMoreLayout'");
    target.refreshLoadMoreLayout = (RefreshLoadMoreLayout) finder.castView(view, R.id.bm_slidingpage_mygift_refreshloadmore, "field 'refreshLoadMoreLayout'");
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_loadFailure_reTry, "method 'onRetryClick'");
    // The view is kept on the unbinder because resetFields needs it to remove this listener, and
    // the target has no field for it.
    unbinder.loadFailureRetryView = view;
    // DebouncingOnClickListener ignores clicks that follow a handled click too closely, so a rapid
    // double tap calls onRetryClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onRetryClick'");
    unbinder.noConnectRetryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryClick(v);
      }
    });
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own FragmentUnbinder subclass with a longer
   * resetFields.
   */
  protected FragmentUnbinder<T> createUnbinder(T target) {
    return new FragmentUnbinder<T>(target);
  }

  protected static class FragmentUnbinder<T extends NoOutDataFragment> implements Unbinder {
    private T target;

    View loadFailureRetryView;

    View noConnectRetryView;

    protected FragmentUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails instead of touching the
      // views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      resetFields(target);
      target = null;
    }

    protected void resetFields(T target) {
      target.headerListView = null;
      target.offlineview = null;
      target.loadloseview = null;
      target.emptyview = null;
      target.progressBar = null;
      target.refreshLoadMoreLayout = null;
      // The anonymous listeners capture the target, so clearing them keeps the views from holding
      // the released fragment.
      loadFailureRetryView.setOnClickListener(null);
      noConnectRetryView.setOnClickListener(null);
    }
  }
}
