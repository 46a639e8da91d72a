/*
 * Shows a prompt with two buttons; both notify an optional ConfirmListener and close the dialog,
 * and the right one then opens BindTelActivity. The constructor keeps the context as an Activity
 * for that launch, inflates and binds the layout, and labels and wires the buttons.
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
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.base.FrameworkDialog;

public class InvitingFriendsDialog extends FrameworkDialog {

    @BindView(R.id.id_dbv_dialog_bindTelTips_bottomView) DialogBottomView bottomView;

    ConfirmListener listener;

    private Activity activity;

    public InvitingFriendsDialog(Context context) {
        super(context);
        // The context must be an Activity; any other Context fails this cast with
        // ClassCastException.
        activity = (Activity) context;

        View contentView = View.inflate(context, R.layout.dialog_show_inviting_friends, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);
        setupButtons();
    }

    private void setupButtons() {
        bottomView.setLeftBtnText(R.string.no_welfare);
        bottomView.setRightBtnText(R.string.bind);

        bottomView.getLeftBtn().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        bottomView.getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // The listener fires the same way for both buttons, so it cannot tell which one
                // was pressed.
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
                // The activity is started after dismiss, through the Activity kept at
                // construction.
                activity.startActivity(new Intent(activity, BindTelActivity.class));
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
