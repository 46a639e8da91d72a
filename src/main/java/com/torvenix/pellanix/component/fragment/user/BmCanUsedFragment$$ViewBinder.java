/*
 * Binds BmCanUsedFragment's view fields to views in the inflated layout, routes three clickable
 * views to its onClick, and returns a CanUsedBindings that undoes all of it. bind looks up each
 * required view through the Finder and casts it to the field's type. For each clickable view it
 * also keeps the plain View on the bindings object, so the listener can be removed later. The
 * bindings drop their target on the first unbind, so calling unbind again throws.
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

/**
 * T is bounded by BmCanUsedFragment so bind and clearFields can read and write the fragment's
 * package-private view fields directly.
 */
public class BmCanUsedFragment$$ViewBinder<T extends BmCanUsedFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The bindings object is created before any lookups so each clickable view can be recorded
        // on it as soon as it is found; createBindings lets a subclass supply its own bindings
        // type.
        CanUsedBindings<T> bindings = createBindings(target);

        // findRequiredView fails with the given description when the id is missing, so every id
        // used here must exist in the fragment's layout.
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.id_cpb_activity_canused_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_canused_progressBar, "field 'progressBar'");
        target.emptyView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_canused_emptyView, "field 'emptyView'"), R.id.id_bab_activity_canused_emptyView, "field 'emptyView'");
        target.offlineView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_canused_offline, "field 'offlineView'"), R.id.id_bab_activity_canused_offline, "field 'offlineView'");
        target.mBmCardwrapCount = finder.castView(finder.findRequiredView(source, R.id.bm_cardwrap_count, "field 'mBmCardwrapCount'"), R.id.bm_cardwrap_count, "field 'mBmCardwrapCount'");
        target.mBmCardwrapRecyitem = finder.castView(finder.findRequiredView(source, R.id.bm_cardwrap_recyitem, "field 'mBmCardwrapRecyitem'"), R.id.bm_cardwrap_recyitem, "field 'mBmCardwrapRecyitem'");
        target.mBmCouponTxt = finder.castView(finder.findRequiredView(source, R.id.bm_coupon_txt, "field 'mBmCouponTxt'"), R.id.bm_coupon_txt, "field 'mBmCouponTxt'");
        target.mBmCouponRecy = finder.castView(finder.findRequiredView(source, R.id.bm_coupon_recycler, "field 'mBmCouponRecy'"), R.id.bm_coupon_recycler, "field 'mBmCouponRecy'");
        // The description names both a field and a method because this one view is stored on the
        // fragment and also receives clicks.
        View view1 = finder.findRequiredView(source, R.id.linear_bmcard, "field 'linear_bmcard' and method 'onClick'");
        target.linear_bmcard = finder.castView(view1, R.id.linear_bmcard, "field 'linear_bmcard'");
        bindings.linearBmcardView = view1;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap reaches onClick once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.linear_bmcoupon, "field 'linear_bmcoupon' and method 'onClick'");
        target.linear_bmcoupon = finder.castView(view2, R.id.linear_bmcoupon, "field 'linear_bmcoupon'");
        bindings.linearBmcouponView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.view_cardwrap_status = finder.findRequiredView(source, R.id.view_cardwrap_status, "field 'view_cardwrap_status'");
        // The retry view has no field on the fragment; the bindings hold its only reference, so
        // unbind can still clear its listener.
        View view3 = finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
        bindings.retryView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        return bindings;
    }

    protected CanUsedBindings<T> createBindings(T target) {
        return new CanUsedBindings<>(target);
    }

    /**
     * Holds the target plus the three views that were given listeners, which is exactly what
     * unbind needs to reverse bind.
     */
    protected static class CanUsedBindings<T extends BmCanUsedFragment> implements Unbinder {
        private T target;

        View linearBmcardView;

        View linearBmcouponView;

        View retryView;

        protected CanUsedBindings(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after clearing, so a second unbind fails here instead of working on
            // a fragment whose fields are already gone.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            clearFields(target);
            target = null;
        }

        /**
         * Nulls every view field so the fragment keeps no views once unbound, and removes the
         * three listeners, whose anonymous classes hold the target.
         */
        protected void clearFields(T target) {
            target.progressBar = null;
            target.emptyView = null;
            target.offlineView = null;
            target.mBmCardwrapCount = null;
            target.mBmCardwrapRecyitem = null;
            target.mBmCouponTxt = null;
            target.mBmCouponRecy = null;

            linearBmcardView.setOnClickListener(null);
            target.linear_bmcard = null;
            linearBmcouponView.setOnClickListener(null);
            target.linear_bmcoupon = null;
            target.view_cardwrap_status = null;

            retryView.setOnClickListener(null);
        }
    }
}
