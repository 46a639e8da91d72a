/*
 * Mutable text holder with an optional position, which stays -1 when the one-argument constructor
 * is used.
 */
package com.torvenix.pellanix.widget.noviceGuide.model;

public class GuideLabel {
    public String text;
    public int position = -1;

    public GuideLabel(String text) {
        this.text = text;
    }
    public GuideLabel(String text, int position) {
        this.text = text;
        this.position = position;
    }
}
