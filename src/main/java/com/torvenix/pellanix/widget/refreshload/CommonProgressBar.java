/*
 * Shows a centered indeterminate spinner stacked above a gray loading label. show and hide switch
 * the whole view between visible and gone and also turn the two children on or off. startLoading
 * and stopLoading only switch the children, so the caller decides the view's own visibility.
 * showProgress, hideProgress and the one-letter methods are further entry points that call show or
 * hide.
 */
package com.torvenix.pellanix.widget.refreshload;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 页面加载中的提示：居中的转圈和“加载中...”。
 * show / hide 同时控制可见性；startLoading / stopLoading 只控制转圈，可见性由调用方决定。
 */
public class CommonProgressBar extends LinearLayout {

    private ProgressBar progressBar;
    private TextView loadingText;

    public CommonProgressBar(Context context) {
        super(context);
        init(context);
    }

    public CommonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 显示时挡住下面的内容，不让点击穿透
        setClickable(true);

        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36, getResources().getDisplayMetrics()));
        // The spinner is a fixed 36dp square, and the label sits 8dp below it.
        addView(progressBar, new LayoutParams(size, size));

        loadingText = new TextView(context);
        loadingText.setText("加载中...");
        loadingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        loadingText.setTextColor(Color.parseColor("#999999"));
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        addView(loadingText, textParams);
    }

    public void show() {
        // The layout's visibility and its children's visibility are separate, so show also
        // restores the children in case an earlier stopLoading left them invisible inside a
        // visible layout.
        setVisibility(VISIBLE);
        startLoading();
    }

    public void hide() {
        stopLoading();
        setVisibility(GONE);
    }

    public void showProgress() {
        show();
    }

    public void hideProgress() {
        hide();
    }

    /** 同 {@link #show()} */
    public void a() {
        show();
    }

    /** 同 {@link #hide()} */
    public void b() {
        hide();
    }

    public void startLoading() {
        progressBar.setVisibility(VISIBLE);
        loadingText.setVisibility(VISIBLE);
    }

    public void stopLoading() {
        // INVISIBLE rather than GONE keeps the spinner and label taking their space, so the layout
        // does not shrink while stopped, and the layout itself, still visible and clickable, keeps
        // catching clicks.
        progressBar.setVisibility(INVISIBLE);
        loadingText.setVisibility(INVISIBLE);
    }
}
