/*
 * Binds the views of BmHaveExhaustedFragment into its fields and sends clicks on the card row, the
 * coupon row and the retry button to the fragment's onClick through a debouncing listener. bind
 * creates a holder first, then looks up each view with the Finder and casts it to the field's
 * type, storing the three clickable views in the holder. The holder is returned as the Unbinder
 * and later nulls the same fields and detaches those listeners. bind must run before the fragment
 * uses its views, and unbind may run once per bind.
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
 * T is bounded to BmHaveExhaustedFragment so the binder can write that fragment's package-private
 * view fields directly.
 */
public class BmHaveExhaustedFragment$$ViewBinder<T extends BmHaveExhaustedFragment> implements ViewBinder<T> {

    /**
     * Returns the holder. Calling its unbind() later clears every field set here.
     */
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The holder exists before any lookup so each clickable view can be recorded in it as soon
        // as it is found; each description string is what the Finder reports when that id is
        // missing from the layout.
        BmHaveExhaustedFragment$$ViewBinder.ViewBindingHolder holder = this.createHolder(target);
        View view = (View) finder.findRequiredView(source, R.id.id_cpb_activity_haveexhausted_progressBar, "field \'progressBar\'");
        target.progressBar = (CommonProgressBar) finder.castView(view, R.id.id_cpb_activity_haveexhausted_progressBar, "field \'progressBar\'");
        view = (View) finder.findRequiredView(source, R.id.id_bab_activity_haveexhausted_emptyView, "field \'emptyView\'");
        target.emptyView = (LinearLayout) finder.castView(view, R.id.id_bab_activity_haveexhausted_emptyView, "field \'emptyView\'");
        view = (View) finder.findRequiredView(source, R.id.id_bab_activity_haveexhausted_offline, "field \'offlineView\'");
        target.offlineView = (LinearLayout) finder.castView(view, R.id.id_bab_activity_haveexhausted_offline, "field \'offlineView\'");
        view = (View) finder.findRequiredView(source, R.id.bm_cardwrap_count_two, "field \'mBmCardwrapCount\'");
        target.mBmCardwrapCount = (TextView) finder.castView(view, R.id.bm_cardwrap_count_two, "field \'mBmCardwrapCount\'");
        view = (View) finder.findRequiredView(source, R.id.bm_cardwrap_recyitem_two, "field \'mBmCardwrapRecyitem\'");
        target.mBmCardwrapRecyitem = (RecyclerView) finder.castView(view, R.id.bm_cardwrap_recyitem_two, "field \'mBmCardwrapRecyitem\'");
        view = (View) finder.findRequiredView(source, R.id.bm_coupon_txt_two, "field \'mBmCouponTxt\'");
        target.mBmCouponTxt = (TextView) finder.castView(view, R.id.bm_coupon_txt_two, "field \'mBmCouponTxt\'");
        view = (View) finder.findRequiredView(source, R.id.bm_coupon_recycler_two, "field \'mBmCouponRecy\'");
        target.mBmCouponRecy = (RecyclerView) finder.castView(view, R.id.bm_coupon_recycler_two, "field \'mBmCouponRecy\'");
        // This view is both the linear_bmcard field and a click source, so its description names
        // the field and the onClick method together.
        view = (View) finder.findRequiredView(source, R.id.linear_bmcard_have, "field \'linear_bmcard\' and method \'onClick\'");
        target.linear_bmcard = (LinearLayout) finder.castView(view, R.id.linear_bmcard_have, "field \'linear_bmcard\'");
        // Kept so clearFields can still remove this listener after the field itself has been
        // nulled.
        holder.cardView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick, so one
        // tap opens one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.linear_bmcoupon_have, "field \'linear_bmcoupon\' and method \'onClick\'");
        target.linear_bmcoupon = (LinearLayout) finder.castView(view, R.id.linear_bmcoupon_have, "field \'linear_bmcoupon\'");
        holder.couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // No cast is needed because the field is declared as a plain View.
        target.view_coupon_status = (View) finder.findRequiredView(source, R.id.view_coupon_status, "field \'view_coupon_status\'");
        // The retry button has no field; it is looked up only to attach the listener, so the
        // holder holds the only reference.
        view = (View) finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method \'onClick\'");
        holder.retryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        return holder;
    }

    /**
     * Overridable factory, so a subclass binder can return a holder that also clears its own
     * fields.
     */
    protected BmHaveExhaustedFragment$$ViewBinder.ViewBindingHolder<T> createHolder(T target) {
        return new BmHaveExhaustedFragment$$ViewBinder.ViewBindingHolder<>(target);
    }

    protected static class ViewBindingHolder<T extends BmHaveExhaustedFragment> implements Unbinder {

        private T target;
        View cardView;
        View couponView;
        View retryView;

        protected ViewBindingHolder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled on the first unbind, so a second call throws instead of touching
            // views again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Fields are cleared in bind order, and each listener is removed next to its field;
         * afterwards the fragment's view fields are null, which is why showLoading null-checks the
         * views it touches.
         */
        protected void clearFields(T target) {
            target.progressBar = null;
            target.emptyView = null;
            target.offlineView = null;
            target.mBmCardwrapCount = null;
            target.mBmCardwrapRecyitem = null;
            target.mBmCouponTxt = null;
            target.mBmCouponRecy = null;
            this.cardView.setOnClickListener(null);
            target.linear_bmcard = null;
            this.couponView.setOnClickListener(null);
            target.linear_bmcoupon = null;
            target.view_coupon_status = null;
            this.retryView.setOnClickListener(null);
        }
    }
}
