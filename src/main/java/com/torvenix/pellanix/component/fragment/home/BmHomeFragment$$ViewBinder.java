/*
 * Connects the views of an inflated BmHomeFragment layout to the fragment's fields, and returns an
 * Unbinder that clears them again. bind looks up each required view by id, casts it to the field's
 * type and assigns it, then returns a BindingHolder that keeps the target. The set-network text
 * view also gets a debounced click listener that calls onViewClicked. That view is stored in the
 * holder so the listener can be removed later. unbind may run only once per bind: a second call
 * throws, because the holder has already dropped its target.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.BmHomepageSearchView;
import com.torvenix.pellanix.component.view.QianDaoView;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;
import com.torvenix.pellanix.widget.refreshloadmore.rlm.RlmScrollView;

public class BmHomeFragment$$ViewBinder<T extends BmHomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created first so the set-network view can be stored in it while binding goes
    // on.
    BindingHolder<T> holder = createHolder(target);
    // findRequiredView fails with the given description when the id is absent from source, so
    // every view below must exist in the layout; castView then converts it to the field's declared
    // type.
    target.homePageSearch = finder.castView(finder.findRequiredView(source, R.id.homePage_search, "field 'homePageSearch'"), R.id.homePage_search, "field 'homePageSearch'");
    target.homepageRecyclerview = finder.castView(finder.findRequiredView(source, R.id.homepage_recycler, "field 'homepageRecyclerview'"), R.id.homepage_recycler, "field 'homepageRecyclerview'");
    target.refreshLoadMoreLayout = finder.castView(finder.findRequiredView(source, R.id.refreshloadmore, "field 'refreshLoadMoreLayout'"), R.id.refreshloadmore, "field 'refreshLoadMoreLayout'");
    target.scrollView = finder.castView(finder.findRequiredView(source, R.id.activity_main_scroll, "field 'scrollView'"), R.id.activity_main_scroll, "field 'scrollView'");
    target.homepageLoadOver = finder.castView(finder.findRequiredView(source, R.id.homepage_loadover, "field 'homepageLoadOver'"), R.id.homepage_loadover, "field 'homepageLoadOver'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressbar, "field 'progressBar'"), R.id.progressbar, "field 'progressBar'");
    target.loadFailure = finder.castView(finder.findRequiredView(source, R.id.homePage_loadFailure, "field 'loadFailure'"), R.id.homePage_loadFailure, "field 'loadFailure'");
    target.networkNoConnect = finder.castView(finder.findRequiredView(source, R.id.homePage_networkNoConnect, "field 'networkNoConnect'"), R.id.homePage_networkNoConnect, "field 'networkNoConnect'");
    View view;
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork' and method 'onViewClicked'");
    target.setNetwork = finder.castView(view, R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "field 'setNetwork'");
    // Kept only so unbindViews can detach this listener; no other view gets a listener here.
    holder.setNetworkView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
    target.qianDaoView = finder.castView(finder.findRequiredView(source, R.id.view_QianDao, "field 'qianDaoView'"), R.id.view_QianDao, "field 'qianDaoView'");
    target.idIvActivityMainDaojishi = finder.castView(finder.findRequiredView(source, R.id.id_iv_activity_main_daojishi, "field 'idIvActivityMainDaojishi'"), R.id.id_iv_activity_main_daojishi, "field 'idIvActivityMainDaojishi'");
    target.idIvActivityMainClose = finder.castView(finder.findRequiredView(source, R.id.id_iv_activity_main_close, "field 'idIvActivityMainClose'"), R.id.id_iv_activity_main_close, "field 'idIvActivityMainClose'");
    target.idRlActivityMainSixyearContainer = finder.castView(finder.findRequiredView(source, R.id.id_rl_activity_main_sixyear_container, "field 'idRlActivityMainSixyearContainer'"), R.id.id_rl_activity_main_sixyear_container, "field 'idRlActivityMainSixyearContainer'");
    target.homeFragment = finder.castView(finder.findRequiredView(source, R.id.home_fragment, "field 'homeFragment'"), R.id.home_fragment, "field 'homeFragment'");
    return holder;
  }

  /**
   * Protected so a subclass can supply its own holder type, for example one whose unbindViews
   * clears more fields.
   */
  protected BindingHolder<T> createHolder(T target) {
    return new BindingHolder<T>(target);
  }

  /**
   * Holds the target from bind until unbind; unbind is final, while unbindViews stays overridable.
   */
  protected static class BindingHolder<T extends BmHomeFragment> implements Unbinder {
    private T target;

    View setNetworkView;

    protected BindingHolder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeat call is reported instead of clearing
      // fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      // Nulling the reference marks the holder as spent for the check above.
      target = null;
    }

    protected void unbindViews(T target) {
      target.homePageSearch = null;
      target.homepageRecyclerview = null;
      target.refreshLoadMoreLayout = null;
      target.scrollView = null;
      target.homepageLoadOver = null;
      target.progressBar = null;
      target.loadFailure = null;
      target.networkNoConnect = null;
      // Detached through the stored view so the anonymous listener, which captures target, no
      // longer reaches the fragment after unbind.
      setNetworkView.setOnClickListener(null);
      target.setNetwork = null;
      target.qianDaoView = null;
      target.idIvActivityMainDaojishi = null;
      target.idIvActivityMainClose = null;
      target.idRlActivityMainSixyearContainer = null;
      target.homeFragment = null;
    }
  }
}
