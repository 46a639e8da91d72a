/*
 * Changes the user's email in two steps. The get-code button reads the address, stores it in email
 * and calls send2Email. The confirm button sends that stored address with the code and the cached
 * user's id, token and auth to updateEmail, then shows a loading dialog. Results return as
 * DataObjectEvent: type 1 reports the code send and type 9 reports the update. When the host is
 * UpdateUserInfoActivity, its title bar is also restyled.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import org.greenrobot.eventbus.Subscribe;

/**
 * 修改邮箱：向新邮箱发送验证码（send2Email），再用验证码更新邮箱（updateEmail）
 */
public class UpdateEmailFragment extends InjectFragment {

    private TextView inputEmailEt;
    private TextView inputIdentifyingCodeEt;
    /**
     * Set only when the get-code button is clicked, so if the field is edited afterwards, confirm
     * still sends the earlier address; it stays null until that first click.
     */
    private String email;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_email;
    }

    public static UpdateEmailFragment newInstance() {
        Bundle args = new Bundle();
        UpdateEmailFragment fragment = new UpdateEmailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inputEmailEt = (TextView) view.findViewById(R.id.id_et_fragment_updateEmail_inputEmail);
        inputIdentifyingCodeEt = (TextView) view.findViewById(R.id.id_et_fragment_updateEmail_inputIdentifyingCode);
        view.findViewById(R.id.id_btn_fragment_updateEmail_getIdentifyingCode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                email = inputEmailEt.getText().toString();
                if (TextUtils.isEmpty(email)) {
                    ToastUtil.showToastRes(activity, R.string.emailisnull);
                } else {
                    commonClient.send2Email(email);
                }
            }
        });
        view.findViewById(R.id.id_btn_fragment_updateEmail_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String identifyingCode = inputIdentifyingCodeEt.getText().toString();
                // A missing email and a missing code both show the same toast.
                if (TextUtils.isEmpty(email) || TextUtils.isEmpty(identifyingCode)) {
                    ToastUtil.showToastRes(activity, R.string.empty_identifying_code);
                } else {
                    SystemUserCache user = SystemUserCache.load();
                    commonClient.updateEmail(user.id, user.token, user.auth, email, identifyingCode);
                    showLoadingDialog(resources.getString(R.string.loading));
                }
            }
        });
        // The title bar is styled only when the host is UpdateUserInfoActivity; its back button
        // finishes the activity.
        if (activity instanceof UpdateUserInfoActivity) {
            BamenActionBar actionBar = ((UpdateUserInfoActivity) activity).getTitleBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitleRes(R.string.update_email, "#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
        }
    }

    @Subscribe
    public void onResponse(DataObjectEvent event) {
        // The dialog is dismissed for every DataObjectEvent, including send-code results for which
        // none was shown.
        dismissLoadingDialog();
        // A type-1 event with any status other than 1 shows nothing.
        if (event.type == 1 && event.status == 1) {
            ToastUtil.showToastRes(activity, R.string.send_identifying_code_to_email_success);
        } else if (event.type == 9) {
            switch (event.status) {
                case 1:
                    ToastUtil.showToastRes(activity, R.string.update_email_success);
                    // After a successful update the host activity is closed.
                    activity.finish();
                    break;
                case 0:
                    ToastUtil.showToast(activity, event.msg);
                    break;
                // Statuses -1 and 2 both show the network error; any other unlisted status shows
                // nothing.
                case -1:
                case 2:
                    ToastUtil.showToastRes(activity, R.string.network_err);
                    break;
            }
        }
    }
}
