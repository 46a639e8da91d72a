/*
 * ButterKnife binder for SelectedFragment. bind looks up each required view in the source, casts
 * it into the fragment's field, attaches a debounced click listener that calls the matching
 * fragment method, and records each clickable view in a BindingUnbinder. The returned unbinder
 * later removes those listeners and nulls the fields, and a second unbind throws.
 */
package com.torvenix.pellanix.component.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class SelectedFragment$$ViewBinder<T extends SelectedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each clickable view can be stored on it as it is bound.
    BindingUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'forum_recycle'");
    target.forum_recycle = finder.castView(view, R.id.recyclerView, "field 'forum_recycle'");
    view = finder.findRequiredView(source, R.id.csv, "field 'csv'");
    target.csv = finder.castView(view, R.id.csv, "field 'csv'");
    view = finder.findRequiredView(source, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'");
    target.redPoint = finder.castView(view, R.id.id_iv_fragment_manager_redPoint, "field 'redPoint'");
    view = finder.findRequiredView(source, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView' and method 'gouserCenter'");
    target.headImgView = finder.castView(view, R.id.id_iv_fragment_manager_userCenter, "field 'headImgView'");
    // Kept on the unbinder because the fragment field is cleared on unbind, while the listener
    // still has to be removed from this view.
    unbinder.headImgClickView = view;
    // DebouncingOnClickListener forwards to doClick, which calls the fragment method named in the
    // annotation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.gouserCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
    target.offline = finder.castView(view, R.id.id_activity_offline, "field 'offline'");
    unbinder.offlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryforOnffile();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
    target.loadlose = finder.castView(view, R.id.id_activity_loadlose, "field 'loadlose'");
    unbinder.loadloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryforLoadLose();
      }
    });
    view = finder.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
    target.emptyView = finder.castView(view, R.id.id_activity_emptyView, "field 'emptyView'");
    unbinder.emptyContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onRetryforEmpty();
      }
    });
    // layout_section has no field; it is bound only for its click, so only the unbinder holds a
    // reference to it.
    view = finder.findRequiredView(source, R.id.layout_section, "method 'goSection'");
    unbinder.sectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.goSection();
      }
    });
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the five views that carry listeners; target becomes null
   * after the first unbind.
   */
  protected static class BindingUnbinder<T extends SelectedFragment> implements Unbinder {
    private T target;

    View headImgClickView;

    View offlineView;

    View loadloseView;

    View emptyContainer;

    View sectionView;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared, so unbind may run only once per bind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Removes each stored listener and nulls each bound field, so the fragment stops holding
     * views; after this, SelectedFragment's null checks on offline, emptyView and loadlose skip
     * those views.
     */
    protected void clearFields(T target) {
      target.swipeRefreshLayout = null;
      target.forum_recycle = null;
      target.csv = null;
      target.redPoint = null;
      headImgClickView.setOnClickListener(null);
      target.headImgView = null;
      offlineView.setOnClickListener(null);
      target.offline = null;
      loadloseView.setOnClickListener(null);
      target.loadlose = null;
      emptyContainer.setOnClickListener(null);
      target.emptyView = null;
      sectionView.setOnClickListener(null);
    }
  }
}
