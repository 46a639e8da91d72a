/*
 * Wires the message center screen's three views into its activity fields and clears them again.
 * bind looks up each required id in source, casts it to the field's type and stores it on the
 * target, then returns an unbinder holding that target; calling unbind nulls the same three
 * fields.
 */
package com.torvenix.pellanix.component.activity.messageCenter;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before the lookups but is only returned once all three views are
        // bound; a missing or wrongly typed view fails inside findRequiredView or castView first.
        MessageCenterUnbinder<T> unbinder = createUnbinder(target);
        target.mActionbar = (BamenActionBar) finder.castView((View) finder.findRequiredView(source, R.id.message_center_actionbar, "field 'mActionbar'"), R.id.message_center_actionbar, "field 'mActionbar'");
        target.mIndicator = (MagicIndicator) finder.castView((View) finder.findRequiredView(source, R.id.message_center_magic_indicator, "field 'mIndicator'"), R.id.message_center_magic_indicator, "field 'mIndicator'");
        target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.message_center_viewpager, "field 'mViewpager'"), R.id.message_center_viewpager, "field 'mViewpager'");
        return unbinder;
    }

    protected MessageCenterUnbinder<T> createUnbinder(T target) {
        return new MessageCenterUnbinder<>(target);
    }

    /**
     * Holds the bound activity until unbind; target becoming null marks the bindings as cleared.
     */
    protected static class MessageCenterUnbinder<T extends MessageCenterActivity> implements Unbinder {
        private T target;

        protected MessageCenterUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws, so each unbinder works only
            // once.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.clearBindings(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the fields bind filled.
         */
        protected void clearBindings(T target) {
            target.mActionbar = null;
            target.mIndicator = null;
            target.mViewpager = null;
        }
    }
}
