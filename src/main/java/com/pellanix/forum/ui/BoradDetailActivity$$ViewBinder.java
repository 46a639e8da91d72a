/*
 * Binds BoradDetailActivity's views. The refresh layout, list and status view go straight into
 * fields. Three status panels are both stored in fields and given debounced listeners that call a
 * retry method, and the add button gets only a listener. The holder keeps every view that has a
 * listener, so that unbind can detach those listeners and null the fields, which it may do only
 * once.
 */
package com.pellanix.forum.ui;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.widget.recyclerview.ContentStatusView;
import com.pellanix.forum.widget.recyclerview.refresh.PageSwipeRefreshLayout;
import com.pellanix.forum.widget.recyclerview.rv.PageRecyclerView;

public class BoradDetailActivity$$ViewBinder<T extends BoradDetailActivity> implements ViewBinder<T> {
    @Override public Unbinder bind(final Finder finder, final T target, Object source) {
        BoradDetailActivity$$ViewBinder.BindingHolder<T> holder = createHolder(target);

        View view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'"), R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (PageSwipeRefreshLayout) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'forum_recycle'"), R.id.recyclerView, "field 'forum_recycle'");
        target.forum_recycle = (PageRecyclerView) view;
        view = finder.castView((View) finder.findRequiredView(source, R.id.csv, "field 'csv'"), R.id.csv, "field 'csv'");
        target.csv = (ContentStatusView) view;
        // One lookup serves a view that is both a field and a click target. The description names
        // both uses, so a missing id reports each of them, and castView then checks that the view
        // is a LinearLayout.
        view = finder.findRequiredView(source, R.id.id_activity_offline, "field 'offline' and method 'onRetryforOnffile'");
        target.offline = (LinearLayout) finder.castView(view, R.id.id_activity_offline, "field 'offline'");
        // The holder's field names differ from the activity's, but each refers to the same view
        // the activity field holds.
        holder.offlineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onRetryforOnffile();
            }
        });
        view = finder.findRequiredView(source, R.id.id_activity_loadlose, "field 'loadlose' and method 'onRetryforLoadLose'");
        target.loadlose = (LinearLayout) finder.castView(view, R.id.id_activity_loadlose, "field 'loadlose'");
        holder.loadLoseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onRetryforLoadLose();
            }
        });
        view = finder.findRequiredView(source, R.id.id_activity_emptyView, "field 'emptyView' and method 'onRetryforEmpty'");
        target.emptyView = (LinearLayout) finder.castView(view, R.id.id_activity_emptyView, "field 'emptyView'");
        // This holder field refers to the same view as target.emptyView, despite the name.
        holder.emptyViewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.onRetryforEmpty();
            }
        });
        // The add button has no activity field, so this holder reference is the only one unbind
        // can use to remove its listener.
        view = finder.findRequiredView(source, R.id.community_add, "method 'communityAdd'");
        holder.communityAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.communityAdd();
            }
        });
        return holder;
    }

    protected BindingHolder<T> createHolder(T target) {
        return new BindingHolder<T>(target);
    }

    protected static class BindingHolder<T extends BoradDetailActivity> implements Unbinder {
        private T target;

        View offlineView;
        View loadLoseView;
        View emptyViewButton;
        View communityAddView;

        protected BindingHolder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            // A second unbind finds target null and throws instead of releasing the views again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        /**
         * Removes each listener and nulls each field. The activity checks offline, emptyView and
         * loadlose for null before use, so callbacks that arrive after unbind do not touch
         * released views.
         */
        protected void releaseViews(T target) {
            target.swipeRefreshLayout = null;
            target.forum_recycle = null;
            target.csv = null;

            offlineView.setOnClickListener(null);
            target.offline = null;
            loadLoseView.setOnClickListener(null);
            target.loadlose = null;
            emptyViewButton.setOnClickListener(null);
            target.emptyView = null;
            communityAddView.setOnClickListener(null);
        }
    }
}
