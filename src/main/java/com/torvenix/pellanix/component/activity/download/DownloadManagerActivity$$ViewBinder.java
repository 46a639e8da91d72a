/*
 * Wires the download manager screen's list view, top bar and back button into its activity, and
 * routes back-button taps through a debounced listener to onViewClicked. bind looks up each view
 * as required, casts it and assigns it to the activity's fields, then returns a binding object
 * that remembers the back view. Calling unbind on that object clears the fields and detaches the
 * listener, and a second call throws.
 */
package com.torvenix.pellanix.component.activity.download;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class DownloadManagerActivity$$ViewBinder<T extends DownloadManagerActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The binding is created first so the back view can be recorded on it, which lets
        // releaseViews remove the click listener later.
        DownloadBinding unbinder = this.createBinding(target);
        target.listview = (ListView)finder.castView(finder.findRequiredView(source, R.id.listView, "field \'listview\'"), R.id.listView, "field \'listview\'");
        target.downLoadTopBar = (BamenActionBar)finder.castView(finder.findRequiredView(source, R.id.id_download_top_bar, "field \'downLoadTopBar\'"), R.id.id_download_top_bar, "field \'downLoadTopBar\'");
        View backView = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "method \'onViewClicked\'");
        unbinder.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        return unbinder;
    }

    protected DownloadManagerActivity$$ViewBinder.DownloadBinding<T> createBinding(T target) {
        return new DownloadManagerActivity$$ViewBinder.DownloadBinding(target);
    }

    /**
     * Holds the target only until unbind runs; setting target to null marks the bindings as
     * released, which is why a repeated unbind throws IllegalStateException.
     */
    protected static class DownloadBinding<T extends DownloadManagerActivity> implements Unbinder {
        private T target;
        View backView;

        protected DownloadBinding(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        protected void releaseViews(T target) {
            target.listview = null;
            target.downLoadTopBar = null;
            this.backView.setOnClickListener(null);
        }
    }
}
