/*
 * Settings screen. initViews sets up the action bar, finds the user-info block, matches the
 * wifi-only toggle to SettingPrefs and saves every later change back. Each onResume reports a page
 * start to the TCAgent analytics and redraws the user section from the cached login state. onPause
 * reports the page end. onClick handles the row taps, opening the about, login or
 * account-and-safety screens or flipping the wifi switch.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.activity.homepage.AboutUsActivity;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.ToggleButton;
import com.torvenix.downframework.util.SettingPrefs;
import com.tendcloud.tenddata.TCAgent;

public class SettingActivity extends InjectActivity {

    @BindView(R.id.id_bab_activity_actionBar)BamenActionBar actionBar;
    @BindView(R.id.id_iv_view_userInfo_icon)ImageView iconIv;
    @BindView(R.id.id_tv_view_userInfo_nickName)TextView nickNameTv;
    @BindView(R.id.id_tv_view_userInfo_username)TextView usernameTv;
    @BindView(R.id.id_tv_activity_setting_accountAndSafe)TextView accountAndSafeTv;
    @BindView(R.id.id_tb_activity_setting_wifiSwitch) ToggleButton wifiSwitchTgbtn;
    @BindView(R.id.id_tv_activity_setting_feedback)TextView feedbackTv;
    @BindView(R.id.id_tv_activity_setting_share)TextView shareTv;
    @BindView(R.id.id_tv_activity_setting_about)TextView aboutTv;

    @BindView(R.id.id_tv_activity_setting_logout)Button logoutBtn;

    @BindView(R.id.id_v_activity_setting_divider) View divider;

    @BindView(R.id.setting_point)ImageView settingPoint;
    /**
     * Looked up by hand in initActionBar rather than bound. initGraph uses it, so that lookup must
     * run before the first onResume.
     */
    private View userInfoView;
    /**
     * 跳转到账号与安全界面的请求码
     */
    private static final int ACCOUNT_REQUEST_CODE = 1001;

    @Override
    public void initViews() {
        initActionBar();
        // The toggle is set before its listener is attached, so this first sync cannot reach the
        // listener.
        if ( SettingPrefs.isWifiOnlyDownload(this)) {
            wifiSwitchTgbtn.setToggleOn();
        } else {
            wifiSwitchTgbtn.setToggleOff();
        }
        wifiSwitchTgbtn.setOnToggleChanged(new ToggleButton.OnToggleChangedListener() {
            @Override
            public void onToggle(boolean on) {
                // Every later toggle change is written straight to SettingPrefs.
                SettingPrefs.setWifiOnlyDownload(SettingActivity.this, on);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The analytics page name is the channel name followed by fixed text; onPause uses the
        // matching end name.
        TCAgent.onPageStart(this , ChannelUtil.getChannelName(this)+"进入了设置页面");
        // Runs on every resume, so changes made in the user-info or account screens show when the
        // user returns.
        initGraph();
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPageEnd(this , ChannelUtil.getChannelName(this)+"离开了设置页面");
    }

    /**
     * Shows the profile block, logout and account rows only for a logged-in user; otherwise hides
     * them and shows the default avatar.
     */
    private void initGraph() {
        SystemUserCache systemUserCache = SystemUserCache.load();
        if (systemUserCache.loginStatus) {
            // The marker dot is shown only when a logged-in user has no phone number stored.
            if (TextUtils.isEmpty(systemUserCache.tel)){
                settingPoint.setVisibility(View.VISIBLE);
            }else {
                settingPoint.setVisibility(View.GONE);
            }

            ImageLoader.displayHeader(this, iconIv, systemUserCache.headPortrait);
            userInfoView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(systemUserCache.nickname)) {
                // Placeholder text used when the cached nickname is empty.
                nickNameTv.setText("未设置昵称");
            } else {
                nickNameTv.setText(systemUserCache.nickname);
            }
            usernameTv.setText(systemUserCache.userName);
            // The listener is replaced on each resume; tapping the profile block opens
            // UserInfoActivity.
            userInfoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SettingActivity.this, UserInfoActivity.class);
                    startActivity(intent);
                }
            });
            logoutBtn.setVisibility(View.VISIBLE);
            accountAndSafeTv.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            // A logged-out user gets a fixed avatar, and the rows that need an account are hidden.
            iconIv.setImageResource(R.drawable.weidenglu_touxiang);
            settingPoint.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            userInfoView.setVisibility(View.GONE);
            logoutBtn.setVisibility(View.GONE);
            accountAndSafeTv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * 初始化ActionBar
     */
    private void initActionBar() {
        actionBar.setMiddleTitleRes(R.string.setting, "#fafafa");
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TCAgent.onEvent(SettingActivity.this, ChannelUtil.getChannelName(SettingActivity.this)+"设置被点击的条目", "顶部返回按钮被点击了");
                finish();
            }
        });

        // The block is looked up here, so it is ready before initGraph runs from onResume.
        userInfoView = ButterKnife.findById(this, R.id.id_v_activity_setting_userInfoView);
    }

    @OnClick({R.id.id_tv_activity_setting_accountAndSafe, R.id.id_tv_activity_setting_about, R.id.id_tv_activity_setting_logout, R.id.id_tv_activity_setting_feedback, R.id.id_tv_activity_setting_share, R.id.id_tb_activity_setting_wifiSwitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_tb_activity_setting_wifiSwitch:
                TCAgent.onEvent(SettingActivity.this, ChannelUtil.getChannelName(SettingActivity.this)+"设置被点击的条目", "wifi开关");
                // Flips the switch in code; what that triggers depends on the ToggleButton's own
                // handling.
                wifiSwitchTgbtn.toggle();
                break;
            case R.id.id_tv_activity_setting_about:
                TCAgent.onEvent(SettingActivity.this, ChannelUtil.getChannelName(SettingActivity.this)+"设置被点击的条目", "关于我们");
                Intent aboutIntent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.id_tv_activity_setting_logout:
                // Logout only opens LoginActivity with loginFlag set to 2; no cached state is
                // changed here.
                Intent loginIntent = new Intent(SettingActivity.this, LoginActivity.class);
                loginIntent.putExtra("loginFlag", 2);
                startActivity(loginIntent);
                break;
            case R.id.id_tv_activity_setting_accountAndSafe:
                Intent intent = new Intent(SettingActivity.this, AccountAndSafeActivity.class);
                // Opened for a result under ACCOUNT_REQUEST_CODE.
                startActivityForResult(intent, ACCOUNT_REQUEST_CODE);
                break;
            // Clicks from any other id are ignored.
            default:
        }
    }

}
