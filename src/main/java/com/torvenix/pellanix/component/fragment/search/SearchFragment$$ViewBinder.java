/*
 * Attaches a SearchFragment's six view fields to the views found by id in the given source, and
 * detaches them again. bind looks up each id through the Finder as a required view, casts it to
 * the field's type and stores it on the target. It then returns an unbinder that was created
 * before any lookup. The unbinder keeps the target until unbind runs once; that call nulls all six
 * fields and drops the target, so a second call throws IllegalStateException.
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

public class SearchFragment$$ViewBinder<T extends SearchFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first, through the overridable createUnbinder, so a subclass can
        // return its own unbinder type that also clears extra fields.
        ViewUnbinder<T> unbinder = createUnbinder(target);

        // Each lookup passes the id and a field description, which the Finder uses in its error
        // message if the view is absent or of another type. A missing required view fails bind
        // here instead of leaving the field null.
        target.recyclerViewWithOut = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_ptrv_fragment_search_recyclerView_without, "field 'recyclerViewWithOut'"), R.id.id_ptrv_fragment_search_recyclerView_without, "field 'recyclerViewWithOut'");
        target.recyclerViewInside = (PullToRefreshRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.id_ptrv_fragment_search_recyclerView, "field 'recyclerViewInside'"), R.id.id_ptrv_fragment_search_recyclerView, "field 'recyclerViewInside'");
        target.progressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_fragment_search_progressBar, "field 'progressBar'"), R.id.id_cpb_fragment_search_progressBar, "field 'progressBar'");
        target.loadlose = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rankdetail_loadlose, "field 'loadlose'"), R.id.rankdetail_loadlose, "field 'loadlose'");
        target.offline = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.rankdetail_offline, "field 'offline'"), R.id.rankdetail_offline, "field 'offline'");
        target.emptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.id_emptyView, "field 'emptyView'"), R.id.id_emptyView, "field 'emptyView'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<T>(target);
    }

    protected static class ViewUnbinder<T extends SearchFragment> implements Unbinder {
        /**
         * Null once unbind has run; this doubles as the flag that lets unbind work only once.
         */
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearBindings(target);
            target = null;
        }

        /**
         * Clears exactly the six fields bind set, so the fragment no longer holds its old views. A
         * subclass that overrides this should call through so these fields are still cleared.
         */
        protected void clearBindings(T target) {
            target.recyclerViewWithOut = null;
            target.recyclerViewInside = null;
            target.progressBar = null;
            target.loadlose = null;
            target.offline = null;
            target.emptyView = null;
        }
    }

}
