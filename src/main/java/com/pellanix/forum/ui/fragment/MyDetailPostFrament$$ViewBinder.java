/*
 * Binds the post fragment's topic RecyclerView from its layout and returns an unbinder that clears
 * it again. bind makes the unbinder before looking up the required view by id and casting it into
 * the target's field. unbind nulls that field and then the target reference, so each unbinder
 * undoes exactly one bind.
 */
package com.pellanix.forum.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MyDetailPostFrament$$ViewBinder<T extends MyDetailPostFrament> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        PostViewUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rv_mydetail_post, "field 'mRv_mydetail_Post'");
        target.mRv_mydetail_Post = finder.castView(view, R.id.rv_mydetail_post, "field 'mRv_mydetail_Post'");
        return unbinder;
    }

    /**
     * Protected so that a binder subclass can supply an unbinder subclass that releases extra
     * fields.
     */
    protected PostViewUnbinder<T> createUnbinder(T target) {
        return new PostViewUnbinder<T>(target);
    }

    protected static class PostViewUnbinder<T extends MyDetailPostFrament> implements Unbinder {
        private T target;

        protected PostViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is already null after a first unbind, so a repeated call throws instead
            // of running releaseViews again.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target){
            target.mRv_mydetail_Post = null;
        }
    }
}
