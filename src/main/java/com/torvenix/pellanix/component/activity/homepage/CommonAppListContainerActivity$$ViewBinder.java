/*
 * Binds CommonAppListContainerActivity's title view and fragment container to its fields by
 * resource ID, and returns an Unbinder that clears them. bind creates the unbinder first, then
 * requires each view in source and casts it to the field's type, so a layout missing one of these
 * IDs fails during binding. The unbinder clears the fields once and throws if it is called again.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class CommonAppListContainerActivity$$ViewBinder<T extends CommonAppListContainerActivity> implements ViewBinder<T> {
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
    // The field description passed with each ID lets a missing or mistyped view be reported by
    // field name.
    view = finder.findRequiredView(source, R.id.home_detail_title, "field 'downloadBac'");
    target.downloadBac = finder.castView(view, R.id.home_detail_title, "field 'downloadBac'");
    view = finder.findRequiredView(source, R.id.id_fl_activity_commonAppListContainer_fragmentContainer, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.id_fl_activity_commonAppListContainer_fragmentContainer, "field 'fragmentContainer'");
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
  protected static class ViewUnbinder<T extends CommonAppListContainerActivity> implements Unbinder {
    /**
     * Holds the activity until unbind; null afterwards means the bindings are already cleared.
     */
    private T target;

    protected ViewUnbinder(T target) {
      this.target = target;
    }
    @Override public final void unbind() {
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      // Fields are cleared before the reference is dropped; calling unbind again hits the null
      // check and throws.
      unbindFields(target);
      target = null;
    }

    /**
     * Sets both bound fields back to null so the activity keeps no view references.
     */
    protected void unbindFields(T target) {
      target.downloadBac = null;
      target.fragmentContainer = null;
    }
  }
}
