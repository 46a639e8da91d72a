/*
 * Tells the user that the phone number is already registered. The left button only dismisses. The
 * right button dismisses and also finishes the host Activity, which closes the current screen.
 */
package com.torvenix.pellanix.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;

/**
 * 该手机号码已经注册过了dialog
 */
public class TelIsRegisteredDialog extends CommonDialog {
    @BindView(R.id.id_dbv_dialog_telIsRegistered_bottomView)
    DialogBottomView bottomView;

    private View contentView;
    private Activity activity;

    public TelIsRegisteredDialog(Context context) {
        super(context);
        // The context must be an Activity: the cast fails otherwise, and the right button calls
        // finish on it.
        this.activity = (Activity) context;
        this.contentView = View.inflate(context, R.layout.dialog_tel_is_registered, null);
        setContentView(contentView);
        // Binding has to come before setupButtons, which reads bottomView.
        ButterKnife.bind(this, contentView);

        setupButtons();
    }

    private void setupButtons() {
        bottomView.setLeftBtnText(R.string.no);
        bottomView.setRightBtnText(R.string.go_login_right);
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                activity.finish();
            }
        });
    }
}
