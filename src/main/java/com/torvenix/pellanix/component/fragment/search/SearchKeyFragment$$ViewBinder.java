/*
 * Binds SearchKeyFragment's layout views. bind looks up each required view in source, casts it and
 * stores it in the fragment's fields. It also wires the clear-history view to the fragment's
 * onClick through a debouncing listener. The returned unbinder keeps that view, so unbind can
 * later null the fields and detach the listener.
 */
package com.torvenix.pellanix.component.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;

public class SearchKeyFragment$$ViewBinder<T extends SearchKeyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the clickable view can be recorded on it as soon as it is
    // found.
    SearchKeyUnbinder<T> unbinder = createUnbinder(target);
    View view;
    target.searchKeyContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_ptrr_fragment_searchKey_searchKeyContainer, "field 'searchKeyContainer'"), R.id.id_ptrr_fragment_searchKey_searchKeyContainer, "field 'searchKeyContainer'");
    target.clearLocalHistoryContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer, "field 'clearLocalHistoryContainer'"), R.id.id_ll_fragment_searchKey_clearLocalHistoryContainer, "field 'clearLocalHistoryContainer'");
    view = (View) finder.findRequiredView(source, R.id.id_tv_fragment_searchKey_clearHistory, "method 'onClick'");
    unbinder.clearHistoryView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to doClick, so one
    // tap clears the history once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected SearchKeyUnbinder<T> createUnbinder(T target) {
    return new SearchKeyUnbinder<>(target);
  }

  protected static class SearchKeyUnbinder<T extends SearchKeyFragment> implements Unbinder {
    private T target;

    View clearHistoryView;

    protected SearchKeyUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind works only once; a second call throws because target has already been set to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    protected void clearFields(T target) {
      target.searchKeyContainer = null;
      target.clearLocalHistoryContainer = null;

      clearHistoryView.setOnClickListener(null);
    }
  }
}
