/*
 * Binds the fragment's five layout views to its fields and returns an unbinder that clears them
 * again. bind looks each view up by id in the source, casts it to the field's type and stores it
 * on the target. The FragmentUnbinder it returns keeps the target until unbind nulls those same
 * five fields.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class ServiceListFragment$$ViewBinder<T extends ServiceListFragment> implements ViewBinder<T> {

   
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {

        // The unbinder is created before any lookup and keeps the same target that the fields are
        // written to.
        FragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Every lookup is required, so a missing id stops binding there. The quoted field name is
        // passed along to describe that failure.
        view = finder.findRequiredView(source, R.id.bottom_tab_title, "field 'bottomTabTitle'");
        target.bottomTabTitle = finder.castView(view, R.id.bottom_tab_title, "field 'bottomTabTitle'");
        view = finder.findRequiredView(source, R.id.id_mi_fragment_bottom_tab_magicIndicator, "field 'indicatorMagic'");
        target.indicatorMagic = finder.castView(view, R.id.id_mi_fragment_bottom_tab_magicIndicator, "field 'indicatorMagic'");
        view = finder.findRequiredView(source, R.id.id_vp_fragment_bottom_tab_fragmentContainer, "field 'fragmentContainerVp'");
        target.fragmentContainerVp = finder.castView(view, R.id.id_vp_fragment_bottom_tab_fragmentContainer, "field 'fragmentContainerVp'");
        view = finder.findRequiredView(source, R.id.bottom_tab_loadlose, "field 'loadlose'");
        target.loadlose = finder.castView(view, R.id.bottom_tab_loadlose, "field 'loadlose'");
        view = finder.findRequiredView(source, R.id.bottom_tab_offline, "field 'offline'");
        target.offline = finder.castView(view, R.id.bottom_tab_offline, "field 'offline'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder that clears extra fields.
     */
    protected FragmentUnbinder<T> createUnbinder(T target) {

        return new FragmentUnbinder<T>(target);
    }

    /**
     * Holds the target until unbind runs. The null target afterwards marks the bindings as
     * cleared.
     */
    protected static class FragmentUnbinder<T extends ServiceListFragment> implements Unbinder{

        private T target;

        protected FragmentUnbinder(T target) {

            this.target = target;
        }

        @Override public final void unbind() {

            // A second unbind finds target already null and throws instead of clearing twice.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);
            this.target = null;
        }

        /**
         * Clears exactly the five fields that bind set, so the fragment holds no view references
         * after unbinding.
         */
        protected void unbindViews(T target) {
            target.bottomTabTitle = null;
            target.indicatorMagic = null;
            target.fragmentContainerVp = null;
            target.loadlose = null;
            target.offline = null;
        }
    }
}
