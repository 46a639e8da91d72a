/*
 * Binds the collect fragment's RecyclerView field from a source view through ButterKnife's Finder
 * and returns an unbinder that later nulls that field. The unbinder is created before the lookup
 * and holds the target until unbind runs. After that, a second unbind call throws.
 */
package com.pellanix.forum.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MyDetailCollectFrament$$ViewBinder<T extends MyDetailCollectFrament> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        // The quoted field description is used in ButterKnife's error message if the required view
        // cannot be found in the source.
        target.mRv_mydetail_collect = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_mydetail_collect, "field 'mRv_mydetail_collect'"), R.id.rv_mydetail_collect, "field 'mRv_mydetail_collect'");
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends MyDetailCollectFrament> implements Unbinder {
        private T target;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            // Clearing the target after release is what makes any later unbind call fail with the
            // already-cleared error.
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.mRv_mydetail_collect = null;
        }
    }
}
