/*
 * Shows an install reminder with a "no more" checkbox and one confirm button. Its text is HTML so
 * that one phrase appears in a different colour.
 */
package com.torvenix.pellanix.component.dialog;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.DialogBottomView;
import com.torvenix.downframework.dialog.CommonDialog;

/**
 * 安装应用时的提示对话框
 */
public class InstallAppTipsDialog extends CommonDialog {

    /**
     * tips 文字内容,由于需要变色.所以有html标签
     */
    private String tipsHtml = "亲爱的小主，安装完成后记得回到八门点击启动，不来的话会错过不少"
            // html 中 改颜色 <font color=#00b6ec>
            + "<br><font color='#00b6ec'>游戏豆</font>的奖励哦";
    private TextView tipsTv;
    private DialogBottomView bottomView;
    private CheckBox noMoreCheckBox;

    public InstallAppTipsDialog(Context context) {
        super(context);
        View view = View.inflate(context, R.layout.dialog_install_app_tips, null);
        setContentView(view);
        bindViews(view);
    }

    private void bindViews(View view) {
        tipsTv = (TextView) view.findViewById(R.id.id_tv_dialog_installAppTips_showTips);
        bottomView = (DialogBottomView) view.findViewById(R.id.id_dbv_dialog_installAppTips_bottomView);
        noMoreCheckBox = (CheckBox) view.findViewById(R.id.id_cb_dialog_installAppTips_noMore);
        // Html.fromHtml turns the br and font color tags in tipsHtml into a line break and a
        // coloured span.
        tipsTv.setText(Html.fromHtml(tipsHtml));
        bottomView.updateButtonVisibility(1);
        bottomView.getRightBtn().setText(R.string.is_know);
    }

    /**
     * No listener is set here. Callers read the checkbox state and attach their own click handling
     * through these getters.
     */
    public CheckBox getNoMoreCheckBox() {
        return noMoreCheckBox;
    }

    public TextView getConfirmButton() {
        return bottomView.getRightBtn();
    }
}
