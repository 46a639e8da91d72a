/*
 * Binds the card-details screen's views to the activity's fields and wires its retry button, then
 * returns an unbinder that undoes both. bind looks up each view by id with findRequiredView, casts
 * it to the field's type and assigns it. The retry view is not a field, so it is kept on the
 * unbinder, which can later remove its listener. createUnbinder is the hook that builds the
 * unbinder. unbind may be called once per bind, because the unbinder drops its target after the
 * first call.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.refreshload.CommonProgressBar;

/**
 * T is bounded by BmbeanCardDetailsActivity so the assignments below can reach that activity's
 * package-private fields.
 */
public class BmbeanCardDetailsActivity$$ViewBinder<T extends BmbeanCardDetailsActivity>  implements ViewBinder<T>{
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created first so that the retry view found further down can be stored on
        // it.
        BmbeanCardDetailsActivity$$ViewBinder.BmbeanViewUnbinder<T> unbinder=createUnbinder(target);
        // findRequiredView throws when the id is absent from source, so every id here must exist
        // in the layout. The quoted string names the field in that failure message. castView
        // converts to the field's declared type, e.g. BamenActionBar for actionBar.
        target.actionBar = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_actionBar, "field 'actionBar'"), R.id.id_bab_activity_actionBar, "field 'actionBar'");
        target.mBmcardTotal = finder.castView(finder.findRequiredView(source, R.id.bmcard_total, "field 'mBmcardTotal'"), R.id.bmcard_total, "field 'mBmcardTotal'");
        target.mBmcardBalance = finder.castView(finder.findRequiredView(source, R.id.bmcard_balance, "field 'mBmcardBalance'"), R.id.bmcard_balance, "field 'mBmcardBalance'");
        target.mBmcardUsagetype = finder.castView(finder.findRequiredView(source, R.id.bmcard_usagetype, "field 'mBmcardUsagetype'"), R.id.bmcard_usagetype, "field 'mBmcardUsagetype'");
        target.mBmcardGreamtype = finder.castView(finder.findRequiredView(source, R.id.bmcard_greamtype, "field 'mBmcardGreamtype'"), R.id.bmcard_greamtype, "field 'mBmcardGreamtype'");
        target.mBmcardExplain = finder.castView(finder.findRequiredView(source, R.id.bmcard_explain, "field 'mBmcardExplain'"), R.id.bmcard_explain, "field 'mBmcardExplain'");
        target.mBmcardIntroduce = finder.castView(finder.findRequiredView(source, R.id.bmcard_introduce, "field 'mBmcardIntroduce'"), R.id.bmcard_introduce, "field 'mBmcardIntroduce'");

        // These are container rows whose visibility the activity toggles when the matching text is
        // empty.
        target.linear_explain = finder.castView(finder.findRequiredView(source, R.id.linear_explain, "field 'linear_explain'"), R.id.linear_explain, "field 'linear_explain'");
        target.linear_introduce = finder.castView(finder.findRequiredView(source, R.id.linear_introduce, "field 'linear_introduce'"), R.id.linear_introduce, "field 'linear_introduce'");

        target.linear_greamtype = finder.castView(finder.findRequiredView(source, R.id.linear_greamtype, "field 'linear_greamtype'"), R.id.linear_greamtype, "field 'linear_greamtype'");

        // These are the offline placeholder and progress bar that initGraph shows or hides
        // depending on connectivity.
        target.offlineView = finder.castView(finder.findRequiredView(source, R.id.id_bab_activity_mybill_offline, "field 'offlineView'"), R.id.id_bab_activity_mybill_offline, "field 'offlineView'");
        target.progressBar = finder.castView(finder.findRequiredView(source, R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'"), R.id.id_cpb_activity_mybill_progressBar, "field 'progressBar'");

        target.bmcard_time = finder.castView(finder.findRequiredView(source, R.id.bmcard_time, "field 'bmcard_time'"), R.id.bmcard_time, "field 'bmcard_time'");
        target.bmcard_vipgarde = finder.castView(finder.findRequiredView(source, R.id.bmcard_vipgarde, "field 'bmcard_vipgarde'"), R.id.bmcard_vipgarde, "field 'bmcard_vipgarde'");
        target.linear_time = finder.castView(finder.findRequiredView(source, R.id.linear_time, "field 'linear_time'"), R.id.linear_time, "field 'linear_time'");
        target.relat_title = finder.castView(finder.findRequiredView(source, R.id.relat_title, "field 'relat_title'"), R.id.relat_title, "field 'relat_title'");
        target.relat_futitle = finder.castView(finder.findRequiredView(source, R.id.relat_futitle, "field 'relat_futitle'"), R.id.relat_futitle, "field 'relat_futitle'");


        // The retry button is only a click target, not a field, so it is held by the unbinder, and
        // its failure label names the method instead of a field.
        unbinder.clickView= finder.findRequiredView(source, R.id.id_tv_defaultPage_noConnectNetwork_reTry, "method 'onClick'");
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
        unbinder.clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Forwards the click to the activity's onClick, which switches on the view id.
                target.onClick(v);
            }
        });

        return unbinder;
    }

    /**
     * It is protected so a subclass binder can return its own unbinder type.
     */
    protected BmbeanCardDetailsActivity$$ViewBinder.BmbeanViewUnbinder<T> createUnbinder(T target) {
        return new BmbeanCardDetailsActivity$$ViewBinder.BmbeanViewUnbinder(target);
    }

    /**
     * Holds the bound activity and the retry view until unbind is called.
     */
    protected static class BmbeanViewUnbinder<T extends BmbeanCardDetailsActivity> implements Unbinder{

        View clickView;
        private T target;

        protected BmbeanViewUnbinder(T target) {
            this.target = target;
        }
        @Override
        public final void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of clearing
            // the fields again.
            if(target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindViews(target);
                // Dropping the reference releases the activity and also makes the check above fire
                // on any later call.
                this.target = null;
            }
        }

        /**
         * Clears every field that bind set, so the activity holds no views after unbinding. It
         * reads clickView, so it relies on bind having set that view.
         */
        protected void unbindViews(T target) {
            target.actionBar = null;
            target.mBmcardTotal = null;
            target.mBmcardBalance = null;
            target.mBmcardUsagetype = null;
            target.mBmcardGreamtype = null;
            target.mBmcardExplain = null;
            target.mBmcardIntroduce = null;
            target.linear_explain = null;
            target.linear_introduce = null;
            target.linear_greamtype = null;
            target.offlineView=null;
            target.progressBar=null;
            target.bmcard_time = null;
            target.bmcard_vipgarde = null;
            target.linear_time = null;
            target.relat_title=null;
            target.relat_futitle=null;
            // Removing the listener stops later clicks from calling onClick on an activity whose
            // view fields are now null.
            this.clickView.setOnClickListener((View.OnClickListener)null);
        }
    }
}
