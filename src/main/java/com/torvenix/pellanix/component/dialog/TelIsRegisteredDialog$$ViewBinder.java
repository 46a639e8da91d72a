/*
 * Wires the single bottomView field of TelIsRegisteredDialog for ButterKnife. bind looks up the id
 * in source, checks the type and stores the view. The returned bindings set the field back to null
 * on unbind.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.DialogBottomView;

public class TelIsRegisteredDialog$$ViewBinder<T extends TelIsRegisteredDialog> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        TelIsRegisteredDialogBindings<T> bindings = createBindings(target);
        // A missing id or a wrong view type makes this throw, with the field name in the message.
        target.bottomView = (DialogBottomView) finder.castView((View) finder.findRequiredView(source, R.id.id_dbv_dialog_telIsRegistered_bottomView,
                "field 'bottomView'"), R.id.id_dbv_dialog_telIsRegistered_bottomView, "field 'bottomView'");
        return bindings;
    }

    protected TelIsRegisteredDialogBindings<T> createBindings(T target) {
        return new TelIsRegisteredDialogBindings<>(target);
    }

    protected static class TelIsRegisteredDialogBindings<T extends TelIsRegisteredDialog> implements Unbinder {
        private T target;

        protected TelIsRegisteredDialogBindings(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // unbind is single-use, and a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.bottomView = null;
        }
    }
}
