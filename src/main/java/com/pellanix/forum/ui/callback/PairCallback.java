/*
 * Delivers a result made of two strings to a listener.
 */
package com.pellanix.forum.ui.callback;

public interface PairCallback {
    void onPairResult(String first, String second);
}
