/*
 * Screen for changing the signed-in user's sex: it shows a check icon next to the cached choice,
 * moves the icon as the user picks, and on Save sends the choice to the server. submitSex stores
 * the picked code in the sex field, calls commonClient.updateUserInfo and shows a loading dialog.
 * onResponse, an EventBus subscriber, closes that dialog and on success writes the same sex field
 * into SystemUserCache before closing the activity. Title-bar buttons are wired only when the host
 * is UpdateUserInfoActivity, so under any other host there is no Save action.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 *    修改性别的界面
 */
public class UpdateSexFragment extends InjectFragment {

    @BindView(R.id.id_rg_fragment_updateSex_selector) RadioGroup sexSelectorRg;
    @BindView(R.id.id_rb_fragment_updateSex_male) AppCompatRadioButton maleRb;
    @BindView(R.id.id_rb_fragment_updateSex_female) AppCompatRadioButton femaleRb;
    /**
     * Code chosen at the last submit, "1" for male and "0" for female; onResponse reads it back to
     * update the cache.
     */
    String sex;
    private BamenActionBar actionBar;

    /**
     * Factory returning a new fragment with an empty argument Bundle; nothing here reads the
     * arguments.
     */
    public static UpdateSexFragment showLoading() {
        Bundle args = new Bundle();
        UpdateSexFragment fragment = new UpdateSexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_sex;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        final Drawable correctIcon = activity.getResources().getDrawable(R.drawable.correct);
        // 必须设置图片的大小否则不显示
        correctIcon.setBounds(0, 0, 50, 50);
        SystemUserCache user = SystemUserCache.load();
        // Cached code "1" marks male and "0" marks female; any other value, null included, leaves
        // both buttons without the icon.
        if ("1".equals(user.sex)) {
            maleRb.setCompoundDrawables(null, null, correctIcon, null);
            femaleRb.setCompoundDrawables(null, null, null, null);
        } else if ("0".equals(user.sex)) {
            femaleRb.setCompoundDrawables(null, null, correctIcon, null);
            maleRb.setCompoundDrawables(null, null, null, null);
        }

        //注册事件
        sexSelectorRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Moves the icon to whichever button was just checked and clears it from the
                // other, so only one icon shows at a time.
                switch (checkedId) {
                    case R.id.id_rb_fragment_updateSex_male: {
                        maleRb.setCompoundDrawables(null, null, correctIcon, null);
                        femaleRb.setCompoundDrawables(null, null, null, null);

                        break;
                    }
                    case R.id.id_rb_fragment_updateSex_female: {
                        femaleRb.setCompoundDrawables(null, null, correctIcon, null);
                        maleRb.setCompoundDrawables(null, null, null, null);

                        break;
                    }
                }
            }
        });

        //处理标题
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getTitleBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitleRes(R.string.update_sex, "#fafafa");
            actionBar.setRightTitleRes(R.string.save, "#fafafa");

            //设置返回键
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            //处理save
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitSex();
                }
            });
        }
    }

    private void submitSex() {
        // If neither button is checked, sex keeps the value from any earlier submit.
        if (maleRb.isChecked()) {
            sex = "1";
        } else if (femaleRb.isChecked()) {
            sex = "0";
        }

        // Only the "sex" key is sent, together with the cached user's id, token and auth.
        Map<String, String> map =new HashMap<>();
        map.put("sex",sex);
        SystemUserCache user =SystemUserCache.load();
        commonClient.updateUserInfo(user.id,user.token,user.auth,map);
        // The dialog opens after the request is issued; onResponse dismisses it whatever the
        // status.
        showLoadingDialog(resources.getString(R.string.loading));
    }

    @Subscribe
    public void onResponse(SimpleSysUserEvent data){
        dismissLoadingDialog();
        // Statuses -1 and 2 show the network error, 0 shows the server's msg, and 1 saves and
        // closes; any other status only closes the dialog.
        switch (data.status){
            case -1:
            case 2:{
                ToastUtil.showToastRes(activity,R.string.network_err);
                break;
            }
            case 0:{
                ToastUtil.showToast(activity,data.msg);
                break;
            }
            case 1:{
                ToastUtil.showToastRes(activity,R.string.update_sex_success);
                // Writes the value that was sent, so the cache matches the submitted choice.
                SystemUserCache.setSex(sex);
                activity.finish();
                break;
            }
        }
    }
}
