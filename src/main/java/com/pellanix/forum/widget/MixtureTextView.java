package com.pellanix.forum.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text that follows the views declared inside this layout (such as "top" or "essence" marks):
 * the children stay in front, the text set with setText comes after them.
 */
public class MixtureTextView extends LinearLayout {

    private TextView textView;

    public MixtureTextView(Context context) {
        this(context, null);
    }

    public MixtureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setText(String text) {
        if (textView == null) {
            textView = new TextView(getContext());
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        textView.setText(text);
    }
}
