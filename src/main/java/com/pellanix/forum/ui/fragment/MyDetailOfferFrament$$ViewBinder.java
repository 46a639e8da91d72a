/*
 * Binds the offer fragment's reply RecyclerView from its layout and returns an unbinder that
 * clears it again. bind creates the unbinder first, then finds the required view by id and casts
 * it into the target's field. unbind releases that field and drops the target reference, so one
 * unbinder serves a single bind.
 */
package com.pellanix.forum.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MyDetailOfferFrament$$ViewBinder<T extends MyDetailOfferFrament> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        OfferViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_mydetail_offer, "field 'mRv_mydetail_offer'");
        target.mRv_mydetail_offer = finder.castView(view, R.id.rv_mydetail_offer, "field 'mRv_mydetail_offer'");
        return unbinder;
    }

    /**
     * Protected so that a binder subclass can return an unbinder subclass whose releaseViews
     * clears more fields.
     */
    protected OfferViewUnbinder<T> createUnbinder(T target) {
        return new OfferViewUnbinder<T>(target);
    }

    protected static class OfferViewUnbinder<T extends MyDetailOfferFrament> implements Unbinder {
        private T target;

        protected OfferViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so a second call fails here instead of
            // releasing the views twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target){
            target.mRv_mydetail_offer = null;
        }
    }
}
