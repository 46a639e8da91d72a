/*
 * Attaches the five view fields of a SearchGiftFragment to the views found by id, and detaches
 * them again. bind looks up each id through the Finder as a required view, casts it and stores it
 * on the target. It returns an unbinder that was made before the lookups. Calling unbind nulls
 * those five fields and drops the target; it may be called only once, and a second call throws
 * IllegalStateException.
 */
package com.torvenix.pellanix.component.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.PullToRefresh.PullToRefreshRecyclerView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class SearchGiftFragment$$ViewBinder<T extends SearchGiftFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Created through the overridable createUnbinder, so a subclass can supply an unbinder
        // that clears its own extra fields.
        ViewUnbinder<T> unbinder = createUnbinder(target);

        target.mRecyclerView = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.search_recyclerview, "field 'mRecyclerView'"), R.id.search_recyclerview, "field 'mRecyclerView'");
        target.mProgressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.search_progressbar, "field 'mProgressBar'"), R.id.search_progressbar, "field 'mProgressBar'");
        // The error and offline views are bound as LinearLayouts, so the views under these ids
        // must be of that type or the cast through the Finder fails.
        target.rlError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.stub_search_error, "field 'rlError'"), R.id.stub_search_error, "field 'rlError'");
        target.rlOffline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.stub_search_offline, "field 'rlOffline'"), R.id.stub_search_offline, "field 'rlOffline'");
        target.emptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_bab_fragment_search_emptyView, "field 'emptyView'"), R.id.id_bab_fragment_search_emptyView, "field 'emptyView'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends SearchGiftFragment> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target becomes null only after an earlier unbind, so it also marks the unbinder as
            // used.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(target);
            target = null;
        }

        /**
         * Matches bind field for field; any field added to bind must also be cleared here.
         */
        protected void clearBindings(T target) {
            target.mRecyclerView = null;
            target.mProgressBar = null;
            target.rlError = null;
            target.rlOffline = null;
            target.emptyView = null;
        }
    }

}
