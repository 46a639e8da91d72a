/*
 * Connects a UseRecordsVH to the bm_mybill_item row layout that UseRecordsAdapter inflates, so its
 * four ids are the same as the bill row's. bind finds each required view, casts it to TextView and
 * stores it in the holder, then returns an Unbinder made before the lookups. unbind nulls the four
 * fields and then its own target reference, so it works only once and a second call throws.
 */
package com.torvenix.pellanix.component.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;

public class UseRecordsAdapter$UseRecordsVH$$ViewBinder<T extends UseRecordsAdapter.UseRecordsVH> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        Unbinder unbinder = this.createUnbinder(target);
        View view;
        // The quoted field name is handed to the Finder for its messages if the view is missing or
        // is not a TextView.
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
     * Overridable; bind obtains its Unbinder only here.
     */
    protected UseRecordsVHUnbinder<T> createUnbinder(T target) {
        return new UseRecordsAdapter$UseRecordsVH$$ViewBinder.UseRecordsVHUnbinder(target);
    }

    protected static class UseRecordsVHUnbinder<T extends UseRecordsAdapter.UseRecordsVH> implements Unbinder {
        private T target;

        protected UseRecordsVHUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Null once a previous unbind has run.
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
