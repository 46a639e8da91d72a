/*
 * ButterKnife binder for MyGiftDetailActivity. bind() looks up each required view by its resource
 * id in source, casts it and stores it in the matching activity field, then returns an unbinder
 * holding the same activity. unbind() on that unbinder nulls those fields and drops its reference,
 * so a second unbind() fails. The unbinder is created before any lookup, so if a lookup throws,
 * the caller never receives it.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

public class MyGiftDetailActivity$$ViewBinder<T extends MyGiftDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder only stores the target here; it touches no fields until unbind() is called.
        MyGiftDetailActivity$$ViewBinder.GiftDetailUnbinder<T> unbinder = this.createUnbinder(target);
        // findRequiredView throws when the id is absent from source, and castView throws when the
        // view's class doesn't fit; the quoted field name labels that error, so a layout change
        // that drops or retypes a view fails here at bind time.
        target.actionbar = (BamenActionBar)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_actionbar, "field 'actionbar'"), R.id.bm_slidingpage_mygiftdetail_actionbar, "field 'actionbar'");
        target.image = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_image, "field 'image'"), R.id.bm_slidingpage_mygiftdetail_image, "field 'image'");
        target.title = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_title, "field 'title'"), R.id.bm_slidingpage_mygiftdetail_title, "field 'title'");
        target.number = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_number, "field 'number'"), R.id.bm_slidingpage_mygiftdetail_number, "field 'number'");
        target.get = (Button)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_get, "field 'get'"), R.id.bm_slidingpage_mygiftdetail_get, "field 'get'");
        target.introduction = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_introduction, "field 'introduction'"), R.id.bm_slidingpage_mygiftdetail_introduction, "field 'introduction'");
        target.time = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_time, "field 'time'"), R.id.bm_slidingpage_mygiftdetail_time, "field 'time'");
        target.giftcode = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_giftcode, "field 'giftcode'"), R.id.bm_slidingpage_mygiftdetail_giftcode, "field 'giftcode'");
        target.copy = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_copy, "field 'copy'"), R.id.bm_slidingpage_mygiftdetail_copy, "field 'copy'");
        target.timeLLT = (LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.bm_slidingpage_mygiftdetail_time_llt, "field 'timeLLT'"), R.id.bm_slidingpage_mygiftdetail_time_llt, "field 'timeLLT'");
        return unbinder;
    }

    /**
     * Kept as a protected factory so a subclass binder can return its own unbinder that clears
     * extra fields.
     */
    protected MyGiftDetailActivity$$ViewBinder.GiftDetailUnbinder<T> createUnbinder(T target) {
        return new MyGiftDetailActivity$$ViewBinder.GiftDetailUnbinder<>(target);
    }

    protected static class GiftDetailUnbinder<T extends MyGiftDetailActivity> implements Unbinder {
        /**
         * Non-null between bind and unbind; null afterwards marks the bindings as already cleared.
         */
        private T target;

        protected GiftDetailUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A repeated unbind() lands here and throws instead of silently doing nothing.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                // Fields are cleared while target is still set, since clearFields needs it;
                // dropping target afterwards also releases the activity from this unbinder.
                this.clearFields(this.target);
                this.target = null;
            }
        }

        /**
         * Must null every field set in bind(), so the activity keeps no views after unbinding.
         */
        protected void clearFields(T target) {
            target.actionbar = null;
            target.image = null;
            target.title = null;
            target.number = null;
            target.get = null;
            target.introduction = null;
            target.time = null;
            target.giftcode = null;
            target.copy = null;
            target.timeLLT = null;
        }
    }
}
