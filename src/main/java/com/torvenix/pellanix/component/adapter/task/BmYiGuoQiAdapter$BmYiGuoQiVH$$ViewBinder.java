/*
 * Wires a BmYiGuoQiVH to its layout for ButterKnife: bind finds the icon image and the three
 * coupon text views by id in source, casts them and assigns them to the holder's fields. It
 * returns an Unbinder that nulls those same four fields. ButterKnife.bind in the holder's
 * constructor ends up here, so the ids must match the holder's @BindView annotations and the
 * bm_cashcoupon_item layout.
 */
package com.torvenix.pellanix.component.adapter.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class BmYiGuoQiAdapter$BmYiGuoQiVH$$ViewBinder<T extends BmYiGuoQiAdapter.BmYiGuoQiVH>
        implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BmYiGuoQiVHBinding<T> binding = createBinding(target);
        // A missing id, or a view of a different type, raises an error naming the field given in
        // the quoted text.
        target.mBmIconType = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bm_icon_type, "field 'mBmIconType'"), R.id.bm_icon_type, "field 'mBmIconType'");
        target.mBmCashcouponTitle = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'"), R.id.bm_cashcoupon_title, "field 'mBmCashcouponTitle'");
        target.mBmCashcouponTime = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'"), R.id.bm_cashcoupon_time, "field 'mBmCashcouponTime'");
        target.mBmCashcouponType = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'"), R.id.bm_cashcoupon_type, "field 'mBmCashcouponType'");
        return binding;
    }
    
    /**
     * A subclass can override this to return a binding that clears more fields.
     */
    protected BmYiGuoQiVHBinding<T> createBinding(T target) {
        return new BmYiGuoQiVHBinding<>(target);
    }
    
    protected static class BmYiGuoQiVHBinding<T extends BmYiGuoQiAdapter.BmYiGuoQiVH> implements Unbinder {
        private T target;
        
        protected BmYiGuoQiVHBinding(T target) {
            this.target = target;
        }
        
        /**
         * A second call throws, because the first call drops the target.
         */
        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }
        
        protected void clearFields(T target) {
            target.mBmIconType = null;
            target.mBmCashcouponTitle = null;
            target.mBmCashcouponTime = null;
            target.mBmCashcouponType = null;
        }
    }
}
