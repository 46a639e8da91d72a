/*
 * Lets the user change their password. When hosted by UpdateUserInfoActivity, initActionBar sets
 * up only the title bar and its back button; the confirm button, routed to onClick, starts the
 * request. onClick also switches either input between masked and plain text according to its
 * checkbox. On confirm it checks the old password, then the new one, calls updatePassword and
 * shows a loading dialog. The reply reaches onResponse as a DataObjectEvent, which on success
 * stores the new password in SystemUserCache and AccountStore and closes the activity.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class UpdatePasswordFragment extends InjectFragment {

  @BindView(R.id.id_et_fragment_updatePassword_inputOldPassword)
  TextInputEditText inputOldPasswordEt;

  @BindView(R.id.id_tv_fragment_updatePassword_showOldPasswordErr)
  TextView showOldPasswordErrTv;

  @BindView(R.id.id_et_updatePassword_inputNewPassword)
  TextInputEditText inputNewPasswordEt;

  @BindView(R.id.id_tv_updatePassword_showNewPasswordErr)
  TextView showNewPasswordErrTv;

  @BindView(R.id.id_btn_updatePassword_confirm)
  Button comfirmBtn;

  @BindView(R.id.id_et_updatePassword_old_password_toggle)
  CheckBox oldPasswordToggle;

  @BindView(R.id.id_et_updatePassword_password_toggle)
  CheckBox newPasswordToggle;


  @Inject
  CommonClient commonClient3;

  private BamenActionBar actionBar;
  private String oldPassword;
  /**
   * Kept after the request so onResponse can save the value that was actually sent.
   */
  private String newPassword;

  /**
   * Creates the fragment with an empty argument bundle and returns it; nothing else is set up.
   */
  public static UpdatePasswordFragment showLoading() {
    Bundle savedInstanceState = new Bundle();
    UpdatePasswordFragment fragment = new UpdatePasswordFragment();
    fragment.setArguments(savedInstanceState);
    return fragment;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_update_password;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initActionBar();
  }

  private void initActionBar() {
    // No save label is set here; the confirm button in the layout sends the request.
    if (activity instanceof UpdateUserInfoActivity) {
      actionBar = ((UpdateUserInfoActivity) activity).getTitleBar();
      actionBar.setBackBtnResource(R.drawable.back_white);
      actionBar.setActionBarBackgroundColor("#00b6ec");
      actionBar.setMiddleTitleRes(R.string.update_password, "#fafafa");
      actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          activity.finish();
        }
      });
    }
  }

  @OnClick({ R.id.id_et_updatePassword_old_password_toggle, R.id.id_et_updatePassword_password_toggle,
             R.id.id_btn_updatePassword_confirm }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.id_et_updatePassword_old_password_toggle:
        // A CheckBox has already toggled when its click listener runs, so checked means show plain
        // text and unchecked means mask it.
        if (oldPasswordToggle.isChecked()) {
          inputOldPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          inputOldPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      case R.id.id_et_updatePassword_password_toggle:
        if (newPasswordToggle.isChecked()) {
          inputNewPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          inputNewPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        break;
      case R.id.id_btn_updatePassword_confirm:
        // The old password is checked first. While it is empty, the new one isn't read or checked
        // at all.
        oldPassword = inputOldPasswordEt.getText().toString();
        if (TextUtils.isEmpty(oldPassword)) {
          showOldPasswordErrTv.setText(R.string.empty_password);
          showOldPasswordErrTv.setVisibility(View.VISIBLE);
        } else {
          newPassword = inputNewPasswordEt.getText().toString();
          if (TextUtils.isEmpty(newPassword)) {
            showNewPasswordErrTv.setText(R.string.empty_password);
            showNewPasswordErrTv.setVisibility(View.VISIBLE);
          } else if (!PhoneUtils.isPasswordValid(newPassword)) {
            showNewPasswordErrTv.setText(R.string.password_rule);
            showNewPasswordErrTv.setVisibility(View.VISIBLE);
          } else {
            SystemUserCache user = SystemUserCache.load();

            // The new password fills both of the last two parameters, as the screen has no
            // separate confirmation field. The argument order token, auth, id differs from the id,
            // token, auth order used for updateUserInfo.
            commonClient3.updatePassword(user.token,user.auth,user.id,oldPassword,newPassword,newPassword);
            showLoadingDialog(resources.getString(R.string.loading));
          }
        }
      default:
        break;
    }
  }

  @Subscribe
  public void onResponse(DataObjectEvent event) {
    // This runs before the type check, so a DataObjectEvent of any type closes the dialog.
    dismissLoadingDialog();
    // only events of the password update request are handled here
    if (event.type == 5)
      switch (event.status) {
        case 0:
          ToastUtil.showToast(activity, event.msg);
          break;
        case 1:
          ToastUtil.showToastRes(activity, R.string.update_password_success);
          SystemUserCache.setPassword(newPassword);
          // The saved account keeps the username returned by loadAccount and takes the current
          // channel, so the stored login matches the new password.
          AccountStore.saveAccount(AccountStore.loadAccount().getUsername(), newPassword, ChannelUtil.getChannel(activity));
          activity.finish();
          break;
        // Statuses -1 and 2 share the network error toast; any other status is ignored after the
        // dialog closes.
        case -1:
        case 2:
          ToastUtil.showToastRes(activity, R.string.network_err);
          break;
      }
  }
}
