/*
 * Looks up each of the eight BamenActionBar child views by resource id in the given source, casts
 * it to its field's type and stores it on the target, then returns an Unbinder that nulls the same
 * eight fields. The bar's setters read these fields, so bind must complete before any setter runs.
 * The returned Unbinder may be used once; a second unbind call throws.
 */
package com.torvenix.pellanix.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * Writes straight into the package-private fields of BamenActionBar, so this class has to stay in
 * the same package as the widget.
 */
public class BamenActionBar$$ViewBinder<T extends BamenActionBar> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that it holds the target. A subclass can override
    // createBindings to return an unbinder that also clears fields it adds.
    ActionBarBindings<T> viewBinding = createBindings(target);
    View view;
    // findRequiredView fails with an exception when the id is absent from the inflated layout. The
    // quoted field name appears in that error message.
    view = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "field 'backBtn'");
    // castView converts the found view to the field's declared type, ImageButton here. A layout
    // that puts a different widget class at this id makes the cast fail.
    target.backBtn = finder.castView(view, R.id.id_ib_view_actionBar_back, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.id_tv_view_actionBar_rightBtn, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.id_tv_view_actionBar_rightBtn, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.id_tv_view_actionBar_leftTitle, "field 'leftTitle'");
    target.leftTitle = finder.castView(view, R.id.id_tv_view_actionBar_leftTitle, "field 'leftTitle'");
    view = finder.findRequiredView(source, R.id.id_tv_view_actionBar_middleTitle, "field 'middleTitle'");
    target.middleTitle = finder.castView(view, R.id.id_tv_view_actionBar_middleTitle, "field 'middleTitle'");
    view = finder.findRequiredView(source, R.id.id_tv_view_actionBar_rightTitle, "field 'rightTitle'");
    target.rightTitle = finder.castView(view, R.id.id_tv_view_actionBar_rightTitle, "field 'rightTitle'");
    view = finder.findRequiredView(source, R.id.id_check_box_actionBar_rightCb, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.id_check_box_actionBar_rightCb, "field 'checkBox'");
    // The container is the view whose background setActionBarBackgroundColor changes.
    view = finder.findRequiredView(source, R.id.id_rl_view_actionBar_container, "field 'backContainer'");
    target.backContainer = finder.castView(view, R.id.id_rl_view_actionBar_container, "field 'backContainer'");
    view = finder.findRequiredView(source, R.id.id_iv_have_download, "field 'idIvHaveDownload'");
    target.idIvHaveDownload = finder.castView(view, R.id.id_iv_have_download, "field 'idIvHaveDownload'");
    // The caller keeps this Unbinder to release the views later.
    return viewBinding;
  }

  protected ActionBarBindings<T> createBindings(T target) {
    return new ActionBarBindings<T>(target);
  }

  /**
   * Holds the target only between bind and unbind, and then drops it.
   */
  protected static class ActionBarBindings<T extends BamenActionBar> implements Unbinder {
    private T target;

    protected ActionBarBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call throws instead of clearing
      // fields twice.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      resetFields(target);
      // Clearing the reference lets the view be collected and marks the bindings as used.
      target = null;
    }

    /**
     * Must reset exactly the fields that bind assigns, or a removed view stays referenced after
     * unbind.
     */
    protected void resetFields(T target) {
      target.backBtn = null;
      target.rightBtn = null;
      target.leftTitle = null;
      target.middleTitle = null;
      target.rightTitle = null;
      target.checkBox = null;
      target.backContainer = null;
      target.idIvHaveDownload = null;
    }
  }
}
