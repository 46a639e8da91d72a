/*
 * A horizontal footer for dialogs that inflates its layout into itself in each constructor and
 * binds two TextView buttons and a divider. Callers set button text from strings or string
 * resources, fetch the buttons to attach listeners, and hide one button or the divider as needed.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;

public class DialogBottomView extends LinearLayout {

    /**
     * Values accepted by updateButtonVisibility to name which button to hide.
     */
    public static final int LEFT_BUTTON  = 1;
    public static final int RIGHT_BUTTON = 2;
    @BindView(R.id.id_tv_view_dialogBottom_leftButton)
    TextView leftBtn;
    @BindView(R.id.id_tv_view_dialogBottom_rightButton)
    TextView rightBtn;
    @BindView(R.id.divider)
    View  divider;

    public DialogBottomView(Context context) {
        super(context);
        bindViews(context);
    }

    public DialogBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public DialogBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    /**
     * The layout is attached to this view, so binding searches its own children.
     */
    private void bindViews(Context context) {
        ButterKnife.bind(this, inflate(context, R.layout.view_dialog_bottom, this));
    }

    public void setLeftBtnText(String text) {
        leftBtn.setText(text);
    }

    public void setRightBtnText(String text) {
        rightBtn.setText(text);
    }

    /**
     * resId must be a string resource id; an invalid id makes setText throw.
     */
    public void setLeftBtnText(@StringRes int resId) {
        leftBtn.setText(resId);
    }


    public void setRightBtnText(@StringRes int resId) {
        rightBtn.setText(resId);
    }


    public TextView getLeftBtn() {
        return leftBtn;
    }

    public TextView getRightBtn() {
        return rightBtn;
    }
    /**
     * 1 hides the left button, 2 hides the right, and any other value shows both. Hiding one
     * button leaves the other as it was, so to switch from a hidden left button to a hidden right
     * one, pass another value such as 0 first.
     */
    public void updateButtonVisibility(int visibility){
        if(visibility == LEFT_BUTTON){
            leftBtn.setVisibility(View.GONE);
        }else if(visibility == RIGHT_BUTTON){
            rightBtn.setVisibility(View.GONE);
        }else {
            leftBtn.setVisibility(View.VISIBLE);
            rightBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This class has no method that shows the divider again.
     */
    public void hideDivider(){
        divider.setVisibility(View.GONE);
    }
}
