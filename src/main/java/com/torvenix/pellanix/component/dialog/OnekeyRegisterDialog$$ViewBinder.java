/*
 * Wires the four view fields of OnekeyRegisterDialog for ButterKnife. bind looks up each view by
 * id in source, casts it and stores it on the dialog. It returns a bindings object whose unbind
 * sets those fields back to null. bind must run before the dialog uses the fields, and unbind may
 * run only once.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.DialogBottomView;

public class OnekeyRegisterDialog$$ViewBinder<T extends OnekeyRegisterDialog> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        OnekeyRegisterDialogBindings<T> bindings = createBindings(target);
        // findRequiredView fails when the id is absent, and castView fails when the view has
        // another type. The quoted field name goes into that error message.
        target.showUsernameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_tv_dialog_onekeyRegister_showUsername,
                "field 'showUsernameTv'"), R.id.id_tv_dialog_onekeyRegister_showUsername, "field 'showUsernameTv'");
        target.showPasswordTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_tv_dialog_onekeyRegister_showPassword,
                "field 'showPasswordTv'"), R.id.id_tv_dialog_onekeyRegister_showPassword, "field 'showPasswordTv'");
        target.containerLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_ll_dialog_onekeyRegister_container,
                "field 'containerLl'"), R.id.id_ll_dialog_onekeyRegister_container, "field 'containerLl'");
        target.bottomView = (DialogBottomView) finder.castView((View) finder.findRequiredView(source, R.id.id_dbv_dialog_onekeyRegister_bottomView,
                "field 'bottomView'"), R.id.id_dbv_dialog_onekeyRegister_bottomView, "field 'bottomView'");
        return bindings;
    }

    /**
     * This is overridable so that a subclass binder can return bindings that clear extra fields.
     */
    protected OnekeyRegisterDialogBindings<T> createBindings(T target) {
        return new OnekeyRegisterDialogBindings<>(target);
    }

    /**
     * Holds the dialog so that unbind can reach it. target becomes null once the fields are
     * cleared.
     */
    protected static class OnekeyRegisterDialogBindings<T extends OnekeyRegisterDialog> implements Unbinder {
        private T target;

        protected OnekeyRegisterDialogBindings(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        /**
         * Resets exactly the four fields that bind assigned.
         */
        protected void clearViews(T target) {
            target.showUsernameTv = null;
            target.showPasswordTv = null;
            target.containerLl = null;
            target.bottomView = null;
        }
    }
}
