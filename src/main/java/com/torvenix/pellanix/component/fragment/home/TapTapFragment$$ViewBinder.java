/*
 * Binds the views of a TapTapFragment to its fields and wires two click targets, and can later
 * undo that. bind looks up each required view by id in the source, casts it and stores it in the
 * matching field of the target. The floating window and its close button both get debouncing
 * listeners that forward to the fragment's onViewClicked. The returned FragmentUnbinder keeps the
 * target and those two views so that unbind can null every field and detach both listeners. Call
 * bind once per view hierarchy and unbind at most once after that.
 */
package com.torvenix.pellanix.component.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.view.BmHomepageSearchView;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;
import com.torvenix.pellanix.widget.refreshloadmore.RefreshLoadMoreLayout;

/**
 * Typed on TapTapFragment or a subclass, so the same binding writes the fields such a subclass
 * inherits.
 */
public class TapTapFragment$$ViewBinder<T extends TapTapFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup so that each clickable view can be recorded on
        // it as soon as its listener is attached.
        TapTapFragment$$ViewBinder.FragmentUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView throws when the id is not in source, and castView throws when the view
        // is not of the field's type; the quoted text names the field in that error.
        target.mRecyclerCardContainer = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_cardContainer, "field 'mRecyclerCardContainer'"), R.id.recycler_cardContainer, "field 'mRecyclerCardContainer'");
        target.mProgressBar = (CommonProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.id_cpb_fragment_cardView_progressBar, "field 'mProgressBar'"), R.id.id_cpb_fragment_cardView_progressBar, "field 'mProgressBar'");
        target.mActionBar = (BmHomepageSearchView) finder.castView((View) finder.findRequiredView(source, R.id.id_bhsv_fragment_tabTab_actionBar, "field 'mActionBar'"), R.id.id_bhsv_fragment_tabTab_actionBar, "field 'mActionBar'");
        target.mOfflineView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.offline, "field 'mOfflineView'"), R.id.offline, "field 'mOfflineView'");
        target.mEmptyView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.empty, "field 'mEmptyView'"), R.id.empty, "field 'mEmptyView'");
        target.mLoadLoseView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadlose, "field 'mLoadLoseView'"), R.id.loadlose, "field 'mLoadLoseView'");
        target.mFooterView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.comment_loadover, "field 'mFooterView'"), R.id.comment_loadover, "field 'mFooterView'");
        target.mRefreshLoadMoreLayout = (RefreshLoadMoreLayout) finder.castView((View) finder.findRequiredView(source, R.id.loadMoreLayout_cardViewActivity, "field 'mRefreshLoadMoreLayout'"), R.id.loadMoreLayout_cardViewActivity, "field 'mRefreshLoadMoreLayout'");
        target.mFloatWindowIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.taptap_fragment_floatWindow_icon, "field 'mFloatWindowIcon'"), R.id.taptap_fragment_floatWindow_icon, "field 'mFloatWindowIcon'");
        // One lookup serves both a field and a click handler, so the same view reference is used
        // for the cast, kept on the unbinder and given the listener.
        View view = (View) finder.findRequiredView(source, R.id.taptap_fragment_floatWindow, "field 'mFloatWindow' and method 'onViewClicked'");
        target.mFloatWindow = (RelativeLayout) finder.castView(view, R.id.taptap_fragment_floatWindow, "field 'mFloatWindow'");
        unbinder.floatWindowView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been
        // dispatched. This keeps a quick double tap from opening two pages.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // The close button has no field on the fragment; only the unbinder holds it, which is what
        // lets its listener be removed later.
        view = (View) finder.findRequiredView(source, R.id.taptap_fragment_floatWindow_close, "method 'onViewClicked'");
        unbinder.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        return unbinder;
    }

    /**
     * Protected so that a binder for a subclass can return its own unbinder subclass that releases
     * extra views.
     */
    protected TapTapFragment$$ViewBinder.FragmentUnbinder<T> createUnbinder(T target) {
        return new FragmentUnbinder<>(target);
    }

    /**
     * Holds the target until unbind, plus the two views that received click listeners during bind.
     */
    protected static class FragmentUnbinder<T extends TapTapFragment> implements Unbinder {
        View closeView;
        View floatWindowView;
        private T target;

        protected FragmentUnbinder(T target) {
            this.target = target;
        }

        /**
         * Clearing target marks the binding as released, so a second call throws
         * IllegalStateException instead of touching the views again.
         */
        @Override
        public final void unbind() {
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            releaseViews(this.target);
            this.target = null;
        }

        /**
         * Nulls every bound field so the fragment drops its references to the views. It also
         * removes both click listeners, because each anonymous listener captures the target and
         * would otherwise keep it reachable from the views.
         */
        protected void releaseViews(final T target) {
            target.mRecyclerCardContainer = null;
            target.mProgressBar = null;
            target.mActionBar = null;
            target.mOfflineView = null;
            target.mEmptyView = null;
            target.mLoadLoseView = null;
            target.mFooterView = null;
            target.mRefreshLoadMoreLayout = null;
            target.mFloatWindowIcon = null;
            this.floatWindowView.setOnClickListener(null);
            target.mFloatWindow = null;
            this.closeView.setOnClickListener(null);
        }
    }
}
