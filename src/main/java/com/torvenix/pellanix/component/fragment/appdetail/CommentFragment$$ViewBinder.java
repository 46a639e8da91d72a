/*
 * Fills the three view fields of a CommentFragment from its layout: the comment list, the pull
 * layout and the load-over footer. It returns an unbinder that sets them back to null. Each id is
 * looked up through the Finder as a required view, which fails when the view is missing. The view
 * is then cast to the field's type.
 */
package com.torvenix.pellanix.component.fragment.appdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;

public class CommentFragment$$ViewBinder<T extends CommentFragment> implements ViewBinder<T> {
    @Override

    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup. createUnbinder is protected so that a
        // subclass binder can supply one that clears more fields.
        FragmentUnbinder unbinder = createUnbinder(target);
        target.commentRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.comment_recycleView, "field 'commentRecycleView'"), R.id.comment_recycleView, "field 'commentRecycleView'");
        target.commentRefresh = finder.castView((View) finder.findRequiredView(source, R.id.comment_refresh, "field 'commentRefresh'"), R.id.comment_refresh, "field 'commentRefresh'");
        target.commentLoadver = finder.castView((View) finder.findRequiredView(source, R.id.comment_loadover, "field 'commentLoadver'"), R.id.comment_loadover, "field 'commentLoadver'");
        return unbinder;
    }

    protected FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder(target);
    }

    protected static class FragmentUnbinder<T extends CommentFragment> implements Unbinder {
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target null and throws, so the fields are cleared once.
            // Dropping target afterwards releases the fragment.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.commentRecycleView = null;
            target.commentRefresh = null;
            target.commentLoadver = null;
        }
    }
}
