/*
 * Binds the coupon-package screen's action bar, tab indicator, pager and buy-card views to the
 * activity. It routes clicks on the buy-card and voucher views to the activity's onclick. The
 * unbinder keeps both clicked views so that unbind can remove their listeners and clear the
 * fields; unbind works once per bind.
 */
package com.torvenix.pellanix.component.activity.user;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CouponPackageActivity$$ViewBinder<T extends CouponPackageActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        CouponPackageActivity$$ViewBinder.CouponViewUnbinder<T> unbinder=createUnbinder(target);
        target.actionBar = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
        target.mMagicIndicator = finder.castView(finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'"), R.id.magic_indicator, "field 'mMagicIndicator'");
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.bm_app_card_viewpager, "field 'viewPager'"), R.id.bm_app_card_viewpager, "field 'viewPager'");

        // The buy-card view is both a field and a click target, so it is looked up once and used
        // for both roles.
        View view=finder.findRequiredView(source, R.id.txt_buy_card, "field 'txt_buy_card' and method 'onclick'");
        target.txt_buy_card = finder.castView(view, R.id.txt_buy_card, "field 'txt_buy_card'");

        // Kept on the unbinder so unbindViews can still detach the listener after the activity
        // field is cleared.
        unbinder.cardView=view;
        unbinder.cardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });

        // No cast is needed because the field is a plain View.
        target.view_card = finder.findRequiredView(source, R.id.view_card, "field 'view_card'");

        // The voucher view is only a click target and is never stored on the activity.
        unbinder.voucherView= finder.findRequiredView(source, R.id.txt_voucher, "method 'onclick'");
        unbinder.voucherView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });


        return unbinder;
    }

    protected CouponPackageActivity$$ViewBinder.CouponViewUnbinder<T> createUnbinder(T target) {
        return new CouponPackageActivity$$ViewBinder.CouponViewUnbinder(target);
    }

    protected static class CouponViewUnbinder<T extends CouponPackageActivity> implements Unbinder{

        View cardView;
        View voucherView;
        private T target;

        protected CouponViewUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws, because the target is cleared after the first call.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(target);
                this.target = null;
            }
        }

        protected void unbindViews(T target) {
            target.actionBar = null;
            target.mMagicIndicator = null;
            target.viewPager = null;
            // Listeners are removed through the unbinder's own references, which stay set even
            // though the activity fields are nulled.
            cardView.setOnClickListener(null);
            target.txt_buy_card = null;
            target.view_card = null;
            voucherView.setOnClickListener(null);
        }
    }
}
