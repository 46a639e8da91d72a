/*
 * Fills the four view fields of a CommonIndicatorFragment from its layout and returns an Unbinder
 * that clears them again. bind looks up each required view by resource id, casts it to the field's
 * type and assigns it, then returns the unbinder built by createUnbinder; calling unbind on that
 * object sets the same four fields back to null.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class CommonIndicatorFragment$$ViewBinder<T extends CommonIndicatorFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup and keeps a reference to the target until
        // unbind runs.
        CommonIndicatorFragment$$ViewBinder.FragmentUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView and castView use the quoted field name only in the error raised when
        // the view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.id_mi_fragment_commonIndicator_magicIndicator, "field 'indicatorMagic'");
        target.indicatorMagic = finder.castView(view, R.id.id_mi_fragment_commonIndicator_magicIndicator, "field 'indicatorMagic'");
        view = finder.findRequiredView(source, R.id.id_vp_fragment_commonIndicator_fragmentContainer, "field 'fragmentContainerVp'");
        target.fragmentContainerVp = finder.castView(view, R.id.id_vp_fragment_commonIndicator_fragmentContainer, "field 'fragmentContainerVp'");
        view = finder.findRequiredView(source, R.id.commonindicator_loadlose, "field 'loadlose'");
        target.loadlose = finder.castView(view, R.id.commonindicator_loadlose, "field 'loadlose'");
        view = finder.findRequiredView(source, R.id.commonindicator_offline, "field 'offline'");
        target.offline = finder.castView(view, R.id.commonindicator_offline, "field 'offline'");
        return unbinder;
    }

    /**
     * Subclasses can override this to return an unbinder whose clearFields also clears their own
     * fields.
     */
    protected CommonIndicatorFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new CommonIndicatorFragment$$ViewBinder.FragmentUnbinder(target);
    }

    protected static class FragmentUnbinder<T extends CommonIndicatorFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder works exactly
            // once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.indicatorMagic = null;
            target.fragmentContainerVp = null;
            target.loadlose = null;
            target.offline = null;
        }
    }
}
