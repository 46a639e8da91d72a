/*
 * Binds MyGiftActivity's tab indicator and view pager fields by id, and returns a MyGiftBinding
 * that nulls them again. Neither view gets a listener here, so unbinding only clears those two
 * fields and then drops the target, which makes a second unbind throw.
 */
package com.torvenix.pellanix.component.activity.user;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MyGiftActivity$$ViewBinder<T extends MyGiftActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(Finder finder, final T target, Object source) {
        MyGiftBinding<T> unbinder = createBinding(target);


        // findRequiredView fails with the quoted field name if the id is missing, and castView
        // casts the view to the field's declared type.
        target.magicindicator = finder.castView(finder.findRequiredView(source, R.id.bm_slidingpage_mygift_magicindicator, "field 'magicindicator'"), R.id.bm_slidingpage_mygift_magicindicator, "field 'magicindicator'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.bm_slidingpage_mygift_viewpager, "field 'viewpager'"), R.id.bm_slidingpage_mygift_viewpager, "field 'viewpager'");

        return unbinder;
    }

    protected MyGiftBinding<T> createBinding(T target) {
        return new MyGiftBinding<>(target);
    }

    protected static class MyGiftBinding<T extends MyGiftActivity> implements Unbinder {
        private T target;


        protected MyGiftBinding(T target) {
            this.target = target;
        }

        /**
         * target is set to null only after the fields are cleared, and it is what marks the
         * binding as used.
         */
        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbindViews(target);

            target = null;
        }

        protected void unbindViews(T target) {

            target.magicindicator = null;
            target.viewpager = null;
        }
    }
}
