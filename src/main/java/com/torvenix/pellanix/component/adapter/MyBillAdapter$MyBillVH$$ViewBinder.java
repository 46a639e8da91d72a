/*
 * Connects a MyBillVH to its row layout: bind finds four required views by id, casts each to
 * TextView, stores them in the holder's fields, and returns an Unbinder that can null those fields
 * later. createUnbinder runs before any lookup, so the returned object already holds the target.
 * The Unbinder works only once: it drops its target reference after clearing, and a second unbind
 * throws.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class MyBillAdapter$MyBillVH$$ViewBinder<T extends MyBillAdapter.MyBillVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        View view;
        // Each id is looked up and then cast; the quoted field name is passed to the Finder for
        // its messages when a view is missing or has the wrong type.
        view = finder.findRequiredView(source, R.id.txt_mybill_title, "field \'mTxtMybillTitle\'");
        target.mTxtMybillTitle = (TextView)finder.castView(view, R.id.txt_mybill_title, "field \'mTxtMybillTitle\'");
        view = finder.findRequiredView(source, R.id.txt_mybill_number, "field \'mTxtMybillNumber\'");
        target.mTxtMybillNumber = (TextView)finder.castView(view, R.id.txt_mybill_number, "field \'mTxtMybillNumber\'");
        view = finder.findRequiredView(source, R.id.txt_mybill_money, "field \'mTxtMybillMoney\'");
        target.mTxtMybillMoney = (TextView)finder.castView(view, R.id.txt_mybill_money, "field \'mTxtMybillMoney\'");
        view = finder.findRequiredView(source, R.id.txt_mybill_time, "field \'mTxtMybillTime\'");
        target.mTxtMybillTime = (TextView)finder.castView(view, R.id.txt_mybill_time, "field \'mTxtMybillTime\'");
        return unbinder;
    }

    /**
     * Overridable hook; bind gets its Unbinder only through this method.
     */
    protected MyBillVHUnbinder<T> createUnbinder(T target) {
        return new MyBillAdapter$MyBillVH$$ViewBinder.MyBillVHUnbinder(target);
    }

    protected static class MyBillVHUnbinder<T extends MyBillAdapter.MyBillVH> implements Unbinder {
        private T target;

        protected MyBillVHUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run once.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearFields(this.target);
                this.target = null;
            }
        }

        protected void clearFields(T target) {
            target.mTxtMybillTitle = null;
            target.mTxtMybillNumber = null;
            target.mTxtMybillMoney = null;
            target.mTxtMybillTime = null;
        }
    }
}
