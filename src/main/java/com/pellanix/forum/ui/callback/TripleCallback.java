/*
 * Delivers a result made of three strings to a listener.
 */
package com.pellanix.forum.ui.callback;

public interface TripleCallback {
    void onTripleResult(String first, String second, String third);
}
