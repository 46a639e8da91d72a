/*
 * Wires a BmBeanCardVH to its layout for ButterKnife: bind looks up the five card views by id in
 * source, casts each one to its field's type and stores it in the holder. It then returns an
 * Unbinder that can later null those same fields. ButterKnife.bind in the holder's constructor is
 * what reaches this class, so the ids here must match the holder's @BindView annotations and the
 * bm_card_item layout.
 */
package com.torvenix.pellanix.component.adapter.task;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

/**
 * 支持类
 */

public class BmBeanCardAdapter$BmBeanCardVH$$ViewBinder<T extends BmBeanCardAdapter.BmBeanCardVH>
        implements ViewBinder<T> {
    
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        BmBeanCardVHBinding<T> binding = createBinding(target);
        // findRequiredView raises an error naming the quoted field when the id is missing from the
        // row, and castView does the same when the view has a different type.
        target.mBmcardTotal = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bmcard_total, "field 'mBmcardTotal'"), R.id.bmcard_total, "field 'mBmcardTotal'");
        target.mBmcardBalance = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bmcard_balance, "field 'mBmcardBalance'"), R.id.bmcard_balance, "field 'mBmcardBalance'");
        target.mBmcardUsagetype = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.bmcard_usagetype, "field 'mBmcardUsagetype'"), R.id.bmcard_usagetype, "field 'mBmcardUsagetype'");
        target.mbmcardRelatone = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.bmcard_relat_one, "field 'mbmcardRelatone'"), R.id.bmcard_relat_one, "field 'mbmcardRelatone'");
        target.mbmcardRelattwo = (RelativeLayout) finder.castView(
                (View) finder.findRequiredView(source, R.id.bmcard_relat_two, "field 'mbmcardRelattwo'"), R.id.bmcard_relat_two, "field 'mbmcardRelattwo'");
        return binding;
    }
    
    /**
     * A subclass can override this to return its own binding that clears extra fields.
     */
    protected BmBeanCardVHBinding<T> createBinding(T target) {
        return new BmBeanCardVHBinding<>(target);
    }
    
    protected static class BmBeanCardVHBinding<T extends BmBeanCardAdapter.BmBeanCardVH> implements Unbinder {
        private T target;
        
        protected BmBeanCardVHBinding(T target) {
            this.target = target;
        }
        
        /**
         * A second unbind throws, because the first call drops the target reference.
         */
        @Override public final void unbind() {
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            clearFields(target);
            target = null;
        }
        
        protected void clearFields(T target) {
            target.mBmcardTotal = null;
            target.mBmcardBalance = null;
            target.mBmcardUsagetype = null;
            target.mbmcardRelatone = null;
            target.mbmcardRelattwo = null;
        }
    }
}
