/*
 * Binds the three views that BamenpaesActivity needs to its fields by resource ID, and returns an
 * Unbinder that later clears them. bind first creates the unbinder for the target. It then looks
 * up each view in source with findRequiredView and casts it to the field's type, so a layout
 * missing one of these IDs fails during binding rather than later. The returned unbinder clears
 * the fields once; a second unbind call throws.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BamenpaesActivity$$ViewBinder<T extends BamenpaesActivity> implements ViewBinder<T> {
  /**
   * 返回ButterKnife生成的{@link Unbinder}
   *     实现类@param  target
   *     根据ButterKnife Id映射绑定目标activity的字段值
   *     在ViewUnbinder中需要释放target
   * @param finder 用于通过ID查找View
   * @param target activity
   * @param source 一般为view
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    //获取释放target的实现类
    ViewUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each lookup passes a field description so a missing or mistyped view can be reported by
    // field name; the cast result is assigned straight to the activity's package-visible field.
    view = finder.findRequiredView(source, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'");
    target.actionBar = finder.castView(view, R.id.id_bab_activity_forum_actionBar, "field 'actionBar'");
    view = finder.findRequiredView(source, R.id.id_wv_activity_forum_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.id_wv_activity_forum_webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.activity_user_offline, "field 'offline'");
    target.offline = finder.castView(view, R.id.activity_user_offline, "field 'offline'");
    return viewBinding;
  }

    /**
     * 创建ViewUnbinder
     */
  protected ViewUnbinder<T> createUnbinder(T target) {
    return new ViewUnbinder<T>(target);
  }

    /**
     * 释放绑定列表中的target
     */
  protected static class ViewUnbinder<T extends BamenpaesActivity> implements Unbinder {
    /**
     * Holds the activity until unbind runs; null afterwards marks the bindings as cleared.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Fields are nulled before the target reference is dropped, and the null check above turns a
      // repeated unbind into an IllegalStateException.
      unbindFields(target);
      target = null;
    }

    /**
     * Resets every field that bind assigned, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbindFields(T target) {
      target.actionBar = null;
      target.mWebView = null;
      target.offline = null;
    }
  }
}
