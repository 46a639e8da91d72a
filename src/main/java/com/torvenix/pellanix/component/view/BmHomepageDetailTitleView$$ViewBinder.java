/*
 * Connects a BmHomepageDetailTitleView's annotated fields to views found in its inflated layout.
 * Clicks on the download-manager icon are routed to onViewClicked through a debouncing listener.
 * bind returns an unbinder that remembers the clickable view, so unbind can later detach the
 * listener and null the fields; unbind works only once.
 */
package com.torvenix.pellanix.component.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmHomepageDetailTitleView$$ViewBinder<T extends BmHomepageDetailTitleView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        TitleViewUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // findRequiredView fails with an error that names the quoted field when the id is absent,
        // so each of these ids must exist in the layout.
        view = finder.findRequiredView(source, R.id.id_ib_view_actionBar_back, "field 'backBtn'");
        target.backBtn = finder.castView(view, R.id.id_ib_view_actionBar_back, "field 'backBtn'");

        view = finder.findRequiredView(source, R.id.id_tv_view_actionBar_middleTitle, "field 'middleTitle'");
        target.middleTitle = finder.castView(view, R.id.id_tv_view_actionBar_middleTitle, "field 'middleTitle'");

        view = finder.findRequiredView(source, R.id.id_iv_search_download, "field 'idIvSearchDownload' and method 'onViewClicked'");
        target.idIvSearchDownload = finder.castView(view, R.id.id_iv_search_download, "field 'idIvSearchDownload'");
        // Kept so clearFields can remove this listener without looking the view up again.
        unbinder.clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.id_iv_have_download, "field 'idIvHaveDownload'");
        target.idIvHaveDownload = finder.castView(view, R.id.id_iv_have_download, "field 'idIvHaveDownload'");

        return unbinder;
    }

    protected TitleViewUnbinder<T> createUnbinder(T target) {
        return new TitleViewUnbinder(target);
    }

    protected static class TitleViewUnbinder<T extends BmHomepageDetailTitleView> implements Unbinder {
        private T target;
        View clickView;

        protected TitleViewUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws because the first call set target to null.
         */
        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearFields(target);
            target = null;
        }

        protected void clearFields(T target) {
            target.backBtn = null;
            target.middleTitle = null;
            clickView.setOnClickListener(null);
            target.idIvSearchDownload = null;
            target.idIvHaveDownload = null;
        }
    }
}
