/*
 * Binds BmExpiredFragment's view fields to the layout, routes clicks on the coupon row and the
 * retry view to its onClick, and returns an ExpiredBindings that reverses this. Each required view
 * is found through the Finder and cast to its field's type. The two clickable views are also kept
 * on the bindings so unbind can remove their listeners.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

public class BmExpiredFragment$$ViewBinder<T extends BmExpiredFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        ExpiredBindings<T> bindings = createBindings(target);

        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.id_cpb_activity_expired_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_expired_progressBar, "field 'progressBar'");
        // The field linear_bmcoupon is bound to the id linear_bmcoupon_expired in this layout.
        View view = finder.findRequiredView(source, R.id.linear_bmcoupon_expired, "field 'linear_bmcoupon' and method 'onClick'");
        target.linear_bmcoupon = finder.castView(view, R.id.linear_bmcoupon_expired, "field 'linear_bmcoupon'");
        bindings.linearBmcouponView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a double tap opens the full list once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'"), R.id.id_bab_activity_card_recyclerView, "field 'recyclerView'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_expired_emptyView, "field 'emptyView'"), R.id.id_bab_activity_expired_emptyView, "field 'emptyView'");
        target.offlineView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_expired_offline, "field 'offlineView'"), R.id.id_bab_activity_expired_offline, "field 'offlineView'");
        target.bm_expired_txt_two = finder.castView(finder.findRequiredView(source, R.id.bm_expired_txt_two, "field 'bm_expired_txt_two'"), R.id.bm_expired_txt_two, "field 'bm_expired_txt_two'");
        // The retry view has no field on the fragment, so the bindings hold its only reference for
        // unbind.
        View view1 = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
        bindings.retryView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return bindings;
    }

    protected ExpiredBindings<T> createBindings(T target) {
        return new ExpiredBindings<>(target);
    }

    /**
     * Keeps the target and the two views that were given listeners, which is all unbind needs to
     * undo bind.
     */
    protected static class ExpiredBindings<T extends BmExpiredFragment> implements Unbinder {
        private T target;

        View linearBmcouponView;

        View retryView;

        protected ExpiredBindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after clearing, so calling unbind a second time throws here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Nulls each view field on the fragment and removes both listeners, whose anonymous
         * classes hold the target.
         */
        protected void clearFields(T target) {
            target.progressBar = null;
            linearBmcouponView.setOnClickListener(null);
            target.linear_bmcoupon = null;
            target.recyclerView = null;
            target.emptyView = null;
            target.offlineView = null;
            target.bm_expired_txt_two = null;

            retryView.setOnClickListener(null);
        }
    }
}
