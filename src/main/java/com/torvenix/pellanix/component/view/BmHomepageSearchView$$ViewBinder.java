/*
 * Looks up each view a BmHomepageSearchView declares in its layout and stores it in the matching
 * field. Debounced click listeners go on the search text, the container and the download icon, and
 * each calls onViewClicked. The unbinder saves these three clickable views so unbind can strip
 * their listeners before nulling every field; a second unbind throws IllegalStateException.
 */
package com.torvenix.pellanix.component.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmHomepageSearchView$$ViewBinder<T extends BmHomepageSearchView> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        SearchViewUnbinder<T> unbinder = createUnbinder(target);
        View view;

        // The background field is a plain View, so no cast is needed.
        target.idViewSearchBackground = finder.findRequiredView(source, R.id.id_view_search_background, "field 'idViewSearchBackground'");
        view = finder.findRequiredView(source, R.id.id_iv_search_my, "field 'idIvSearchMy'");
        target.idIvSearchMy = finder.castView(view, R.id.id_iv_search_my, "field 'idIvSearchMy'");

        view = finder.findRequiredView(source, R.id.id_ll_search_search, "field 'idLlSearchSearch' and method 'onViewClicked'");
        target.idLlSearchSearch = finder.castView(view, R.id.id_ll_search_search, "field 'idLlSearchSearch'");
        unbinder.searchView = view;
        // DebouncingOnClickListener drops a click that arrives right after another, so a quick
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        // homeSearchLLBG and noBindTelRedPoint get no listener, so clearFields only nulls them.
        view = finder.findRequiredView(source, R.id.home_search_ll_bg, "field 'homeSearchLLBG'");
        target.homeSearchLLBG = finder.castView(view, R.id.home_search_ll_bg, "field 'homeSearchLLBG'");

        view = finder.findRequiredView(source, R.id.id_iv_no_bindTel, "field 'noBindTelRedPoint'");
        target.noBindTelRedPoint = finder.castView(view, R.id.id_iv_no_bindTel, "field 'noBindTelRedPoint'");

        // This id is in the @OnClick set, so its clicks reach the id_container case of
        // onViewClicked.
        view = finder.findRequiredView(source, R.id.id_container, "field 'idContainer' and method 'onViewClicked'");
        target.idContainer = finder.castView(view, R.id.id_container, "field 'idContainer'");
        unbinder.containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });

        view = finder.findRequiredView(source, R.id.id_iv_search_download, "field 'idIvSearchDownload' and method 'onViewClicked'");
        target.idIvSearchDownload = finder.castView(view, R.id.id_iv_search_download, "field 'idIvSearchDownload'");
        unbinder.downloadView = view;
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

    /**
     * Protected, so a subclass binder can supply its own unbinder.
     */
    protected SearchViewUnbinder<T> createUnbinder(T target) {
        return new SearchViewUnbinder(target);
    }

    protected static class SearchViewUnbinder<T extends BmHomepageSearchView> implements Unbinder {
        private T target;
        View searchView;
        View containerView;
        View downloadView;

        protected SearchViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            clearFields(target);
            target = null;
        }

        /**
         * Listeners are removed through the saved views, which stay reachable after the matching
         * target fields are set to null.
         */
        protected void clearFields(T target) {
            target.idViewSearchBackground = null;
            target.idIvSearchMy = null;
            searchView.setOnClickListener(null);
            target.idLlSearchSearch = null;
            target.homeSearchLLBG = null;
            target.noBindTelRedPoint = null;
            containerView.setOnClickListener(null);
            target.idContainer = null;
            downloadView.setOnClickListener(null);
            target.idIvSearchDownload = null;
            target.idIvHaveDownload = null;
        }
    }
}
