/*
 * Binds six view fields of UCExchangeListFragment from its inflated layout by resource id, and
 * returns an unbinder that sets the same fields back to null. For each field, bind looks the view
 * up through the Finder and casts it to the field's declared type. The unbinder keeps a reference
 * to the fragment until unbind is called, and unbind may be called only once.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class UCExchangeListFragment$$ViewBinder<T extends UCExchangeListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, so a subclass that overrides createUnbinder
        // supplies its own clearing logic for the same bind pass.
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is absent, so the layout must contain all six ids. The
        // quoted field name is the text used in that error.
        view = finder.findRequiredView(source, R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'");
        // castView converts the found view to the target field's type, here the pull-to-refresh
        // recycler view.
        target.recyclerView = finder.castView(view, R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'");
        target.progressBar = finder.castView(view, R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'");
        view = finder.findRequiredView(source, R.id.rankdetail_loadlose, "field 'loadlose'");
        target.loadlose = finder.castView(view, R.id.rankdetail_loadlose, "field 'loadlose'");
        view = finder.findRequiredView(source, R.id.rankdetail_offline, "field 'offline'");
        target.offline = finder.castView(view, R.id.rankdetail_offline, "field 'offline'");
        view = finder.findRequiredView(source, R.id.id_emptyView, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.id_emptyView, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.id_emptyView_no_record, "field 'emptyViewForOthers'");
        target.emptyViewForOthers = finder.castView(view, R.id.id_emptyView_no_record, "field 'emptyViewForOthers'");
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<T>(target);
    }

    protected static class FragmentUnbinder<T extends UCExchangeListFragment> implements Unbinder {
        /**
         * A null value marks the bindings as already cleared.
         */
        private T fragment;

        protected FragmentUnbinder(T fragment) {
            this.fragment = fragment;
        }

        @Override
        public final void unbind() {
            // A second unbind call throws instead of clearing fields a second time.
            if (this.fragment == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.clearFields(this.fragment);
            this.fragment = null;
        }

        /**
         * Clears exactly the six fields that bind assigned.
         */
        protected void clearFields(T fragment) {
            fragment.recyclerView = null;
            fragment.progressBar = null;
            fragment.loadlose = null;
            fragment.offline = null;
            fragment.emptyView = null;
            fragment.emptyViewForOthers = null;
        }
    }
}
