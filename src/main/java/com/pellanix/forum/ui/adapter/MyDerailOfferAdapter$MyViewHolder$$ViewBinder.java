/*
 * Connects the five view fields of the reply list's row holder to the views in the row, and clears
 * them again. bind finds each required id in the source through the Finder, casts the view to the
 * field type and assigns it. It then returns the OfferViewUnbinder built at the start by
 * createUnbinder. unbind may be called once; it passes the holder to releaseFields, which nulls
 * the same five fields, so any field added to bind needs a matching line there.
 */
package com.pellanix.forum.ui.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.pellanix.forum.widget.HeadView;

public class MyDerailOfferAdapter$MyViewHolder$$ViewBinder<T extends MyDerailOfferAdapter.MyViewHolder>
    implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        Unbinder unbinder = createUnbinder(target);
        // A missing id, or a view of another type, makes findRequiredView or castView fail with
        // the quoted field description in the message.
        target.mHvMydetailPost02 = (HeadView) finder.castView(finder.findRequiredView(source, R.id.hv_mydetail_post02,
                "field 'mHvMydetailPost02'"), R.id.hv_mydetail_post02, "field 'mHvMydetailPost02'");
        target.mTvMydetailPosttag02 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mydetail_posttag02,
                "field 'mTvMydetailPosttag02'"), R.id.tv_mydetail_posttag02, "field 'mTvMydetailPosttag02'");
        target.mTvMydetailPostday02 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mydetail_postday02,
                "field 'mTvMydetailPostday02'"), R.id.tv_mydetail_postday02, "field 'mTvMydetailPostday02'");
        target.mTvMydetailGoodpost02 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mydetail_goodpost02,
                "field 'mTvMydetailGoodpost02'"), R.id.tv_mydetail_goodpost02, "field 'mTvMydetailGoodpost02'");
        target.mTv_mydetail_posttitle02 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_mydetail_posttitle02,
                "field 'mTv_mydetail_posttitle02'"), R.id.tv_mydetail_posttitle02, "field 'mTv_mydetail_posttitle02'");
        return unbinder;
    }

    /** 生成并返回Unbinder，子类可以重写此方法返回自己的Unbinder **/
    protected MyDerailOfferAdapter$MyViewHolder$$ViewBinder.OfferViewUnbinder<T> createUnbinder(T target) {
        return new OfferViewUnbinder<>(target);
    }

    protected static class OfferViewUnbinder<T extends MyDerailOfferAdapter.MyViewHolder>
            implements Unbinder {
        private T target;

        protected OfferViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws, because the first call has already dropped the target.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Fields are cleared before the target reference is dropped, since releaseFields needs
            // the target.
            releaseFields(target);

            target = null;
        }

        /**
         * Overridable, but an override should still null these fields; unbind is final and reaches
         * them only through this method.
         */
        protected void releaseFields(T target) {
            target.mHvMydetailPost02 = null;
            target.mTvMydetailPosttag02 = null;
            target.mTvMydetailPostday02 = null;
            target.mTvMydetailGoodpost02 = null;
            target.mTv_mydetail_posttitle02 = null;
        }
    }
}
