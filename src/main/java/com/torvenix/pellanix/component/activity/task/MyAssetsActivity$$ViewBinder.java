/*
 * Binds MyAssetsActivity's view fields with ButterKnife. bind looks up four required views in the
 * source by resource id and casts each into its target field. It returns an unbinder that keeps
 * the target so it can later null those same four fields. A binding must be unbound exactly once,
 * because a second unbind throws.
 */
package com.torvenix.pellanix.component.activity.task;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyAssetsActivity$$ViewBinder<T extends MyAssetsActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        MyAssetsActivityUnbinder unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source, so a layout missing any of
        // these four views stops binding here. The quoted string names the field in that error.
        view = (View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = (View) finder.findRequiredView(source, R.id.magic_indicator, "field 'mMagicIndicator'");
        target.mMagicIndicator = finder.castView(view, R.id.magic_indicator, "field 'mMagicIndicator'");
        view = (View) finder.findRequiredView(source, R.id.action_bar, "field 'mActionBar'");
        target.mActionBar = finder.castView(view, R.id.action_bar, "field 'mActionBar'");
        view = (View) finder.findRequiredView(source, R.id.id_tv_activity_myAssets_beanNum, "field 'beanNumTv'");
        target.beanNumTv = finder.castView(view, R.id.id_tv_activity_myAssets_beanNum, "field 'beanNumTv'");
        return unbinder;
    }

    protected MyAssetsActivityUnbinder<T> createUnbinder(T target) {
        return new MyAssetsActivityUnbinder(target);
    }

    protected static class MyAssetsActivityUnbinder<T extends MyAssetsActivity> implements Unbinder {
        private T target;

        protected MyAssetsActivityUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target reference doubles as the bound flag: it is set in the constructor and
            // cleared after the fields are nulled, so a second unbind call throws instead of
            // clearing again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbindFields(this.target);
                this.target = null;
            }
        }

        protected void unbindFields(T target) {
            target.mViewPager = null;
            target.mMagicIndicator = null;
            target.mActionBar = null;
            target.beanNumTv = null;
        }
    }
}
