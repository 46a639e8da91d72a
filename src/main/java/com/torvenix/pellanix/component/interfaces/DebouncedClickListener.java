package com.torvenix.pellanix.component.interfaces;

import android.view.View;

import java.util.Calendar;

/**
 * 点击过快 双击
 */
public abstract class DebouncedClickListener implements View.OnClickListener {
    //重复点击时间
    public static final int DEBOUNCE_INTERVAL_MS = 2000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = Calendar.getInstance().getTimeInMillis();
        // Clicks within 2000 ms of the last accepted click are dropped. Only accepted clicks reset
        // the time. For example, after a click accepted at t, a click at t+1500 is ignored, t+2000
        // is still ignored (strict >), and t+2001 goes through.
        if (now - lastClickTime > DEBOUNCE_INTERVAL_MS) {
            lastClickTime = now;
            onDebouncedClick(v);
        }
    }

    /**
     * called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    public abstract void onDebouncedClick(View v);
}
