/*
 * Fills and clears the two view fields of a FindPasswordTipsDialog. bind finds the content text
 * and the bottom button bar by id in the source, casts them and stores them on the target. The
 * returned unbinder nulls both fields once, and a second unbind throws IllegalStateException.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.DialogBottomView;

// Generated code from Butter Knife. Do not modify!
public class FindPasswordTipsDialog$$ViewBinder<T extends FindPasswordTipsDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of the wrong type makes the required lookup or cast fail rather than
    // leave the field null.
    target.contentTv = (TextView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_tv_dialog_userInfoTips_content, "field 'contentTv'"), R.id.id_tv_dialog_userInfoTips_content, "field 'contentTv'");
    target.bottomView = (DialogBottomView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_dbv_dialog_userInfoTips_bottomView, "field 'bottomView'"), R.id.id_dbv_dialog_userInfoTips_bottomView, "field 'bottomView'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears more fields.
   */
  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends FindPasswordTipsDialog> implements Unbinder {
    private T target;

    protected BindingUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindFields(target);
      target = null;
    }

    protected void unbindFields(T target) {
      target.contentTv = null;
      target.bottomView = null;
    }
  }
}
