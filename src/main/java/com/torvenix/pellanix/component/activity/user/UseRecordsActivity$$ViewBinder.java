/*
 * Wires the views of UseRecordsActivity's layout into its annotated fields and routes taps on the
 * retry view to the activity's onClick. bind looks up each required view in source, casts it and
 * assigns it to the target. It then returns a ViewUnbinder that keeps the retry view. Calling
 * unbind on that object once, after bind, nulls the fields and detaches the click listener.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class UseRecordsActivity$$ViewBinder<T extends UseRecordsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_userecords_recyclerView, "field 'recyclerView'"), R.id.id_bab_activity_userecords_recyclerView, "field 'recyclerView'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_activity_userecords_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_userecords_progressBar, "field 'progressBar'");
        target.offlineView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_userecords_offline, "field 'offlineView'"), R.id.id_bab_activity_userecords_offline, "field 'offlineView'");
        target.loadlose = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_userecords_loadlose, "field 'loadlose'"), R.id.id_bab_activity_userecords_loadlose, "field 'loadlose'");
        target.emptyView = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_userecords_emptyView, "field 'emptyView'"), R.id.id_bab_activity_userecords_emptyView, "field 'emptyView'");
        // The retry view is not stored on the activity, so the unbinder keeps it to remove the
        // listener later; the description string names this binding in the lookup's error if the
        // view is absent.
        unbinder.clickView = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");

        // The debouncing listener passes the tapped view on, so the activity's onClick can switch
        // on its id.
        unbinder.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends UseRecordsActivity> implements Unbinder {
        private T target;

         /**
          * Set only by bind; releaseViews dereferences it, so unbind expects bind to have run
          * first.
          */
         View clickView;
        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target marks the bindings as cleared, so a second unbind throws instead of
            // touching the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            target.actionBar = null;
            target.recyclerView = null;
            target.progressBar = null;
            target.offlineView = null;
            target.loadlose = null;
            target.emptyView = null;

            clickView.setOnClickListener(null);
        }
    }
}
