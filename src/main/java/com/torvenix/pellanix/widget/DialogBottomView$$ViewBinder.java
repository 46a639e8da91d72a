/*
 * Looks up the dialog footer's left button, right button and divider by id, stores them on the
 * target DialogBottomView, and returns an Unbinder that nulls those three fields. The buttons are
 * cast to TextView; the divider is kept as a plain View.
 */
package com.torvenix.pellanix.widget;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * Assigns package-private fields of DialogBottomView, so this class must share its package.
 */
public class DialogBottomView$$ViewBinder<T extends DialogBottomView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    DialogBottomBindings<T> viewBinding = createBindings(target);
    View view;
    // A missing id makes findRequiredView throw, and the quoted field name appears in the message.
    view = finder.findRequiredView(source, R.id.id_tv_view_dialogBottom_leftButton, "field 'leftBtn'");
    target.leftBtn = finder.castView(view, R.id.id_tv_view_dialogBottom_leftButton, "field 'leftBtn'");
    view = finder.findRequiredView(source, R.id.id_tv_view_dialogBottom_rightButton, "field 'rightBtn'");
    target.rightBtn = finder.castView(view, R.id.id_tv_view_dialogBottom_rightButton, "field 'rightBtn'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // No cast is needed because the divider field is declared as View.
    target.divider = view;
    return viewBinding;
  }

  protected DialogBottomBindings<T> createBindings(T target) {
    return new DialogBottomBindings<T>(target);
  }

  protected static class DialogBottomBindings<T extends DialogBottomView> implements Unbinder {
    private T target;

    protected DialogBottomBindings(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds a null target and throws.
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }
      resetFields(target);
      target = null;
    }

    /**
     * Clears the same three fields that bind sets.
     */
    protected void resetFields(T target) {
      target.leftBtn = null;
      target.rightBtn = null;
      target.divider = null;
    }
  }
}
