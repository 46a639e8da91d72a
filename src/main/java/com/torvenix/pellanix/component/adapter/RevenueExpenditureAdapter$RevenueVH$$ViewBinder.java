/*
 * Connects a RevenueVH to its row layout: bind finds three required views by id, casts each to
 * TextView, and stores them in the holder's content, time and money fields. It returns an Unbinder
 * created before the lookups; on unbind it nulls those three fields and then its own target
 * reference.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class RevenueExpenditureAdapter$RevenueVH$$ViewBinder<T extends RevenueExpenditureAdapter.RevenueVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        View view;
        // Lookup then cast for each id; the quoted field name goes to the Finder for its messages
        // about a missing or wrongly typed view.
        view = finder.findRequiredView(source, R.id.bm_payrecord_cotent, "field \'mBmPayrecordCotent\'");
        target.mBmPayrecordCotent = (TextView)finder.castView(view, R.id.bm_payrecord_cotent, "field \'mBmPayrecordCotent\'");
        view = finder.findRequiredView(source, R.id.bm_payrecord_time, "field \'mBmPayrecordTime\'");
        target.mBmPayrecordTime = (TextView)finder.castView(view, R.id.bm_payrecord_time, "field \'mBmPayrecordTime\'");
        view = finder.findRequiredView(source, R.id.bm_payrecord_money, "field \'mBmPayrecordMoney\'");
        target.mBmPayrecordMoney = (TextView)finder.castView(view, R.id.bm_payrecord_money, "field \'mBmPayrecordMoney\'");
        return unbinder;
    }

    /**
     * Overridable hook; bind gets its Unbinder only through this method.
     */
    protected RevenueVHUnbinder<T> createUnbinder(T target) {
        return new RevenueExpenditureAdapter$RevenueVH$$ViewBinder.RevenueVHUnbinder(target);
    }

    protected static class RevenueVHUnbinder<T extends RevenueExpenditureAdapter.RevenueVH> implements Unbinder {
        private T target;

        protected RevenueVHUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds a null target and throws instead of clearing again.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.mBmPayrecordCotent = null;
            target.mBmPayrecordTime = null;
            target.mBmPayrecordMoney = null;
        }
    }
}
