/*
 * Fills the view fields of a BmCommonDialog from a layout and clears them again. bind looks up six
 * required views by id in the given source, casts each to its field type and stores it on the
 * target. It then returns an unbinder holding that target, and calling unbind on it sets the same
 * six fields back to null.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

// Generated code from Butter Knife. Do not modify!
public class BmCommonDialog$$ViewBinder<T extends BmCommonDialog> implements ViewBinder<T> {
  /**
   * Every lookup is required, so a layout missing any of these ids makes bind fail before the
   * remaining fields are set. The quoted field names only label the error.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    target.titleTv = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_tv_dialog_common_title, "field 'titleTv'"), R.id.id_tv_dialog_common_title, "field 'titleTv'");
    target.contentTv = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_tv_dialog_common_content, "field 'contentTv'"), R.id.id_tv_dialog_common_content, "field 'contentTv'");
    target.backgroundRl = (RelativeLayout) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_rl_dialog_common_background, "field 'backgroundRl'"), R.id.id_rl_dialog_common_background, "field 'backgroundRl'");
    target.leftButton = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_tv_dialog_common_bottomLeftButton, "field 'leftButton'"), R.id.id_tv_dialog_common_bottomLeftButton, "field 'leftButton'");
    target.rightButton = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_tv_dialog_common_bottomRightButton, "field 'rightButton'"), R.id.id_tv_dialog_common_bottomRightButton, "field 'rightButton'");
    // divider is a plain View, so it needs no cast step.
    target.divider = (View) finder.findRequiredView(source, R.id.divider, "field 'divider'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that clears further fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends BmCommonDialog> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind call throws here, because the target reference is dropped after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.titleTv = null;
      target.contentTv = null;
      target.backgroundRl = null;
      target.leftButton = null;
      target.rightButton = null;
      target.divider = null;
    }
  }
}
