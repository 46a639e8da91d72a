/*
 * Top bar for activities, inflated from a layout holding a left image button, a right text button,
 * a title, a second centered text and a return area. initView inflates the layout, looks up the
 * child views and sends clicks from the return area and both buttons to one
 * OnActionBarClickListener. readAttributes then styles these views from TopBar attributes, so it
 * must run after initView. Other methods let callers change text, visibility and compound
 * drawables later.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.util.SizeUtils;
import com.torvenix.downframework.util.LogUtil;

/**
 * The action bar on the top of each activity
 *
 */
public class BmActionBarView extends RelativeLayout {

    /**
     * One callback covers all three click targets. Each click handler checks for null, so clicks
     * are dropped while no listener is set.
     */
    public interface OnActionBarClickListener {
        void onLeftClick();

        void onRightClick();

        void onReturnClick();
    }

    private ImageButton leftButton;
    private TextView rightButton;
    private TextView titleView;
    private TextView middleCenterView;
    private LinearLayout returnLayout;

    private int leftIconRes;
    private int rightBackgroundRes;
    private String middleText;
    private float middleTextSize;
    private int middleTextColor;
    /**
     * Holds only the last title passed to setTitles; the title text read from the XML attribute is
     * not stored here.
     */
    public String title;

    private OnActionBarClickListener clickListener;

    public void setOnLeftAndRightClickListener(OnActionBarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Hidden buttons use INVISIBLE rather than GONE, so they keep their space in the layout.
     */
    public void setButtonsVisible(boolean isLeftVisible, boolean isRightVisible) {
        if (isLeftVisible) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.INVISIBLE);
        }

        if (isRightVisible) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.INVISIBLE);
        }
    }

    public void setTitles(String title, String buttonText) {
        this.title = title;
        titleView.setText(title);
        rightButton.setText(buttonText);
    }

    public BmActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        readAttributes(context, attrs);
    }

    public BmActionBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        readAttributes(context, attrs);
    }

    /**
     * This constructor skips readAttributes, so no TopBar styling and no back icon are applied.
     */
    public BmActionBarView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.bm_view_actionbar, this);
        leftButton = (ImageButton) findViewById(R.id.id_actionbar_left_button);
        rightButton = (TextView) findViewById(R.id.id_actionbar_right_textview);
        titleView = (TextView) findViewById(R.id.id_actionbar_middle_textview);
        middleCenterView = (TextView) findViewById(R.id.middle_center);
        returnLayout = (LinearLayout) findViewById(R.id.id_actionbar_return);
        returnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onReturnClick();
            }
        });

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onLeftClick();
            }
        });

        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onRightClick();
            }
        });
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        // Indexes 0 to 4 follow the order of the TopBar styleable. Resource ids default to 0 and
        // the title color defaults to opaque 0xFF38AD5A.
        leftIconRes = a.getResourceId(0, 0);
        rightBackgroundRes = a.getResourceId(1, 0);
        middleText = a.getString(2);
        // The size is converted to dp by px2dp and passed to setTextSize, which reads sp. A
        // missing attribute gives 0, which the check below skips, so the layout's own size stays.
        middleTextSize = SizeUtils.px2dp(context, a.getDimension(3, 0));
        middleTextColor = a.getColor(4, 0xFF38AD5A);
        a.recycle();

        leftButton.setImageResource(leftIconRes);
        leftButton.setImageResource(R.drawable.back);
        rightButton.setBackgroundResource(rightBackgroundRes);
        titleView.setText(middleText);
        if (middleTextSize > 0) {
            titleView.setTextSize(middleTextSize);
        }
        titleView.setTextColor(middleTextColor);
    }

    public TextView getRightButton() {
        return rightButton;
    }

    /**
     * Also makes the button visible, which undoes an earlier setButtonsVisible call that hid it.
     */
    public void setRightButtonText(String txt) {
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(txt);
    }

    /**
     * The centered text view is made visible whenever text is set.
     */
    public void setMiddleCenterText(String txt){
        middleCenterView.setVisibility(View.VISIBLE);
        middleCenterView.setText(txt);
    }

    /**
     * 设置按钮各个方向显示为图片
     *
     * @param top    顶部图片
     * @param bottom 底部图片
     * @param left   左边图片
     * @param right  右边图片
     */
    public void setDrawableButtons(Drawable top, Drawable bottom, Drawable left, Drawable right) {
        // The top, bottom and left drawables get 30dp square bounds and the right one gets 20dp.
        // setCompoundDrawables draws only with bounds already set, and a null entry leaves that
        // side empty.
        if (rightButton != null) {
            LogUtil.logError("gl", "drawOnButton");
            if (top != null) {
                top.setBounds(0, 0, SizeUtils.dp2px(getContext(), 30), SizeUtils.dp2px(getContext(), 30));
            }
            if (bottom != null) {
                bottom.setBounds(0, 0, SizeUtils.dp2px(getContext(), 30), SizeUtils.dp2px(getContext(), 30));
            }
            if (left != null) {
                left.setBounds(0, 0, SizeUtils.dp2px(getContext(), 30), SizeUtils.dp2px(getContext(), 30));
            }
            if (right != null) {
                right.setBounds(0, 0, SizeUtils.dp2px(getContext(), 20), SizeUtils.dp2px(getContext(), 20));
            }

            rightButton.setCompoundDrawablePadding(SizeUtils.dp2px(getContext(), 10));
            rightButton.setCompoundDrawables(left, top, right, bottom);
        }
    }
}
