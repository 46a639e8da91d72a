package com.pellanix.forum.widget.recyclerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Last row of a paged list: a spinner with a text while the next page loads, otherwise only a
 * text (an error to tap for a retry, or the end of the list).
 */
public class FooterStatusView extends LinearLayout {

    private final ProgressBar progressBar;
    private final TextView textView;

    public FooterStatusView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(padding * 2, padding * 2));
        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding / 2;
        addView(textView, textParams);
    }

    public void showLoading(String text) {
        progressBar.setVisibility(View.VISIBLE);
        textView.setText(text);
    }

    public void showText(String text) {
        progressBar.setVisibility(View.GONE);
        textView.setText(text);
    }
}
