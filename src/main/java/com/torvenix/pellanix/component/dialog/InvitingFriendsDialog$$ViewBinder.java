/*
 * Fills and clears the single bottom button bar field of an InvitingFriendsDialog. bind finds the
 * view by id in the source, casts it to DialogBottomView and stores it on the target. The returned
 * unbinder nulls it on the first unbind and throws IllegalStateException on a second.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.DialogBottomView;

// Generated code from Butter Knife. Do not modify!
public class InvitingFriendsDialog$$ViewBinder<T extends InvitingFriendsDialog> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    BindingUnbinder<T> unbinder = createUnbinder(target);
    // The lookup is required, so a missing id or a wrong view type fails here.
    target.bottomView = (DialogBottomView) finder.castView(
        (View) finder.findRequiredView(source, R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'"), R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'");
    return unbinder;
  }

  protected BindingUnbinder<T> createUnbinder(T target) {
    return new BindingUnbinder<T>(target);
  }

  protected static class BindingUnbinder<T extends InvitingFriendsDialog> implements Unbinder {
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
      target.bottomView = null;
    }
  }
}
