/*
 * Binds MyBillActivity's layout views into its fields, wires two click handlers, and returns a
 * MyBillBinding that can undo both. bind looks up each view by id, casts it to the field's type
 * and assigns it. The date-selection row forwards clicks to target.onClick, and the retry text
 * forwards them to target.onclick, each through a DebouncingOnClickListener. The binding keeps
 * those two views so that unbind can detach their listeners, null the activity's view fields, and
 * reject a second unbind.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MyBillActivity$$ViewBinder<T extends MyBillActivity> implements ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted description if source has no view with that id, so
     * every one of these views must exist in the layout.
     */
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        // The binding is created before any lookup because the clickable views are stored on it as
        // they are found.
        MyBillBinding<T> unbinder = createBinding(target);


        View view;
        target.actionBar = finder.castView(view = finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
        view = finder.findRequiredView(source, R.id.linear_date_selection, "field 'mLinearDateSelection' and method 'onClick'");
        target.mLinearDateSelection = finder.castView(view, R.id.linear_date_selection, "field 'mLinearDateSelection'");
        // Kept on the binding so that unbindViews can still remove this listener after the
        // activity field has been nulled.
        unbinder.dateSelectionView = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before
        // passing one on to onClick.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onClick(p0);
          }
        });
        target.mBillSelectTime = finder.castView(view = finder.findRequiredView(source, R.id.bill_select_time, "field 'mBillSelectTime'"), R.id.bill_select_time, "field 'mBillSelectTime'");
        target.recyclerView = finder.castView(view = finder.findRequiredView(source, R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'"), R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'");
        target.progressBar = finder.castView(view = finder.findRequiredView(source, R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'");
        target.offlineView = finder.castView(view = finder.findRequiredView(source, R.id.id_bab_activity_mybill_offline, "field 'offlineView'"), R.id.id_bab_activity_mybill_offline, "field 'offlineView'");
        target.loadlose = finder.castView(view = finder.findRequiredView(source, R.id.id_bab_activity_mybill_loadlose, "field 'loadlose'"), R.id.id_bab_activity_mybill_loadlose, "field 'loadlose'");
        target.emptyView = finder.castView(view = finder.findRequiredView(source, R.id.id_bab_activity_mybill_emptyView, "field 'emptyView'"), R.id.id_bab_activity_mybill_emptyView, "field 'emptyView'");

        // The retry view has no field on the activity, so this binding holds the only reference
        // that lets its listener be cleared.
        view = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onclick'");
        unbinder.retryView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onclick(p0);
          }
        });
        return unbinder;
    }

    /**
     * Protected factory that bind uses to create the object it returns.
     */
    protected MyBillBinding<T> createBinding(T target) {
        return new MyBillBinding<>(target);
    }

    /**
     * Holds the target until unbind, plus the two views whose click listeners must be removed.
     */
    protected static class MyBillBinding<T extends MyBillActivity> implements Unbinder {
        private T target;

        View
                dateSelectionView;
        View
                retryView;
        protected MyBillBinding(T target) {
            this.target = target;
        }

        /**
         * Setting target to null after unbindViews makes any second call throw rather than touch
         * views again.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            target = null;
        }

        protected void unbindViews(T target) {
            target.actionBar = null;
            // The saved view is used to remove the listener because target.mLinearDateSelection is
            // nulled on this same line.
            dateSelectionView.setOnClickListener(null);target.mLinearDateSelection = null;
            target.mBillSelectTime = null;
            target.recyclerView = null;
            target.progressBar = null;
            target.offlineView = null;
            target.loadlose = null;
            target.emptyView = null;
            // The retry listener is the last link to that view, so clearing it finishes the
            // unbind.
            retryView.setOnClickListener(null);
        }
    }
}
