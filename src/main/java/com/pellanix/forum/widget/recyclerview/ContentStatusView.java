/*
 * Builds a centred row in code: a 32dp square spinner, then a text 8dp to its right, all inside
 * 16dp padding. The row starts hidden. showLoading sets the text and shows the row, and hide takes
 * it out of the layout again.
 */
package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Status shown in place of a list's content while its first page loads: a spinner and a text.
 * Hidden until PageLoadHelper shows it.
 */
public class ContentStatusView extends LinearLayout {

    private final TextView textView;

    public ContentStatusView(Context context) {
        this(context, null);
    }

    public ContentStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 16dp in pixels, for example 48 at density 3.0. The spinner's side is twice this and the
        // text margin half of it.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(textView, textParams);
        // GONE rather than INVISIBLE, so the hidden row takes no space in the layout.
        setVisibility(GONE);
    }

    public void showLoading(String text) {
        textView.setText(text);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
