/*
 * Wires the single bottomView field of ShowBindTelTipsDialog for ButterKnife. bind finds the view
 * by id in source, checks its type and stores it. It returns bindings whose single-use unbind sets
 * the field back to null.
 */
package com.torvenix.pellanix.component.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.DialogBottomView;

public class ShowBindTelTipsDialog$$ViewBinder<T extends ShowBindTelTipsDialog> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, T target, Object source) {
        ShowBindTelTipsDialogBindings<T> bindings = createBindings(target);
        // Throws if the id is missing or the view is not a DialogBottomView, and names the field
        // in the message.
        target.bottomView = (DialogBottomView) finder.castView((View) finder.findRequiredView(source, R.id.id_dbv_dialog_bindTelTips_bottomView,
                "field 'bottomView'"), R.id.id_dbv_dialog_bindTelTips_bottomView, "field 'bottomView'");
        return bindings;
    }

    protected ShowBindTelTipsDialogBindings<T> createBindings(T target) {
        return new ShowBindTelTipsDialogBindings<>(target);
    }

    protected static class ShowBindTelTipsDialogBindings<T extends ShowBindTelTipsDialog> implements Unbinder {
        private T target;

        protected ShowBindTelTipsDialogBindings(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // Calling unbind a second time throws IllegalStateException.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearViews(target);
            target = null;
        }

        protected void clearViews(T target) {
            target.bottomView = null;
        }
    }
}
