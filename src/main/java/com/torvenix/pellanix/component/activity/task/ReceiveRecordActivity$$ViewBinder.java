/*
 * Binds ReceiveRecordActivity's views with ButterKnife and routes three clickable views to its
 * single onClick. bind finds each required view by id and casts it into its field. For the offline
 * layout, the select-all button and the delete button, it also installs a debouncing click
 * listener and records the view on the unbinder. unbind then clears each field and removes those
 * listeners, and it may be called only once.
 */
package com.torvenix.pellanix.component.activity.task;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class ReceiveRecordActivity$$ViewBinder<T extends ReceiveRecordActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ReceiveRecordActivityUnbinder unbinder = createUnbinder(target);
        View view;
        // Every lookup is required, so binding stops with an error as soon as one of these ids is
        // missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.id_bab_activity_receiveRecord_actionBar, "field 'actionBar'");
        target.actionBar = (BamenActionBar) finder.castView(view, R.id.id_bab_activity_receiveRecord_actionBar, "field 'actionBar'");
        view = (View) finder.findRequiredView(source, R.id.id_bab_activity_receiveRecord_recyclerView, "field 'receiveRecordRv'");
        target.receiveRecordRv = (PullToRefreshRecyclerView) finder.castView(view, R.id.id_bab_activity_receiveRecord_recyclerView, "field 'receiveRecordRv'");
        view = (View) finder.findRequiredView(source, R.id.id_cpb_activity_receiveRecord_progressBar, "field 'progressBar'");
        target.progressBar = (CommonProgressBar) finder.castView(view, R.id.id_cpb_activity_receiveRecord_progressBar, "field 'progressBar'");
        view = (View) finder.findRequiredView(source, R.id.id_bab_activity_receiveRecord_loadlose, "field 'loadlose'");
        target.loadlose = (LinearLayout) finder.castView(view, R.id.id_bab_activity_receiveRecord_loadlose, "field 'loadlose'");
        // The view is also kept on the unbinder so unbindFields can reach it to remove the
        // listener, independent of the target's field.
        view = finder.findRequiredView(source, R.id.id_bab_activity_receiveRecord_offline, "field 'offline' and method 'onClick'");
        target.offline = (LinearLayout)finder.castView(view, R.id.id_bab_activity_receiveRecord_offline, "field 'offline'");
        unbinder.offlineView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and forwards the
        // rest as target.onClick(v), where the view id selects the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
        target.bottomView = (RelativeLayout) finder.castView(view, R.id.bottom_view, "field 'bottomView'");
        view = finder.findRequiredView(source, R.id.btn_select_all, "field 'btnSelectAll' and method 'onClick'");
        target.btnSelectAll = (Button)finder.castView(view, R.id.btn_select_all, "field 'btnSelectAll'");
        unbinder.selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_bab_activity_receiveRecord_emptyView, "field 'emptyView'");
        target.emptyView = (LinearLayout) finder.castView(view, R.id.id_bab_activity_receiveRecord_emptyView, "field 'emptyView'");
        // The delete button has no field on the activity and is bound only for its click, so the
        // unbinder's deleteView is the one reference used to detach it.
        view = finder.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
        unbinder.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        return unbinder;
    }

    protected ReceiveRecordActivityUnbinder<T> createUnbinder(T target) {
        return new ReceiveRecordActivityUnbinder(target);
    }

    protected static class ReceiveRecordActivityUnbinder<T extends ReceiveRecordActivity> implements Unbinder {
        private T target;
        /**
         * These three views hold the installed click listeners; each is assigned during bind and
         * used again in unbindFields.
         */
        View offlineView;
        View selectAllView;
        View deleteView;

        protected ReceiveRecordActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so the second call throws rather than
            // touching views again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        protected void unbindFields(T target) {
            target.actionBar = null;
            target.receiveRecordRv = null;
            target.progressBar = null;
            target.loadlose = null;
            // Listeners are removed so these views stop forwarding clicks to an activity whose
            // fields are being cleared.
            offlineView.setOnClickListener(null);
            target.offline = null;
            target.bottomView = null;
            selectAllView.setOnClickListener(null);
            target.btnSelectAll = null;
            target.emptyView = null;
            deleteView.setOnClickListener(null);

        }
    }
}
