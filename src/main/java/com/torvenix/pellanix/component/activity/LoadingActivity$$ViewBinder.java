package com.torvenix.pellanix.component.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.g;

import com.apks.btgame.R;

public class LoadingActivity$$ViewBinder<T extends LoadingActivity> implements g<T> {
    @Override
    public Unbinder a(b_2 finder, final T target, Object source) {
        LoadingActivityUnbinder<T> unbinder = createUnbinder(target);
        target.downloadProgressBar = (ProgressBar) finder.a((View) finder.a(source, R.id.id_tv_activityLoading_progress, "field 'downloadProgressBar'"), R.id.id_tv_activityLoading_progress, "field 'downloadProgressBar'");
        target.downloadPercentTv = (TextView) finder.a((View) finder.a(source, R.id.id_tv_activityLoading_percent, "field 'downloadPercentTv'"), R.id.id_tv_activityLoading_percent, "field 'downloadPercentTv'");
        target.progressContainer = (LinearLayout) finder.a((View) finder.a(source, R.id.id_ll_activityLoading_progressContainer, "field 'progressContainer'"), R.id.id_ll_activityLoading_progressContainer, "field 'progressContainer'");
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
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            clearFields(target);

            this.target = null;
        }

        protected void clearFields(T target) {
            target.downloadProgressBar = null;
            target.downloadPercentTv = null;
            target.progressContainer = null;
        }
    }
}
