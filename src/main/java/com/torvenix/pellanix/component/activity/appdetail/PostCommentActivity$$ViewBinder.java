/*
 * Binds PostCommentActivity's views for ButterKnife. bind looks up each required view by id, casts
 * it into the matching activity field, and routes the back button's clicks to onViewClicked. It
 * returns a ViewUnbinder that holds the target and the clickable view, so a later unbind can null
 * every field and detach the listener. bind must run after the layout is set, and unbind may run
 * only once.
 */
package com.torvenix.pellanix.component.activity.appdetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class PostCommentActivity$$ViewBinder<T extends PostCommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    ViewUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws with the quoted description if the id is missing, so every view
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.id_mprv_activity_postComment_photoPicker, "field 'photoPickerView'");
    target.photoPickerView = finder.castView(view, R.id.id_mprv_activity_postComment_photoPicker, "field 'photoPickerView'");
    // One lookup serves both the field and the click binding, so the description names both.
    view = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "field 'idIbViewActionBarBack' and method 'onViewClicked'");
    target.idIbViewActionBarBack = finder.castView(view, R.id.id_ib_view_actionBar_back, "field 'idIbViewActionBarBack'");
    // Kept so releaseViews can remove the listener, because the target's own field is nulled
    // during release.
    unbinder.clickableView = view;
    // DebouncingOnClickListener drops clicks that come right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.app_icon, "field 'appIcon'");
    target.appIcon = finder.castView(view, R.id.app_icon, "field 'appIcon'");
    view = finder.findRequiredView(source, R.id.app_comment_hit, "field 'appCommentHit'");
    target.appCommentHit = finder.castView(view, R.id.app_comment_hit, "field 'appCommentHit'");
    view = finder.findRequiredView(source, R.id.post_comment_rating, "field 'postCommentRating'");
    target.postCommentRating = finder.castView(view, R.id.post_comment_rating, "field 'postCommentRating'");
    view = finder.findRequiredView(source, R.id.post_comment_content, "field 'postCommentContent'");
    target.postCommentContent = finder.castView(view, R.id.post_comment_content, "field 'postCommentContent'");
    view = finder.findRequiredView(source, R.id.post_comment_commit, "field 'postCommentCommit'");
    target.postCommentCommit = finder.castView(view, R.id.post_comment_commit, "field 'postCommentCommit'");
    view = finder.findRequiredView(source, R.id.app_name, "field 'appName'");
    target.appName = finder.castView(view, R.id.app_name, "field 'appName'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own ViewUnbinder that releases extra bindings.
   */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<>(target);
  }

  protected static class ViewUnbinder<T extends PostCommentActivity> implements Unbinder {
    private T target;

    View clickableView;

    protected ViewUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that were already released, so a second unbind throws instead
      // of running releaseViews again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      this.target = null;
    }

    protected void releaseViews(T target) {
      target.photoPickerView = null;
      clickableView.setOnClickListener(null);
      target.idIbViewActionBarBack = null;
      target.appIcon = null;
      target.appCommentHit = null;
      target.postCommentRating = null;
      target.postCommentContent = null;
      target.postCommentCommit = null;
      target.appName = null;
    }
  }
}
