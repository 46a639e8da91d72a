/*
 * Connects the About Us layout to its activity. It fills the action bar, both version labels, the
 * two UserInfoItem rows and the update container, and sends taps on the two rows to onViewClicked
 * through debounced listeners. Every lookup is required, so a missing id or a wrong view type
 * fails inside bind rather than later. The returned binding keeps the two clickable views so that
 * unbind can detach their listeners and null all the activity fields; a second unbind throws.
 */
package com.torvenix.pellanix.component.activity.homepage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        AboutBinding unbinder = this.createBinding(target);
        target.actionBar = (BamenActionBar)finder.castView(finder.findRequiredView(source, R.id.id_taskAboutUs_top_bar, "field 'actionBar'"), R.id.id_taskAboutUs_top_bar, "field 'actionBar'");
        target.versionName = (TextView)finder.castView(finder.findRequiredView(source, R.id.version_name, "field 'versionName'"), R.id.version_name, "field 'versionName'");
        target.versionUpdate = (TextView)finder.castView(finder.findRequiredView(source, R.id.version_update, "field 'versionUpdate'"), R.id.version_update, "field 'versionUpdate'");
        // This view serves both as the aboutUser field and as a click target, so it is looked up
        // once and also stored on the binding for listener removal.
        View aboutUserView = finder.findRequiredView(source, R.id.about_user, "field 'aboutUser' and method 'onViewClicked'");
        target.aboutUser = (UserInfoItem)finder.castView(aboutUserView, R.id.about_user, "field 'aboutUser'");
        unbinder.aboutUserView = aboutUserView;
        aboutUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // Follows the same pattern as the user row; both rows share onViewClicked, which tells
        // them apart by view id.
        View aboutMianzeView = finder.findRequiredView(source, R.id.about_mianze, "field 'aboutMianze' and method 'onViewClicked'");
        target.aboutMianze = (UserInfoItem)finder.castView(aboutMianzeView, R.id.about_mianze, "field 'aboutMianze'");
        unbinder.aboutMianzeView = aboutMianzeView;
        aboutMianzeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.idOtherAboutUsUpdate = (LinearLayout)finder.castView(finder.findRequiredView(source, R.id.id_other_aboutUs_update, "field 'idOtherAboutUsUpdate'"), R.id.id_other_aboutUs_update, "field 'idOtherAboutUsUpdate'");
        return unbinder;
    }

    /**
     * Overridable factory; bind works only through whatever binding object this method returns.
     */
    protected AboutUsActivity$$ViewBinder.AboutBinding<T> createBinding(T target) {
        return new AboutUsActivity$$ViewBinder.AboutBinding(target);
    }

    protected static class AboutBinding<T extends AboutUsActivity> implements Unbinder {
        private T target;
        View aboutUserView;
        View aboutMianzeView;

        protected AboutBinding(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind has already run, so the views are never released twice.
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.releaseViews(this.target);
                this.target = null;
            }
        }

        /**
         * Clears every field that bind set and removes both click listeners through the views
         * stored on this binding, so the activity keeps no view references from it.
         */
        protected void releaseViews(T target) {
            target.actionBar = null;
            target.versionName = null;
            target.versionUpdate = null;
            this.aboutUserView.setOnClickListener(null);
            target.aboutUser = null;
            this.aboutMianzeView.setOnClickListener(null);
            target.aboutMianze = null;
            target.idOtherAboutUsUpdate = null;
        }
    }
}
