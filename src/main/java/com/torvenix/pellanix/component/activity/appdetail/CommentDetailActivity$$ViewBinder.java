/*
 * Wires the views of the comment detail screen into the fields of a CommentDetailActivity and
 * returns an Unbinder that later clears them. bind looks up each view by resource id in the
 * source, casts it to the field's type and assigns it. Four views also get a click listener that
 * forwards to target.onViewClicked, and the holder keeps those views so their listeners can be
 * detached. The holder returned by bind can be unbound only once; after that, releaseViews has
 * nulled the target's view fields.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class CommentDetailActivity$$ViewBinder<T extends CommentDetailActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call fails when its id is absent from the source, and the quoted
   * description names the member in the error. The activity's layout must therefore contain every
   * id listed here before bind runs.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The holder is created first so that the clickable views found below can be recorded on it as
    // they are bound.
    ViewBindingHolder<T> viewBindingHolder = createBindingHolder(target);
    target.commentDetailActionBar = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_actionBar, "field 'commentDetailActionBar'"), R.id.comment_detail_actionBar, "field 'commentDetailActionBar'");
    target.commentDetailAppIcon = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_appIcon, "field 'commentDetailAppIcon'"), R.id.comment_detail_appIcon, "field 'commentDetailAppIcon'");
    target.commentDetailAppName = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_appName, "field 'commentDetailAppName'"), R.id.comment_detail_appName, "field 'commentDetailAppName'");
    target.commentDetailAppPepole = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_appPepole, "field 'commentDetailAppPepole'"), R.id.comment_detail_appPepole, "field 'commentDetailAppPepole'");
    target.commentDetailAppSize = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_appSize, "field 'commentDetailAppSize'"), R.id.comment_detail_appSize, "field 'commentDetailAppSize'");
    target.commentDetailAppDown = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_appDown, "field 'commentDetailAppDown'"), R.id.comment_detail_appDown, "field 'commentDetailAppDown'");
    target.commentDetailRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_recycleView, "field 'commentDetailRecycleView'"), R.id.comment_detail_recycleView, "field 'commentDetailRecycleView'");
    target.commentDetailRefresh = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_refresh, "field 'commentDetailRefresh'"), R.id.comment_detail_refresh, "field 'commentDetailRefresh'");
    target.commentDetailUserImg = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_userImg, "field 'commentDetailUserImg'"), R.id.comment_detail_userImg, "field 'commentDetailUserImg'");
    target.commentDetailUserName = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_userName, "field 'commentDetailUserName'"), R.id.comment_detail_userName, "field 'commentDetailUserName'");
    target.commentDetailShen = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_shen, "field 'commentDetailShen'"), R.id.comment_detail_shen, "field 'commentDetailShen'");
    target.commentDetailTime = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_time, "field 'commentDetailTime'"), R.id.comment_detail_time, "field 'commentDetailTime'");
    target.commentDetailStarImg_iv = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_star_img_iv, "field 'commentDetailStarImg_iv'"), R.id.comment_detail_star_img_iv, "field 'commentDetailStarImg_iv'");
    target.commentDetailStarImg = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_star_img, "field 'commentDetailStarImg'"), R.id.comment_detail_star_img, "field 'commentDetailStarImg'");
    target.commentDetailStar = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_star, "field 'commentDetailStar'"), R.id.comment_detail_star, "field 'commentDetailStar'");
    View view;
    // One lookup serves both the field assignment and the click listener, which is why its
    // description names the field and the method.
    view = finder.findRequiredView(source, R.id.comment_detail_content_show, "field 'commentDetailContentShow' and method 'onViewClicked'");
    target.commentDetailContentShow = finder.castView(view, R.id.comment_detail_content_show, "field 'commentDetailContentShow'");
    // The view is stored on the holder because releaseViews needs the view itself, not the
    // activity field, to remove the listener after the field is nulled.
    viewBindingHolder.contentShowView = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated taps before onViewClicked
    // runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // All four clickable views route to the same onViewClicked, which tells them apart by view
      // id.
      @Override public void doClick(View p0) {
          target.onViewClicked(p0);;
      }
    });
    target.commemtDetailImgs = finder.castView((View) finder.findRequiredView(source, R.id.commemt_detail_imgs, "field 'commemtDetailImgs'"), R.id.commemt_detail_imgs, "field 'commemtDetailImgs'");
    target.commentDetailOfficialreply = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_officialreply, "field 'commentDetailOfficialreply'"), R.id.comment_detail_officialreply, "field 'commentDetailOfficialreply'");
    target.commentDetailOfficialreplyLlt = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_officialreply_llt, "field 'commentDetailOfficialreplyLlt'"), R.id.comment_detail_officialreply_llt, "field 'commentDetailOfficialreplyLlt'");
    target.commentDetailOfficialreplyLogo = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_officialreply_logo, "field 'commentDetailOfficialreplyLogo'"), R.id.comment_detail_officialreply_logo, "field 'commentDetailOfficialreplyLogo'");
    // The divider field is declared as a plain View, so it is assigned straight from
    // findRequiredView without castView.
    target.commentDetailDivider = (View) finder.findRequiredView(source, R.id.comment_detail_divider, "field 'commentDetailDivider'");
    target.commentDetailOfficialreplyContent = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_officialreply_content, "field 'commentDetailOfficialreplyContent'"), R.id.comment_detail_officialreply_content, "field 'commentDetailOfficialreplyContent'");
    target.commentLoadver = finder.castView((View) finder.findRequiredView(source, R.id.comment_loadover, "field 'commentLoadver'"), R.id.comment_loadover, "field 'commentLoadver'");
    View view1;
    view1 = finder.findRequiredView(source, R.id.comment_detail_addImg, "field 'commentDetailAddImg' and method 'onViewClicked'");
    target.commentDetailAddImg = finder.castView(view1, R.id.comment_detail_addImg, "field 'commentDetailAddImg'");
    viewBindingHolder.addImgView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
          target.onViewClicked(p0);;
      }
    });
    target.commentDetailCommit = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_commit, "field 'commentDetailCommit'"), R.id.comment_detail_commit, "field 'commentDetailCommit'");
    target.commentDetailContent = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_content, "field 'commentDetailContent'"), R.id.comment_detail_content, "field 'commentDetailContent'");
    target.commentDetailPhotoPicker = finder.castView((View) finder.findRequiredView(source, R.id.comment_detail_photoPicker, "field 'commentDetailPhotoPicker'"), R.id.comment_detail_photoPicker, "field 'commentDetailPhotoPicker'");
    View view2;
    view2 = finder.findRequiredView(source, R.id.comment_detail_app_item, "field 'commentDetailApp' and method 'onViewClicked'");
    target.commentDetailApp = finder.castView(view2, R.id.comment_detail_app_item, "field 'commentDetailApp'");
    viewBindingHolder.appItemView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
          target.onViewClicked(p0);;
      }
    });
    View view3;
    // This view has no field on the activity. It is found only to attach the click handler, and
    // only the holder tracks it.
    view3 = finder.findRequiredView(source, R.id.comment_detail_reply_img, "method 'onViewClicked'");
    viewBindingHolder.replyImgView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
          target.onViewClicked(p0);;
      }
    });
    // The holder is the Unbinder. The caller keeps it and calls unbind when the views are no
    // longer used.
    return viewBindingHolder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return a holder that also releases
   * views of its own.
   */
  protected ViewBindingHolder<T> createBindingHolder(T target) {
    return new ViewBindingHolder<>(target);
  }

  /**
   * The holder keeps the bound activity and the four views that received listeners, so unbinding
   * can undo both the field assignments and the listeners.
   */
  protected static class ViewBindingHolder<T extends CommentDetailActivity> implements Unbinder {
    private T target;

    View contentShowView;

    View addImgView;

    View appItemView;

    View replyImgView;

    protected ViewBindingHolder(T target) {
      this.target = target;
    }

    /**
     * unbind is final so the single-use check always applies. A second call finds target null and
     * throws IllegalStateException instead of touching the fields again.
     */
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      // The fields are cleared before target is dropped, because releaseViews reaches them through
      // that reference.
      releaseViews(target);

      target = null;
    }

    /**
     * Nulls each activity field assigned in bind and passes null to setOnClickListener on each
     * stored clickable view. After this, those views no longer call into the activity.
     */
    protected void releaseViews(T target) {

      target.commentDetailActionBar = null;
      target.commentDetailAppIcon = null;
      target.commentDetailAppName = null;
      target.commentDetailAppPepole = null;
      target.commentDetailAppSize = null;
      target.commentDetailAppDown = null;
      target.commentDetailRecycleView = null;
      target.commentDetailRefresh = null;
      target.commentDetailUserImg = null;
      target.commentDetailUserName = null;
      target.commentDetailShen = null;
      target.commentDetailTime = null;
      target.commentDetailStarImg_iv = null;
      target.commentDetailStarImg = null;
      target.commentDetailStar = null;
      contentShowView.setOnClickListener(null);
      target.commentDetailContentShow = null;
      target.commemtDetailImgs = null;
      target.commentDetailOfficialreply = null;
      target.commentDetailOfficialreplyLlt = null;
      target.commentDetailOfficialreplyLogo = null;
      target.commentDetailDivider = null;
      target.commentDetailOfficialreplyContent = null;
      target.commentLoadver = null;
      addImgView.setOnClickListener(null);
      target.commentDetailAddImg = null;
      target.commentDetailCommit = null;
      target.commentDetailContent = null;
      target.commentDetailPhotoPicker = null;
      appItemView.setOnClickListener(null);
      target.commentDetailApp = null;
      // The reply image has no activity field, so clearing its listener is the only step needed
      // for it.
      replyImgView.setOnClickListener(null);
    }
  }
}
