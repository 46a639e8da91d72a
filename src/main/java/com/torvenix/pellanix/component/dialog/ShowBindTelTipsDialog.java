/*
 * Asks the user to bind a phone number, using two buttons. Both buttons call the optional
 * OnConfirmListener and then dismiss. The right button then opens BindTelActivity, and the left
 * one opens BmRechargeActivity only when shouldRecharge is non-zero. The context must be an
 * Activity, because it is cast and later used to start screens.
 */
package com.torvenix.pellanix.component.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;
import com.torvenix.pellanix.component.activity.user.BindTelActivity;
import com.torvenix.pellanix.component.activity.user.BmRechargeActivity;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;

/**
 * 引导用户绑定手机的提示框
 */
public class ShowBindTelTipsDialog extends CommonDialog {
    @BindView(R.id.id_dbv_dialog_bindTelTips_bottomView)
    DialogBottomView bottomView;

    private Activity activity;

    OnConfirmListener listener;

    /**
     * Read at click time, so a value set with setShouldRecharge takes effect if it is set before
     * the tap. Any non-zero value counts as set.
     */
    private int shouldRecharge = 0;  //是否有充值状态  默认没有充值状态
    public void setShouldRecharge(int shouldRecharge) {
        this.shouldRecharge = shouldRecharge;
    }


    public ShowBindTelTipsDialog(Context context) {
        super(context);
        // The cast throws ClassCastException for a context that is not an Activity, such as an
        // application context.
        this.activity = (Activity) context;
        View view = View.inflate(context, R.layout.dialog_show_bindtel_tips, null);
        setContentView(view);
        // Binding must come before setupButtons, which uses bottomView.
        ButterKnife.bind(this, view);
        setupButtons();
    }

    private void setupButtons() {
        bottomView.setLeftBtnText(R.string.next_times);
        bottomView.setRightBtnText(R.string.bind);
        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // listener stays null unless setListener was called, so it is optional.
                if (listener!=null)
                listener.onConfirm();
                dismiss();
                if(shouldRecharge != 0){
                    //有充值状态时打开充值界面
                    activity.startActivity(new Intent(activity, BmRechargeActivity.class));
                }

            }
        });
        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null)
                    listener.onConfirm();
                dismiss();
                activity.startActivity(new Intent(activity, BindTelActivity.class));
            }
        });

    }

    public void  setListener(OnConfirmListener listener){
        this.listener=listener;
    }
    public interface OnConfirmListener{
        void onConfirm();
    }
}
