/*
 * A RelativeLayout that inflates the action bar layout into itself during construction and binds
 * its child views to fields. It exposes setters that fill, colour, show or hide those children,
 * and getters that hand the widgets to callers, for example to attach click listeners. Colours
 * arrive either as strings for Color.parseColor or as colour resource ids resolved through
 * ContextCompat. Most setters hide a child with INVISIBLE, so its space is kept; only the download
 * icon uses GONE.
 */
package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.apks.btgame.R;

public class BamenActionBar extends RelativeLayout {

    /**
     * Each bound field is null until bindViews runs in the constructor, and it is null again after
     * the binder's unbind.
     */
    @BindView(R.id.id_tv_view_actionBar_leftTitle)
    TextView      leftTitle;
    @BindView(R.id.id_tv_view_actionBar_middleTitle)
    TextView      middleTitle;
    @BindView(R.id.id_tv_view_actionBar_rightTitle)
    TextView      rightTitle;
    @BindView(R.id.id_check_box_actionBar_rightCb)
    CheckBox      checkBox;
    @BindView(R.id.id_ib_view_actionBar_back)
    ImageButton   backBtn;
    @BindView(R.id.id_tv_view_actionBar_rightBtn)
    ImageButton   rightBtn;
    @BindView(R.id.id_rl_view_actionBar_container)
    RelativeLayout backContainer;
    @BindView(R.id.id_iv_have_download)
    ImageView idIvHaveDownload;

    /**
     * Every constructor calls bindViews, so all fields are usable once construction returns.
     */
    public BamenActionBar(Context context) {
        super(context);
        bindViews(context);
    }

    public BamenActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindViews(context);
    }

    public BamenActionBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindViews(context);
    }

    /**
     * This constructor exists only on API 21 and later, matching the four-argument RelativeLayout
     * constructor it calls.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BamenActionBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindViews(context);
    }

    /**
     * GONE removes the icon from the layout entirely, unlike the INVISIBLE used by the other
     * setters.
     */
    public void     setHasDownload(boolean isHasDownload){
        if (isHasDownload){
            idIvHaveDownload.setVisibility(VISIBLE);
        }else {
            idIvHaveDownload.setVisibility(GONE);

        }
    }

    private void bindViews(Context context) {
        // inflate with this as root attaches the layout's views to the bar and returns the bar, so
        // ButterKnife searches the bar's own view tree for the ids.
        ButterKnife.bind(this, inflate(context, R.layout.view_action_bar, this));
    }

    /**
     * A resource id of 0 means "no icon". The button turns INVISIBLE and keeps its previous image
     * and its space.
     */
    public void setBackBtnResource(@DrawableRes int res) {
        if (res != 0) {
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setImageResource(res);
        } else {
            backBtn.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightBtnResource(@DrawableRes int res) {
        if (res != 0) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setImageResource(res);
        } else {
            rightBtn.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for any other string. setBackground exists from API 16 (SDK_INT >
     * 15); older versions use setBackgroundDrawable.
     */
    public void setActionBarBackgroundColor(String color) {
        if (android.os.Build.VERSION.SDK_INT > 15) {
            backContainer.setBackground(new ColorDrawable(Color.parseColor(color)));
        } else {
            backContainer.setBackgroundDrawable(new ColorDrawable(Color.parseColor(color)));
        }
    }

    /**
     * The title shows only when both text and colour are non-empty. A null or empty value in
     * either one hides the view and leaves its old text in place.
     */
    public void setLeftTitle(String title, String color) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(color)) {
            leftTitle.setText(title);
            leftTitle.setTextColor(Color.parseColor(color));
            leftTitle.setVisibility(View.VISIBLE);
        } else {
            leftTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setMiddleTitleColorRes(String title, @ColorRes int color) {
        if (!TextUtils.isEmpty(title)) {
            middleTitle.setText(title);
            // An invalid colour resource id makes ContextCompat.getColor throw
            // Resources.NotFoundException.
            middleTitle.setTextColor(ContextCompat.getColor(getContext(), color));
            middleTitle.setVisibility(View.VISIBLE);
        } else {
            middleTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setMiddleTitle(String title, String color) {
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(color)) {
            middleTitle.setText(title);
            middleTitle.setTextColor(Color.parseColor(color));
            middleTitle.setVisibility(View.VISIBLE);
        } else {
            middleTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Only the string resource is checked for 0. The colour string must still be one that
     * Color.parseColor accepts.
     */
    public void setMiddleTitleRes(@StringRes int res, String color) {
        if (res != 0) {
            middleTitle.setText(res);
            middleTitle.setTextColor(Color.parseColor(color));
            middleTitle.setVisibility(View.VISIBLE);
        } else {
            middleTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the check box label. The box is hidden only when the text is empty; its checked state
     * is not changed.
     */
    public void setCheckBoxText(String title, @ColorRes int color) {
        if (!TextUtils.isEmpty(title)) {
            checkBox.setText(title);
            checkBox.setTextColor(ContextCompat.getColor(getContext(), color));
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightTitleRes(@StringRes int res, String color) {
        if (res != 0) {
            rightTitle.setText(res);
            rightTitle.setTextColor(Color.parseColor(color));
            rightTitle.setVisibility(View.VISIBLE);
        } else {
            rightTitle.setVisibility(View.INVISIBLE);
        }
    }

    public void setRightTitle(String title, @ColorRes int colorRes) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setText(title);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            rightTitle.setVisibility(View.VISIBLE);
        } else {
            rightTitle.setVisibility(View.INVISIBLE);
        }
    }


    /**
     * Only a visibility of 0, the value of View.VISIBLE, shows the title. Any other value gives
     * INVISIBLE; for example, passing View.GONE (8) still produces INVISIBLE, not GONE.
     */
    public void setRightTitleColorAndVisibility(String title, @ColorRes int colorRes, int visiblity) {
        if (!TextUtils.isEmpty(title)) {
            rightTitle.setText(title);
            rightTitle.setTextColor(ContextCompat.getColor(getContext(), colorRes));
            if (visiblity == 0) {
                rightTitle.setVisibility(View.VISIBLE);
            } else {
                rightTitle.setVisibility(View.INVISIBLE);
            }
        } else {
            rightTitle.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The getters return the bound widgets themselves, not copies, so changes callers make to them
     * show in the bar.
     */
    public ImageButton getBackBtn() {
        return backBtn;
    }

    public ImageButton getRightBtn() {
        return rightBtn;
    }

    public TextView getRightTitle() {
        return rightTitle;
    }

    public CheckBox getCheckBox() {
        return checkBox;
    }
}
