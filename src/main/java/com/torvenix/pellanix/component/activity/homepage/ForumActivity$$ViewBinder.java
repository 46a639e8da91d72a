/*
 * Connects the views of a ForumActivity layout to its annotated fields and later disconnects them.
 * bind looks up each of seven required views by id in the given source, casts it to the field's
 * type and stores it on the target, then returns an unbinder holding that target. Calling unbind
 * on that object nulls the same seven fields and drops the target, so it may be called only once.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * @see ForumActivity
 */
public class ForumActivity$$ViewBinder<T extends ForumActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    ForumActivityUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field, so when a required id is missing the failure Butter
    // Knife reports identifies which field could not be bound and bind stops there.
    view = finder.findRequiredView(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.id_wv_activity_forum_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.activity_user_offline, "field 'offline'");
    target.offline = finder.castView(view, R.id.activity_user_offline, "field 'offline'");
    view = finder.findRequiredView(source, R.id.webView_loading, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.webView_loading, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.id_right_swipe, "field 'rRightSwipeImg'");
    target.rRightSwipeImg = finder.castView(view, R.id.id_right_swipe, "field 'rRightSwipeImg'");
    view = finder.findRequiredView(source, R.id.id_right_swipe_container, "field 'rightSwipeContainer'");
    target.rightSwipeContainer = finder.castView(view, R.id.id_right_swipe_container, "field 'rightSwipeContainer'");
    view = finder.findRequiredView(source, R.id.id_iv_right_swipe_isKnow, "field 'isKnow'");
    target.isKnow = finder.castView(view, R.id.id_iv_right_swipe_isKnow, "field 'isKnow'");
    return unbinder;
  }

  /**
   * Overridable factory so a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected ForumActivityUnbinder<T> createUnbinder(T target) {
    return new ForumActivityUnbinder<T>(target);
  }

  protected static class ForumActivityUnbinder<T extends ForumActivity> implements Unbinder {
    private T target;

    protected ForumActivityUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and fails instead of silently succeeding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      clearBindings(target);
      target = null;
    }

    protected void clearBindings(T target) {
      target.actionBar = null;
      target.mWebView = null;
      target.offline = null;
      target.progressBar = null;
      target.rRightSwipeImg = null;
      target.rightSwipeContainer = null;
      target.isKnow = null;
    }
  }
}
