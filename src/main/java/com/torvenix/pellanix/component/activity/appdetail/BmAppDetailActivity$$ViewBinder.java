/*
 * Binds the detail activity's layout views into its fields, wires four click handlers to its
 * onViewClicked methods, and returns an Unbinder that undoes both. bind finds each view by
 * resource id with findRequiredView, which fails with the quoted description if the view is
 * missing, then casts it to the field's type. The four clickable views are also kept in a
 * ViewBindings holder. unbind can then clear their listeners after nulling every field. unbind
 * works once: it drops the target reference, and a second call throws.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmAppDetailActivity$$ViewBinder<T extends BmAppDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The holder is created before any lookup so each clickable view can be recorded on it as soon
    // as it is found.
    ViewBindings<T> viewBinding = createBindings(target);
    View view;
    target.homeDetailTitle = finder.castView((View) finder.findRequiredView(source, R.id.home_detail_title, "field 'homeDetailTitle'"), R.id.home_detail_title, "field 'homeDetailTitle'");
    target.progressbar = finder.castView((View) finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'"), R.id.progressbar, "field 'progressbar'");
    target.detailBottomDown = finder.castView((View) finder.findRequiredView(source, R.id.id_bdpb_activity_detail_bottom_down, "field 'detailBottomDown'"), R.id.id_bdpb_activity_detail_bottom_down, "field 'detailBottomDown'");
    target.headerView = finder.castView((View) finder.findRequiredView(source, R.id.id_bhdhv_homepageDetail_headview_title, "field 'headerView'"), R.id.id_bhdhv_homepageDetail_headview_title, "field 'headerView'");
    target.showAll = finder.castView((View) finder.findRequiredView(source, R.id.show_all, "field 'showAll'"), R.id.show_all, "field 'showAll'");
    target.homeDetailsMagic = finder.castView((View) finder.findRequiredView(source, R.id.home_details_magic, "field 'homeDetailsMagic'"), R.id.home_details_magic, "field 'homeDetailsMagic'");
    target.homeDetailVp = finder.castView((View) finder.findRequiredView(source, R.id.home_detail_vp, "field 'homeDetailVp'"), R.id.home_detail_vp, "field 'homeDetailVp'");
    target.collectView = finder.castView((View) finder.findRequiredView(source, R.id.home_detail_shoucang, "field 'collectView'"), R.id.home_detail_shoucang, "field 'collectView'");
    target.detailLoadFailure = finder.castView((View) finder.findRequiredView(source, R.id.detail_loadFailure, "field 'detailLoadFailure'"), R.id.detail_loadFailure, "field 'detailLoadFailure'");
    target.detailNetworkNoConnect = finder.castView((View) finder.findRequiredView(source, R.id.detail_networkNoConnect, "field 'detailNetworkNoConnect'"), R.id.detail_networkNoConnect, "field 'detailNetworkNoConnect'");
    target.reTry = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry'"), R.id.id_tv_defaultPage_noConnectNetwork_reTry, "field 'reTry'");
    // One lookup serves three uses: the field cast, the holder record and the listener, because
    // this view both fills a field and forwards clicks.
    view = finder.findRequiredView(source, R.id.id_bdpb_activity_detail_bottom_comment, "field 'btnComment' and method 'onViewClicked'");
    target.btnComment = finder.castView(view, R.id.id_bdpb_activity_detail_bottom_comment, "field 'btnComment'");
    viewBinding.commentView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editorRecommend = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_homepageDetail_editorRecommend, "field 'editorRecommend'"), R.id.id_tv_homepageDetail_editorRecommend, "field 'editorRecommend'");
    target.editorRecommendContent = finder.castView((View) finder.findRequiredView(source, R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'"), R.id.id_tv_homepageDetail_editorRecommendContent, "field 'editorRecommendContent'");
    target.editorRecommendContainer = finder.castView((View) finder.findRequiredView(source, R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'"), R.id.id_ll_homepageDetail_editorRecommendContainer, "field 'editorRecommendContainer'");
    // No castView here, because the field is declared as a plain View and takes the found view as
    // it is.
    target.idVDivider = finder.findRequiredView(source, R.id.id_v_divider, "field 'idVDivider'");
    view = finder.findRequiredView(source, R.id.home_detail_share, "field 'homeDetailShare' and method 'onViewClicked'");
    target.homeDetailShare = finder.castView(view, R.id.home_detail_share, "field 'homeDetailShare'");
    viewBinding.shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.detailContent = finder.castView((View) finder.findRequiredView(source, R.id.detail_content, "field 'detailContent'"), R.id.detail_content, "field 'detailContent'");
    // Only a click handler is bound here, with no field. It calls the no-argument onViewClicked
    // overload, while the other three listeners pass the clicked view.
    view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_setNetwork, "method 'onViewClicked'");
    viewBinding.setNetworkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The back button likewise gets only a listener. Its click goes to the view-taking overload,
    // which switches on the view id.
    view = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method 'onViewClicked'");
    viewBinding.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    return viewBinding;
  }

  /**
   * Factory for the Unbinder, so a subclass can return its own ViewBindings subtype.
   */
  protected ViewBindings<T> createBindings(T target) {
    return new ViewBindings<>(target);
  }

  /**
   * Keeps the target and the four views that received listeners, so unbinding needs no second
   * round of lookups.
   */
  protected static class ViewBindings<T extends BmAppDetailActivity> implements Unbinder {
    private T target;

    View commentView;
    View shareView;
    View setNetworkView;
    View backView;

    protected ViewBindings(T target) {
      this.target = target;
    }

    /**
     * A null target marks the bindings as already released, so a repeat call throws instead of
     * clearing fields twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearFields(target);
      target = null;
    }

    /**
     * Nulls each view field assigned in bind, then detaches the four click listeners so the views
     * no longer hold listeners that reference the target.
     */
    protected void clearFields(T target) {
      target.homeDetailTitle = null;
      target.progressbar = null;
      target.detailBottomDown = null;
      target.headerView = null;
      target.showAll = null;
      target.homeDetailsMagic = null;
      target.homeDetailVp = null;
      target.collectView = null;
      target.detailLoadFailure = null;
      target.detailNetworkNoConnect = null;
      target.reTry = null;
      target.btnComment = null;
      target.editorRecommend = null;
      target.editorRecommendContent = null;
      target.editorRecommendContainer = null;
      target.idVDivider = null;
      target.homeDetailShare = null;
      target.detailContent = null;

      commentView.setOnClickListener(null);
      shareView.setOnClickListener(null);
      setNetworkView.setOnClickListener(null);
      backView.setOnClickListener(null);
    }
  }
}
