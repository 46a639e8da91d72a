/*
 * Screen where the signed-in user changes their username. The input is checked locally, a
 * CommonClient request is sent, and the reply comes back as a DataObjectEvent through EventBus in
 * onResponse. The action bar belongs to the host and is set up only when the host is an
 * UpdateUserInfoActivity; its right-hand title starts the submission. The username field holds the
 * last submitted text and is shared by submitUsername, the save handler and onResponse.
 */
package com.torvenix.pellanix.component.fragment.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.UpdateUserInfoActivity;
import com.torvenix.pellanix.component.fragment.base.InjectFragment;
import com.torvenix.pellanix.component.interfaces.SimpleTextWatcher;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.userinfo.SimpleUserLocalRecord;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.pellanix.widget.BamenActionBar;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

public class UpdateUsernameFragment extends InjectFragment {

    @Inject
    CommonClient client;
    @BindView(R.id.id_et_fragment_updateUsername_inputUsername)
    TextInputEditText inputUsernameEt;
    @BindView(R.id.id_tv_fragment_updateUsername_showTelErr)
    TextView showUsernameErrTv;
    /**
     * Set on every submission attempt, valid or not, so onResponse stores the text as it was when
     * the request was sent, not the field's current text.
     */
    private String username;
    private BamenActionBar actionBar;


    /**
     * Returns a new fragment with an empty argument bundle; nothing is shown here.
     */
    public static UpdateUsernameFragment showLoading() {
        Bundle bundle = new Bundle();
        UpdateUsernameFragment frag = new UpdateUsernameFragment();
        frag.setArguments(bundle);
        return frag;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_update_username;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupActionBar();
    }

    private void setupActionBar() {
        inputUsernameEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                super.beforeTextChanged(s, start, count, after);
                // Any edit hides the previous validation error.
                showUsernameErrTv.setVisibility(View.INVISIBLE);
            }
        });
        // activity comes from the base class; with any other host, no action bar or save handler
        // is set up.
        if (activity instanceof UpdateUserInfoActivity) {
            actionBar = ((UpdateUserInfoActivity) activity).getTitleBar();
            actionBar.setBackBtnResource(R.drawable.back_white);
            actionBar.setActionBarBackgroundColor("#00b6ec");
            actionBar.setMiddleTitleRes(R.string.update_username,"#fafafa");
            actionBar.setRightTitleRes(R.string.save,"#fafafa");
            actionBar.getBackBtn().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            actionBar.getRightTitle().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitUsername();
                    // submitUsername has already shown the error for these cases. The same checks
                    // here keep the result unset for bad input. For valid input, the result is set
                    // as soon as the request is sent, before onResponse has the server's answer.
                    if (TextUtils.isEmpty(username) || !PhoneUtils.isValidUsername(username)) {
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("updateName", username);
                    activity.setResult(Activity.RESULT_OK, intent);
                }
            });
        }
    }


    public void submitUsername() {
        username = inputUsernameEt.getText().toString();
        // Empty input and input rejected by PhoneUtils.isValidUsername each show their own message
        // and send no request.
        if (TextUtils.isEmpty(username)) {
            showUsernameErrTv.setText(R.string.empty_username);
            showUsernameErrTv.setVisibility(View.VISIBLE);
            return;
        } else if (!PhoneUtils.isValidUsername(username)) {
            showUsernameErrTv.setText(R.string.username_rule);
            showUsernameErrTv.setVisibility(View.VISIBLE);
            return;
        }
        // Credentials come from the cached system user, and the loading dialog stays until
        // onResponse dismisses it.
        SystemUserCache systemUser = SystemUserCache.load();
        client.updateUserName(systemUser.id, systemUser.token, systemUser.auth, username);
        showLoadingDialog(resources.getString(R.string.loading));
    }


    @Subscribe
    public void onResponse(DataObjectEvent event) {
        // The dialog is dismissed for every DataObjectEvent, including events of other types that
        // are ignored below.
        dismissLoadingDialog();
        int httpStatus = event.status;
        String httpMsg = event.msg;
        // Only type 7 events are handled. Status 1 is success, 0 shows the server's message, and
        // -1 or 2 show a network error. Any other status does nothing.
        if(event.type == 7){
            switch(httpStatus){
                case 1:
                    ToastUtil.showToastRes(activity, R.string.update_username_success);
                    /******* 用户名记忆 *******/
                    SystemUserCache.setUserName(username);
                    SystemUserCache.setUpdUsername(1);
                    // The stored password is saved again with the new username and the current
                    // channel, so the remembered login matches the new name.
                    SimpleUserLocalRecord localRecord = AccountStore.loadAccount();
                    AccountStore.saveAccount(username,localRecord.getPassword(), ChannelUtil.getChannel(activity));
                    activity.finish();
                    break;
                case 0:
                    ToastUtil.showToast(activity, httpMsg);
                    break;
                case -1:
                case 2:

                    ToastUtil.showToastRes(activity, R.string.network_err);
                    break;
            }
        }
    }
}
