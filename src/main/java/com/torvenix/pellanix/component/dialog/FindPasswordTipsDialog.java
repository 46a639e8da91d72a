/*
 * Shows a password-recovery hint picked by which contact details the caller passed, and opens the
 * matching recovery screen. The constructor reads an email and a phone number from the optional
 * Bundle and inflates and binds the layout. setupViews then fills the message and buttons via
 * updateTips and wires the clicks. Each button starts its activity with its detail as an extra
 * under the key it was read from, then dismisses.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.user.FindPasswordByEmailActivity;
import com.torvenix.pellanix.component.activity.user.FindPasswordByTelActivity;
import com.torvenix.pellanix.util.PhoneUtils;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.base.FrameworkDialog;

public class FindPasswordTipsDialog extends FrameworkDialog {

    /**
     * These keys name both the Bundle arguments read in the constructor and the Intent extras sent
     * to the recovery activities.
     */
    public static final String KEY_TEL = "key_tel";
    public static final String KEY_EMAIL = "key_email";

    @BindView(R.id.id_dbv_dialog_userInfoTips_bottomView) DialogBottomView bottomView;
    @BindView(R.id.id_tv_dialog_userInfoTips_content) TextView contentTv;

    private Resources resources;

    private String tel;
    private String email;

    public FindPasswordTipsDialog(Context context, Bundle arguments) {
        super(context);
        // A null Bundle leaves tel and email null, which updateTips handles as the no-details
        // case.
        if (arguments != null) {
            email = arguments.getString(KEY_EMAIL);
            tel = arguments.getString(KEY_TEL);
        }

        this.resources = context.getResources();
        View contentView = View.inflate(context, R.layout.dialog_userinfo_tips, null);
        setContentView(contentView);

        ButterKnife.bind(this, contentView);
        setupViews();
    }

    private void setupViews() {
        updateTips(tel, email);
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFindByTel();
            }
        });

        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFindByEmail();
            }
        });
    }

    private void startFindByEmail() {
        Intent intent = new Intent(context, FindPasswordByEmailActivity.class);
        intent.putExtra(KEY_EMAIL, email);
        context.startActivity(intent);
        dismiss();
    }

    private void startFindByTel() {
        Intent intent = new Intent(context, FindPasswordByTelActivity.class);
        intent.putExtra(KEY_TEL, tel);
        context.startActivity(intent);
        dismiss();
    }

    // The left button finds the password by email, the right one by phone
    private void updateTips(String tel, String email) {
        // TextUtils.isEmpty treats null and an empty string alike, so the four branches cover
        // every case: neither detail, email only, phone only, or both. With neither, a
        // contact-support message is shown and the divider is hidden.
        if (TextUtils.isEmpty(tel) && TextUtils.isEmpty(email)) {
            contentTv.setText(resources.getString(R.string.plz_contact_customer_service1));
            bottomView.updateButtonVisibility(2);
            bottomView.updateButtonVisibility(1);
            bottomView.hideDivider();
        } else if (!TextUtils.isEmpty(email) && TextUtils.isEmpty(tel)) {
            String tipFormat = resources.getString(R.string.need_find_by_email);
            // The email goes into the format string unmasked, unlike the phone number in the later
            // branches.
            String content = String.format(tipFormat, email);
            contentTv.setText(content);
            bottomView.updateButtonVisibility(2);
            bottomView.setLeftBtnText(R.string.find_by_email);
        } else if (TextUtils.isEmpty(email) && !TextUtils.isEmpty(tel)) {
            String tipFormat = resources.getString(R.string.need_find_by_tel);
            // Only the masked form from PhoneUtils.maskPhone reaches the screen; the full number
            // stays in tel for the Intent extra.
            String content = String.format(tipFormat, PhoneUtils.maskPhone(tel));
            contentTv.setText(content);
            bottomView.updateButtonVisibility(1);
            bottomView.setRightBtnText(R.string.is_ok);
        } else if (!TextUtils.isEmpty(tel) && !TextUtils.isEmpty(email)) {
            String tipFormat = resources.getString(R.string.need_find_by_tel);
            String content = String.format(tipFormat, PhoneUtils.maskPhone(tel));
            contentTv.setText(content);
            bottomView.setLeftBtnText(R.string.find_by_email_only);
            bottomView.setRightBtnText(R.string.is_ok);
        }
    }

}
