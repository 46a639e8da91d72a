/*
 * Builds the photo picker's header entirely in code: a padded back icon pinned left, a centered
 * title and a padded text on the right, all as tall as the bar and laid over the main color. The
 * back icon does nothing until attachActivity wires it to the picker activity. The right text is
 * handed out through getTvRight so the caller can set its label and click handling.
 */
package com.torvenix.pellanix.widget.photoSelector.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.widget.photoSelector.PhotoPickerActivity;

/**
 * Title bar of the photo picker: a back button, the title and the "done" text on the right.
 */
public class Titlebar extends RelativeLayout {

    private ImageView ivLeft;
    private TextView tvRight;

    public Titlebar(Context context) {
        super(context);
        init(context);
    }

    public Titlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public Titlebar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.main_color));
        // 12dp of padding, converted by dp below, is used on every side of the back icon and on
        // both sides of the right text, which widens their touch areas.
        int padding = dp(12);

        ivLeft = new ImageView(context);
        ivLeft.setImageResource(R.drawable.back_white);
        ivLeft.setPadding(padding, padding, padding, padding);
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        addView(ivLeft, leftParams);

        TextView tvTitle = new TextView(context);
        tvTitle.setText("图片");
        tvTitle.setTextColor(Color.WHITE);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tvTitle.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // Centering in the parent rather than between the side views keeps the title in the middle
        // of the bar whatever the widths of the icon and the right text.
        titleParams.addRule(CENTER_IN_PARENT);
        addView(tvTitle, titleParams);

        tvRight = new TextView(context);
        tvRight.setText("完成");
        tvRight.setTextColor(Color.WHITE);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setGravity(Gravity.CENTER);
        tvRight.setPadding(padding, 0, padding, 0);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        addView(tvRight, rightParams);
    }

    /**
     * The back button then acts like the back key of the activity.
     */
    public void attachActivity(final PhotoPickerActivity activity) {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
    }

    /**
     * Exposes the right text so the picker can change its label or give it a click listener; this
     * view sets neither.
     */
    public TextView getTvRight() {
        return tvRight;
    }

    /**
     * Rounds half up: at density 2.0, dp(12) gives 12 * 2.0 + 0.5 = 24.5, truncated to 24 pixels;
     * at density 1.5 it gives 18.5, truncated to 18.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
