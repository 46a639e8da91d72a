package com.pellanix.forum.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.a.b_2;
import butterknife.a.g;

import com.apks.btgame.R;

/**
 * Binds mRv_mydetail_collect from the source by id. The returned unbinder sets the field back to
 * null.
 */
public class MyDetailCollectFrament$$ViewBinder<T extends MyDetailCollectFrament> implements g<T> {

    @Override
    public Unbinder a(b_2 finder, T target, Object source) {
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.mRv_mydetail_collect = (RecyclerView) finder.a((View) finder.a(source, R.id.rv_mydetail_collect, "field 'mRv_mydetail_collect'"), R.id.rv_mydetail_collect, "field 'mRv_mydetail_collect'");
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
            // target is cleared after the first unbind, so a second call throws instead of
            // releasing views again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        protected void releaseViews(T target) {
            target.mRv_mydetail_collect = null;
        }
    }
}
