/*
 * Hosts one of six profile-editing fragments, chosen by an int flag in the starting intent.
 * initViews reads the flag, defaulting to FLAG_DEFAULT, takes the support fragment manager and
 * calls showFragment. showFragment puts the matching fragment in the container. The action bar is
 * exposed through getTitleBar.
 */
package com.torvenix.pellanix.component.activity.user;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.component.fragment.user.UpdateEmailFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateNicknameFragment;
import com.torvenix.pellanix.component.fragment.user.UpdatePasswordFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateSexFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateTelFragment;
import com.torvenix.pellanix.component.fragment.user.UpdateUsernameFragment;
import com.torvenix.pellanix.widget.BamenActionBar;

public class UpdateUserInfoActivity extends BamenActivity {

    @BindView(R.id.id_bab_activity_userInfo_actionBar)
    BamenActionBar actionBar;

    private int fragmentFlag;
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    @Override
    public void initViews() {
        // The key and the codes come from FragmentFlags, so senders must use the same constants.
        fragmentFlag = getIntent().getIntExtra(FragmentFlags.EXTRA_FRAGMENT_FLAG, FragmentFlags.FLAG_DEFAULT);
        fragmentManager = getSupportFragmentManager();
        initFragment(fragmentFlag);
        showFragment(fragmentFlag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_user_info;
    }

    private void initFragment(int flag) {
    }

    /**
     * For FLAG_DEFAULT or any unknown flag no case matches, and the empty transaction still
     * commits, leaving the container as the layout defines it.
     */
    private void showFragment(int flag) {
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (flag) {
            case FragmentFlags.FLAG_TEL:
                // replace removes whatever fragment the container held, so a later call shows only
                // the new one.
                fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateTelFragment.showLoading());
                break;
            case FragmentFlags.FLAG_EMAIL:
                fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateEmailFragment.newInstance());
                break;
            case FragmentFlags.FLAG_PASSWORD:
                fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdatePasswordFragment.showLoading());
                break;
            case FragmentFlags.FLAG_USERNAME:
                fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateUsernameFragment.showLoading());
                break;
            case FragmentFlags.FLAG_NICKNAME:
                fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateNicknameFragment.showLoading());
                break;
            case FragmentFlags.FLAG_SEX:
                fragmentTransaction.replace(R.id.id_fl_activity_updateUserInfo_fragmentContainer, UpdateSexFragment.showLoading());
                break;
        }
        // Allows the commit even after the activity has saved its state; in that case the change
        // can be lost if the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public interface FragmentFlags {
        public static final String EXTRA_FRAGMENT_FLAG = "fragment_flag";
        //用于标记请求修改用户信息的类别
        public static final int FLAG_DEFAULT = 0;
        public static final int FLAG_TEL = 1;
        public static final int FLAG_EMAIL = 2;
        public static final int FLAG_PASSWORD = 3;
        public static final int FLAG_USERNAME = 4;
        public static final int FLAG_NICKNAME = 5;
        public static final int FLAG_SEX = 6;
    }

    public BamenActionBar getTitleBar() {
        // Returns the field the view binder sets; it is null before binding and after unbind.
        return actionBar;
    }
}
