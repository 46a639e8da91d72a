/*
 * Shows the logged-in user's profile from SystemUserCache and lets the user change it. onResume
 * reloads the cache and redraws every item, so edits made in UpdateUserInfoActivity show up when
 * the screen returns. Username, nickname and sex are edited in that activity, chosen by a
 * fragment_flag extra. Head icon and birthday are picked here and sent through
 * commonClient.updateUserInfo. The server reply arrives as a SimpleSysUserEvent in onResponse,
 * which uses the birthday field to know whether a birthday change is pending.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.HeadIconSelectorDialog;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.TimerPicker.DateTimePicker;
import com.torvenix.pellanix.widget.UserInfoItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @describe 用户信息界面
 * 此处数据发生改变需要向服务器发送请求的，都由此界面发送请求，dialog仅仅负责视图的改变.
 * 同时需要使用event通知view刷新视图
 */
public class UserInfoActivity extends InjectActivity {
    /**
     * Request codes that tell results apart in onActivityResult; only REQUEST_USERNAME has a
     * branch there.
     */
    public static final int REQUEST_SEX = 1001;
    public static final int REQUEST_USERNAME = 1002;
    public static final int REQUEST_NICKNAME = 1003;

    @BindView(R.id.id_bab_activity_userInfo_actionBar)
    BamenActionBar actionBar;
    @BindView(R.id.id_uit_activity_userInfo_updateUsername)
    UserInfoItem updateUsernameItem;
    @BindView(R.id.id_uit_activity_userInfo_updateNickname)
    UserInfoItem updateNicknameItem;
    @BindView(R.id.id_uit_activity_userInfo_updateSex)
    UserInfoItem updateSexItem;
    @BindView(R.id.id_uit_activity_userInfo_updateBirthday)
    UserInfoItem updateBirthdayItem;
    @BindView(R.id.id_iv_activity_userInfo_headIcon)
    ImageView headIconIv;
    @BindView(R.id.id_ll_activity_userInfo_userInfoContainer)
    LinearLayout userInfoContainer;

    /**
     * Refreshed in each onResume and used for the id, token and auth of the head icon update and
     * as the fallback birthday in onResponse.
     */
    private SystemUserCache userInfo;

    /**
     * 带有临时性质的变量，仅操作上显示正确对应的结果
     */
    private String birthday;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    /**
     * The items are filled in onResume rather than here, which also covers the first display.
     */
    @Override
    public void initViews() {
        initActionBar();
    }

    private void initGraph() {
        // A local copy shadows the field, loaded again from the cache.
        SystemUserCache userInfo = SystemUserCache.load();
        if (userInfo.updUsername == 1) { // 用户名不能被修改
            updateUsernameItem.disable();
        }
        updateUsernameItem.setContent(getString(R.string.username), userInfo.userName);
        updateNicknameItem.setContent(getString(R.string.nickname), userInfo.nickname);
        // Sex is stored as text: 1 shows male, 0 female, and anything else an empty value.
        if ("1".equals(userInfo.sex)) {
            updateSexItem.setContent(getString(R.string.sex), getString(R.string.male));
        } else if ("0".equals(userInfo.sex)) {
            updateSexItem.setContent(getString(R.string.sex), getString(R.string.female));
        } else {
            updateSexItem.setContent(getString(R.string.sex), "");
        }

        updateBirthdayItem.setContent(getString(R.string.birthday), userInfo.birthday);
        ImageLoader.displayHeader(this, headIconIv, userInfo.headPortrait);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.userInfo = SystemUserCache.load();
        initGraph();
    }

    private void initActionBar() {
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleRes(R.string.user_info, "#fafafa");
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @OnClick({R.id.id_uit_activity_userInfo_updateUsername, R.id.id_uit_activity_userInfo_updateNickname, R.id.id_uit_activity_userInfo_updateSex,
            R.id.id_uit_activity_userInfo_updateBirthday, R.id.id_ll_activity_userInfo_userInfoContainer})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.id_ll_activity_userInfo_userInfoContainer:
                showHeadIconDialog();
                break;
            case R.id.id_uit_activity_userInfo_updateUsername:
                // Checked again from the cache at tap time, so a disabled username item also
                // cannot open the editor.
                if (SystemUserCache.load().updUsername != 1) {
                    intent = new Intent(this, UpdateUserInfoActivity.class);
                    // The flag is passed to UpdateUserInfoActivity as fragment_flag: username
                    // sends 4, nickname 5 and sex 6.
                    intent.putExtra("fragment_flag", 4);
                    startActivityForResult(intent, REQUEST_USERNAME);
                }
                break;
            case R.id.id_uit_activity_userInfo_updateNickname:
                intent = new Intent(this, UpdateUserInfoActivity.class);
                intent.putExtra("fragment_flag", 5);
                startActivityForResult(intent, REQUEST_NICKNAME);
                break;
            case R.id.id_uit_activity_userInfo_updateSex:
                intent = new Intent(this, UpdateUserInfoActivity.class);
                intent.putExtra("fragment_flag", 6);
                startActivityForResult(intent, REQUEST_SEX);
                break;

            case R.id.id_uit_activity_userInfo_updateBirthday:
                showBirthdayPicker();
                break;

            default:
                break;
        }
    }

    private void showHeadIconDialog() {
        HeadIconSelectorDialog advancedDialog = new HeadIconSelectorDialog(this);
        advancedDialog.setIconListener(new HeadIconSelectorDialog.IconSelectListener() {
            @Override
            public void onIconSelected(int index) {

                // The dialog index is 0-based and portraits are 1-based, e.g. index 0 is shown,
                // sent and cached as 1; the image and cache change before the server replies.
                ImageLoader.displayHeader(UserInfoActivity.this, headIconIv, String.valueOf(index + 1));
                Map<String, String> body = new HashMap<>();
                body.put("headPortrait", String.valueOf(index + 1));
                commonClient.updateUserInfo(userInfo.id, userInfo.token, userInfo.auth, body);
                // Cached right away, so a later onResume shows the new icon even before the reply.
                SystemUserCache.setHeadPortrait(String.valueOf(index + 1));
            }
        });
        advancedDialog.show();
    }

    /*
    生日选择器
     */
    private void showBirthdayPicker() {
        DateTimePicker pickerView = new DateTimePicker.Builder(this, new DateTimePicker.OnDateSelectListener() {
            @Override
            public void onDateSelect(Date date, View v) {//选中事件回调
                // Formats the picked date as year-month-day, e.g. 4 July 1995 becomes 1995-07-04,
                // and keeps it in birthday until the reply arrives.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Map<String, String> body = new HashMap<>();
                birthday = sdf.format(date);
                SystemUserCache userInfo = SystemUserCache.load();
                body.put("birthday", birthday);
                commonClient.updateUserInfo(userInfo.id, userInfo.token, userInfo.auth, body);
                // The loading dialog stays up until onResponse dismisses it.
                showLoadingDialog(resources.getString(R.string.loading));
            }
        }).setSubmitColor(Color.parseColor("#00b6ec")).setCancelColor(Color.parseColor("#00b6ec")).
                setType(DateTimePicker.Type.YEAR_MONTH_DAY).build();
        pickerView.show();
    }

    /**
     * Status 1 counts as success and -1, 0 and 2 as failure. Any other status closes the loading
     * dialog with no toast. The birthday field is cleared on failure, so after a confirmed pick
     * every later success writes it to the cache again.
     */
    @Subscribe
    public void onResponse(SimpleSysUserEvent event) {
        // Called for every status, even when no loading dialog was shown, as with the head icon
        // change.
        dismissLoading();
        switch (event.status) {
            case 1:
                ToastUtil.showToast(this, "修改成功");
                // With no pending birthday, for example after a head icon change, the item shows
                // the birthday loaded in onResume.
                if (birthday != null && !birthday.isEmpty()) {
                    SystemUserCache.setBirthday(birthday);
                    updateBirthdayItem.setContent(getString(R.string.birthday), birthday);
                } else {
                    updateBirthdayItem.setContent(getString(R.string.birthday), userInfo.birthday);
                }
                break;
            case -1:
            case 0:
            case 2:
                ToastUtil.showToast(this, "修改失败");
                birthday = null;
                break;
            default:
                break;
        }
    }

    /**
     * 接收返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a username result is applied here, from the updateName extra; nickname and sex rely
        // on the onResume reload that follows.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_USERNAME:
                    String updateUsername = data.getStringExtra("updateName");//接收返回的用户名
                    updateUsernameItem.setContent(getString(R.string.username), updateUsername);
                    break;
                default:
                    break;
            }
        }
    }
}
