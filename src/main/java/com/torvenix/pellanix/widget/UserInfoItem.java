package com.torvenix.pellanix.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;

/**
 * 设置页的一行：左边名称，右边内容和向右箭头
 */
public class UserInfoItem extends LinearLayout {

    private TextView nameText;
    private TextView contentText;
    private ImageView arrow;

    public UserInfoItem(Context context) {
        super(context);
        init(context);
    }

    public UserInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        setPadding(dp(15), 0, dp(15), 0);

        nameText = new TextView(context);
        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        nameText.setTextColor(Color.parseColor("#333333"));
        addView(nameText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentText.setTextColor(Color.parseColor("#999999"));
        contentText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        contentText.setSingleLine(true);
        contentText.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams contentParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        contentParams.leftMargin = dp(10);
        addView(contentText, contentParams);

        arrow = new ImageView(context);
        arrow.setImageResource(R.drawable.bm_arrow_right);
        LayoutParams arrowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        arrowParams.leftMargin = dp(8);
        addView(arrow, arrowParams);
    }

    public void setContent(String name, String content) {
        nameText.setText(name);
        contentText.setText(content);
    }

    public void setInfo(String name, String info) {
        setContent(name, info);
    }

    public void setItemText(String name, String text) {
        setContent(name, text);
    }

    /**
     * 不可修改：隐藏箭头，不再响应点击
     */
    public void disable() {
        arrow.setVisibility(GONE);
        setEnabled(false);
        setClickable(false);
    }
}
