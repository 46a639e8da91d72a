/*
 * Mutable tip data made of text, an optional position and an optional click listener. The one- and
 * two-argument constructors leave the position at -1 and the listener null.
 */
package com.torvenix.pellanix.widget.noviceGuide.model;

import android.view.View;

public class GuideTip {
    public String text;
    public int position = -1;
    public View.OnClickListener clickListener;

    public GuideTip(String text) {
        this.text = text;
    }
    public GuideTip(String text, int position) {
        this.text = text;
        this.position = position;
    }
    public GuideTip(String text, int position,View.OnClickListener clickListener) {
        this.text = text;
        this.position = position;
        this.clickListener = clickListener;
    }

}
