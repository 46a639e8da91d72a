/*
 * Connects UserInfoActivity's layout views to its annotated fields and sends taps on the four
 * profile items and the info container to the activity's onClick. bind assigns the action bar and
 * head icon as plain fields. Each clickable view is assigned to its field, kept on the unbinder
 * and given a debouncing listener. The returned ViewUnbinder must be unbound once, after bind, to
 * detach those listeners and null the fields.
 */
package com.torvenix.pellanix.component.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first so each clickable view can be stored on it as soon as it
        // is found.
        ViewUnbinder<T> unbinder = createUnbinder(target);
        target.actionBar = finder.castView((View) finder.findRequiredView(source, R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'"), R.id.id_bab_activity_userInfo_actionBar, "field 'actionBar'");
        // One local is reused for each clickable view; the listeners never read it and use the
        // view passed to doClick instead, so each click reaches onClick with its own id.
        View view;
        // The description names both the field and the handler, and is used in the lookup's error
        // if the view is missing.
        view = (View) finder.findRequiredView(source, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem' and method 'onClick'");
        target.updateUsernameItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateUsername, "field 'updateUsernameItem'");
        // Kept on the unbinder so releaseViews can still remove the listener, since the activity's
        // field is nulled during release.
        unbinder.usernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem' and method 'onClick'");
        target.updateNicknameItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateNickname, "field 'updateNicknameItem'");
        unbinder.nicknameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem' and method 'onClick'");
        target.updateSexItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateSex, "field 'updateSexItem'");
        unbinder.sexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem' and method 'onClick'");
        target.updateBirthdayItem = finder.castView(view, R.id.id_uit_activity_userInfo_updateBirthday, "field 'updateBirthdayItem'");
        unbinder.birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.headIconIv = finder.castView((View) finder.findRequiredView(source, R.id.id_iv_activity_userInfo_headIcon, "field 'headIconIv'"), R.id.id_iv_activity_userInfo_headIcon, "field 'headIconIv'");
        view = (View) finder.findRequiredView(source, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer' and method 'onClick'");
        target.userInfoContainer = finder.castView(view, R.id.id_ll_activity_userInfo_userInfoContainer, "field 'userInfoContainer'");
        unbinder.containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        return unbinder;
    }

    protected ViewUnbinder<T> createUnbinder(T target) {
        return new ViewUnbinder<>(target);
    }

    protected static class ViewUnbinder<T extends UserInfoActivity> implements Unbinder {
        /**
         * Cleared by unbind, which marks this unbinder as used.
         */
        private T target;
        /**
         * The five views that got listeners in bind; all must be set before releaseViews runs.
         */
        View usernameView;
        View nicknameView;
        View sexView;
        View birthdayView;
        View containerView;

        protected ViewUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws rather than touching the activity again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }


        protected void releaseViews(T target) {
            target.actionBar = null;
            // Each listener is removed from the view held here, then the matching activity field
            // is nulled; fields without listeners are just nulled.
            usernameView.setOnClickListener(null);
            target.updateUsernameItem = null;
            nicknameView.setOnClickListener(null);
            target.updateNicknameItem = null;
            sexView.setOnClickListener(null);
            target.updateSexItem = null;
            birthdayView.setOnClickListener(null);
            target.updateBirthdayItem = null;
            target.headIconIv = null;
            containerView.setOnClickListener(null);
            target.userInfoContainer = null;
        }
    }
}
