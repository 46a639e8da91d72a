/*
 * Binds BmRankFragment's view fields and click handlers to the inflated layout, and returns a
 * holder that undoes the binding. bind looks up each required view by id and casts it into the
 * matching target field. Clicks on the float window and on its close button are both sent to the
 * fragment's onViewClicked. The holder keeps those two views so that unbind can detach their
 * listeners. unbind can run once per bind: it drops the target reference and throws if called
 * again.
 */
package com.torvenix.pellanix.component.fragment.tops;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.BmHomepageSearchView;

public class BmRankFragment$$ViewBinder<T extends BmRankFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first so that it can collect the clickable views as they are found
    // below.
    RankBindingHolder<T> holder = createHolder(target);
    View view;
    target.searchView = (BmHomepageSearchView) finder.castView((View) finder.findRequiredView(source, R.id.id_bhsv_fragment_rank_search, "field 'searchView'"), R.id.id_bhsv_fragment_rank_search, "field 'searchView'");
    target.mFloatWindowIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.rank_fragment_floatWindow_icon, "field 'mFloatWindowIcon'"), R.id.rank_fragment_floatWindow_icon, "field 'mFloatWindowIcon'");
    // A single lookup serves both the mFloatWindow field and its click listener, so the
    // description string names both uses.
    view = (View) finder.findRequiredView(source, R.id.rank_fragment_floatWindow, "field 'mFloatWindow' and method 'onViewClicked'");
    target.mFloatWindow = (RelativeLayout) finder.castView(view, R.id.rank_fragment_floatWindow, "field 'mFloatWindow'");
    holder.floatWindowView = view;
    // DebouncingOnClickListener drops taps that follow too quickly, so a rapid double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    // The close button has no field. It is looked up only to attach the listener, and
    // holder.closeView keeps it so unbind can remove that listener.
    view = (View) finder.findRequiredView(source, R.id.rank_fragment_floatWindow_close, "method 'onViewClicked'");
    holder.closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    return holder;
  }

  /**
   * Protected, so a subclass binder can override it to return its own holder.
   */
  protected RankBindingHolder<T> createHolder(T target) {
    return new RankBindingHolder<T>(target);
  }

  protected static class RankBindingHolder<T extends BmRankFragment> implements Unbinder {
    private T target;

    View floatWindowView;

    View closeView;

    protected RankBindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Drops the fragment's references to the bound views and removes both click listeners, so the
     * views no longer call back into the fragment after unbinding.
     */
    protected void clearFields(T target) {
      target.searchView = null;
      target.mFloatWindowIcon = null;
      floatWindowView.setOnClickListener(null);
      target.mFloatWindow = null;
      closeView.setOnClickListener(null);
    }
  }
}
