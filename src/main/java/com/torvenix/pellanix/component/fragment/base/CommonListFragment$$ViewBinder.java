/*
 * Looks up the six views of a list fragment inside a source view by resource id, casts each one to
 * its field's type and assigns it to the target, then returns an unbinder that later sets the same
 * six fields back to null. bind has to run before the fragment touches any of these fields. unbind
 * may be called only once per bind.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class CommonListFragment$$ViewBinder<T extends CommonListFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        target.recyclerView = finder.castView((View) finder.findRequiredView(source,
                R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'"), R.id.id_ptrv_fragment_commonList_recyclerView, "field 'recyclerView'");
        target.progressBar = finder.castView((View) finder.findRequiredView(source,
                R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'"), R.id.id_cpb_fragment_commonList_progressBar, "field 'progressBar'");
        target.loadlose = finder.castView((View) finder.findRequiredView(source,
                R.id.rankdetail_loadlose, "field 'loadlose'"), R.id.rankdetail_loadlose, "field 'loadlose'");
        target.offline = finder.castView((View) finder.findRequiredView(source,
                R.id.rankdetail_offline, "field 'offline'"), R.id.rankdetail_offline, "field 'offline'");
        target.emptyView = finder.castView((View) finder.findRequiredView(source,
                R.id.id_emptyView, "field 'emptyView'"), R.id.id_emptyView, "field 'emptyView'");
        target.emptyViewForOthers = finder.castView((View) finder.findRequiredView(source,
                R.id.id_emptyView_no_record, "field 'emptyViewForOthers'"), R.id.id_emptyView_no_record, "field 'emptyViewForOthers'");
        return unbinder;
    }

    /**
     * This is an overridable hook, so a subclass binder can return its own unbinder that clears
     * extra fields.
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    protected static class FragmentUnbinder<T extends CommonListFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call fails at once instead
            // of doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * This must clear exactly the fields that bind sets; a field bound but not cleared here
         * would keep its view after unbind.
         */
        protected void clearFields(T target) {
            target.recyclerView = null;
            target.progressBar = null;
            target.loadlose = null;
            target.offline = null;
            target.emptyView = null;
            target.emptyViewForOthers = null;
        }
    }
}
