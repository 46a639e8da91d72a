/*
 * Builds its child views in code rather than from a layout: a row of two small gray labels over a
 * thin horizontal progress bar. Each of the three constructors calls init, and the setters then
 * only change text, progress or bar visibility.
 */
package com.torvenix.pellanix.component.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下载列表条目的进度条：上面一行是状态（左）和大小（右），下面是进度条
 */
public class DownloadBar extends LinearLayout {

    private TextView statusText;
    private TextView sizeText;
    private ProgressBar progressBar;

    public DownloadBar(Context context) {
        super(context);
        init(context);
    }

    public DownloadBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DownloadBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);

        LinearLayout textRow = new LinearLayout(context);
        textRow.setOrientation(HORIZONTAL);
        statusText = createText(context, Gravity.START);
        sizeText = createText(context, Gravity.END);
        // Width 0 with weight 1 on both labels splits the row into two equal halves whatever the
        // text lengths, so the size label sits at the end of its own half.
        textRow.addView(statusText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        textRow.addView(sizeText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // The horizontal style gives a determinate bar; with max 100, setProgressBar takes a
        // percentage from 0 to 100.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar is 3dp tall and sits 4dp below the labels; dp are converted to pixels for the
        // current screen density.
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        barParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        addView(progressBar, barParams);
    }

    private TextView createText(Context context, int gravity) {
        TextView textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setSingleLine(true);
        textView.setGravity(gravity);
        return textView;
    }

    public void setProgressBar(int progress) {
        progressBar.setProgress(progress);
    }

    public void setmProgressBarVisibility(boolean visible) {
        // GONE, not INVISIBLE, so the hidden bar also frees its height and margin.
        progressBar.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setStatus(String status) {
        statusText.setText(status);
    }

    public void setSize(String size) {
        sizeText.setText(size);
    }
}
