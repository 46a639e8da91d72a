/*
 * Binds three views of a LoadingActivity into its package-visible fields and returns an unbinder
 * that sets them back to null. bind looks up each view by resource id, casts it to the field's
 * type and assigns it. The unbinder keeps the target until unbind runs, and unbind may run only
 * once. Subclasses can override createUnbinder or clearFields to extend both steps.
 */
package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        LoadingActivityUnbinder<T> unbinder = createUnbinder(target);
        // The description string names the field in the error that findRequiredView reports when
        // the layout lacks this id.
        target.downloadProgressBar = (ProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_tv_activityLoading_progress, "field 'downloadProgressBar'"), R.id.id_tv_activityLoading_progress, "field 'downloadProgressBar'");
        target.downloadPercentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.id_tv_activityLoading_percent, "field 'downloadPercentTv'"), R.id.id_tv_activityLoading_percent, "field 'downloadPercentTv'");
        target.progressContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_ll_activityLoading_progressContainer, "field 'progressContainer'"), R.id.id_ll_activityLoading_progressContainer, "field 'progressContainer'");
        return unbinder;
    }

    protected LoadingActivityUnbinder<T> createUnbinder(T target) {
        return new LoadingActivityUnbinder<>(target);
    }

    protected static class LoadingActivityUnbinder<T extends LoadingActivity> implements Unbinder {
        private T target;

        protected LoadingActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind reaches this check, because the first call cleared the target below.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);

            // Dropping the reference lets the activity be collected even if this unbinder is still
            // held.
            this.target = null;
        }

        /**
         * Must null every field that bind assigned, so the views are not kept after unbinding.
         */
        protected void clearFields(T target) {
            target.downloadProgressBar = null;
            target.downloadPercentTv = null;
            target.progressContainer = null;
        }
    }
}
