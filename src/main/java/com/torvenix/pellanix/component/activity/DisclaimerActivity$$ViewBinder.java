/*
 * Binds DisclaimerActivity's action bar, WebView and offline panel into its fields. The returned
 * holder nulls all three exactly once and throws if unbind is called again.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class DisclaimerActivity$$ViewBinder<T extends DisclaimerActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DisclaimerBinderHolder<T> holder = createHolder(target);

    // Each lookup is required, so the layout must contain all three ids or binding fails at that
    // view.
    target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'"), R.id.id_bab_activity_forum_actionBar, "field 'actionBar'");
    target.mWebView = finder.castView((View) finder.findRequiredView(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'"), R.id.id_wv_activity_forum_webview, "field 'mWebView'");
    target.offline = finder.castView((View) finder.findRequiredView(source, R.id.activity_user_offline, "field 'offline'"), R.id.activity_user_offline, "field 'offline'");

    return holder;
  }

  protected DisclaimerBinderHolder<T> createHolder(T target) {
    return new DisclaimerBinderHolder<>(target);
  }

  protected static class DisclaimerBinderHolder<T extends DisclaimerActivity> implements Unbinder {
    private T target;

    protected DisclaimerBinderHolder(T target) {
      this.target = target;
    }

    /**
     * Nulling the target after release makes a later unbind hit the guard and throw instead of
     * clearing fields twice.
     */
    @Override public final void unbind() {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      releaseTarget(this.target);
      this.target = null;
    }

    /**
     * Clears the same three fields that bind set; a subclass adding bindings should override this
     * and call super.
     */
    protected void releaseTarget(T target) {
      target.actionBar = null;
      target.mWebView = null;
      target.offline = null;
    }
  }
}
