/*
 * Account-and-security screen: it shows rows for phone, email and password, plus a marker that
 * appears when no phone number is cached. Row contents are read from SystemUserCache in onResume
 * rather than once at creation, so changes made on a child screen appear when the user returns.
 * Tapping a row opens UpdateUserInfoActivity with a fragment_flag of 1 for phone, 2 for email or 3
 * for password. The exception is the phone row, which goes to BindTelActivity when the cached
 * number is missing or is not a valid mobile number.
 */
package com.torvenix.pellanix.component.activity.user;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.BamenActivity;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.widget.BamenActionBar;
import com.torvenix.pellanix.widget.UserInfoItem;

public class AccountAndSafeActivity extends BamenActivity {

    @BindView(R.id.id_uit_activity_accountAndSafe_actionBar)
    BamenActionBar                actionBar;
    @BindView(R.id.id_uit_activity_accountAndSafe_updateTel)
    UserInfoItem updateTelItem;
    @BindView(R.id.id_uit_activity_accountAndSafe_updateEmail)
    UserInfoItem updateEmailItem;
    @BindView(R.id.id_uit_activity_accountAndSafe_updatePassword)
    UserInfoItem updatePasswordItem;
    @BindView(R.id.account_safe_point)
    ImageView accountSafePoint;
    /**
     * These request codes are passed to startActivityForResult and come back in onActivityResult
     * to show which row's screen returned. They must stay distinct to be usable as switch cases.
     */
    private final static int requestTelCode   = 1004;
    private final static int requestPasswordCode   = 1005;
    private final static int requestEmailCode = 1006;

    @Override
    public void initViews() {
        // Only the action bar is set up here. Row contents are filled in onResume.
        initActionBar();

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Running on every resume, not just the first, is what picks up changes made on
        // UpdateUserInfoActivity or BindTelActivity once they finish.
        showUserInfo();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_and_safe;
    }

    private void showUserInfo() {



        // TextUtils.isEmpty treats both a null and an empty tel as missing. Only emptiness is
        // tested here, so a stored but invalid number hides the marker while the phone row still
        // routes to BindTelActivity.
        if (TextUtils.isEmpty(SystemUserCache.load().tel)) {
            accountSafePoint.setVisibility(View.VISIBLE);
        } else {
            accountSafePoint.setVisibility(View.GONE);
        }

        SystemUserCache userCache = SystemUserCache.load();

        // The phone text passes through PhoneUtils.formatTel. The email row gets an empty value
        // and the password row null, so neither row shows a stored value.
        updateTelItem.setInfo(getString(R.string.tel_number), PhoneUtils.formatTel(userCache.tel));
        updateEmailItem.setInfo(getString(R.string.email), "");
        updatePasswordItem.setInfo(getString(R.string.update_password),null );
    }

    private void initActionBar() {
        // The colours are hex strings. The title takes a string resource plus a text colour
        // string.
        actionBar.setActionBarBackgroundColor("#00b6ec");
        actionBar.setBackBtnResource(R.drawable.back_white);
        actionBar.setMiddleTitleRes(R.string.account_and_safe, "#fafafa");
        actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.id_uit_activity_accountAndSafe_updateTel, R.id.id_uit_activity_accountAndSafe_updateEmail, R.id.id_uit_activity_accountAndSafe_updatePassword})
    public void onItemClick(View view) {
        // Rows are told apart by view id because the binder routes all three to this one handler.
        switch (view.getId()) {
            case R.id.id_uit_activity_accountAndSafe_updateTel:
                SystemUserCache userCache = SystemUserCache.load();

                // 没有有效手机号时先去绑定
                if (TextUtils.isEmpty(userCache.tel) || !PhoneUtils.isMobileNumber(userCache.tel)) {
                    // This screen is started without a request code, so its result never reaches
                    // onActivityResult. The phone row still refreshes through onResume.
                    startActivity(new Intent(this, BindTelActivity.class));
                } else {
                    Intent intent1 = new Intent(this, UpdateUserInfoActivity.class);
                    // This integer extra is the only difference between the three launches of
                    // UpdateUserInfoActivity.
                    intent1.putExtra("fragment_flag", 1);
                    startActivityForResult(intent1, requestTelCode);
                }
                break;
            case R.id.id_uit_activity_accountAndSafe_updateEmail:
                Intent intent2 = new Intent(this, UpdateUserInfoActivity.class);
                intent2.putExtra("fragment_flag", 2);
                startActivityForResult(intent2, requestEmailCode);
                break;
            case R.id.id_uit_activity_accountAndSafe_updatePassword:
                Intent intent3 = new Intent(this, UpdateUserInfoActivity.class);
                intent3.putExtra("fragment_flag", 3);
                startActivityForResult(intent3, requestPasswordCode);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results reach the switch. Other result codes fall through, and the rows
        // are refreshed by onResume either way.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestTelCode:
                    break;
                case requestPasswordCode:
                    break;
                case requestEmailCode:
                    break;
            }
        }
    }
}
