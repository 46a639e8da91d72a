/*
 * Lays out an icon and a single-line label inside a LinearLayout, either side by side or stacked.
 * The constructor reads styled attributes by index to size the icon, place and style the label and
 * choose the orientation, adding the icon first and the label second. setSelect switches both
 * together, moving the icon drawable's level between 0 and 1 and the label's selected state, so
 * selector colours and level-based drawables follow the same flag.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apks.btgame.R;

/**
 * 用于显示带文字提示的图片，
 */
public class BmImageView extends LinearLayout {
    private ImageView iconView;
    private TextView labelView;
    private int orientation = HORIZONTAL;

    public BmImageView(Context context) {
        this(context, null);
    }

    public BmImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BmImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tap_img);
        // Read before any view is added so the LinearLayout orientation and gravity are set first;
        // only HORIZONTAL and VERTICAL change them.
        final int orientation = typedArray.getInt(4, HORIZONTAL);
        setStandOriention(orientation);

        // 设置图片的属性
        final int img_w = typedArray.getDimensionPixelSize(1, 100);
        final int img_h = typedArray.getDimensionPixelSize(0, 100);
        final Drawable img_src = typedArray.getDrawable(2);
        iconView = new ImageView(context);
        setImage(img_src);
        addView(iconView, new LayoutParams(img_w, img_h));

        // 设置文本的属性
        labelView = new TextView(context);
        labelView.setSingleLine(true);
        labelView.setIncludeFontPadding(false);    // 抵消文字顶端空隙
        CharSequence text = typedArray.getString(7);
        int txtMrg = typedArray.getDimensionPixelSize(3, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The gap before the label goes on the left when horizontal and on top when vertical.
        switch (orientation) {
            case HORIZONTAL:
                lp.leftMargin = txtMrg;
                break;
            case VERTICAL:
                lp.topMargin = txtMrg;
                break;
            default:
                int color = typedArray.getColor(6, 0);
                labelView.setTextColor(color);
                break;
        }
        addView(labelView, lp);
        setText(text);

        // The size is applied as raw pixels, so the 12 fallback means 12 px, not 12 sp.
        int txtSize = typedArray.getDimensionPixelSize(5, 12);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, txtSize);

        // A colour state list, when given, replaces any plain colour so the label can change
        // colour with its selected state.
        if(typedArray.getColorStateList(6) != null) {
            ColorStateList colors = typedArray.getColorStateList(6);
            labelView.setTextColor(colors);
        }

        typedArray.recycle();
    }

    public void setImage(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }


    /**
     * 设置选中的图片 与 文字
     */
    public void setSelect(boolean isSelect) {
        // Needs a drawable on the icon, since its level is read; a null icon drawable throws here.
        if (isSelect) {
            if (iconView.getDrawable().getLevel() != 1) {
                iconView.setImageLevel(1);
            }
            if (!labelView.isSelected()) {
                labelView.setSelected(true);
            }
            return;
        }
        if (iconView.getDrawable().getLevel() != 0) {
            iconView.setImageLevel(0);
        }
        labelView.setSelected(false);
    }

    public void setStandOriention(int orientation) {
        this.orientation = orientation;
        switch (this.orientation) {
            case HORIZONTAL:
                setOrientation(HORIZONTAL);
                setGravity(Gravity.CENTER_VERTICAL);
                break;
            case VERTICAL:
                setOrientation(VERTICAL);
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
        }
    }

    public void setText(CharSequence text) {
        labelView.setText(text);
    }

    public void setTextColor(@NonNull int color) {
        labelView.setTextColor(color);
    }
}
