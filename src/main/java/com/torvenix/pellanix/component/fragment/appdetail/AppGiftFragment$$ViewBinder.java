/*
 * Fills the four view fields of an AppGiftFragment from its layout and returns an unbinder that
 * sets them back to null. bind looks up each id through the Finder, which fails when a required
 * view is missing. It then casts the view to the field's type and assigns it. The returned
 * unbinder can clear the fields only once.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class AppGiftFragment$$ViewBinder<T extends AppGiftFragment> implements ViewBinder<T> {
    @Override

    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. createUnbinder is protected so that a
        // subclass binder can return an unbinder that also clears its own extra fields.
        FragmentUnbinder unbinder = createUnbinder(target);
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.gift_recyclerview, "field 'mRecyclerView'"), R.id.gift_recyclerview, "field 'mRecyclerView'");
        target.mProgressBar = finder.castView((View) finder.findRequiredView(source, R.id.gift_progressbar, "field 'mProgressBar'"), R.id.gift_progressbar, "field 'mProgressBar'");
        target.rlError = finder.castView((View) finder.findRequiredView(source, R.id.stub_gift_error, "field 'rlError'"), R.id.stub_gift_error, "field 'rlError'");
        target.rlOffline = finder.castView((View) finder.findRequiredView(source, R.id.stub_gift_offline, "field 'rlOffline'"), R.id.stub_gift_offline, "field 'rlOffline'");
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder(target);
    }

    protected static class FragmentUnbinder<T extends AppGiftFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each binding is cleared
            // exactly once. Dropping target after clearing means the unbinder no longer refers to
            // the fragment.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.mRecyclerView = null;
            target.mProgressBar = null;
            target.rlError = null;
            target.rlOffline = null;
        }
    }
}
