/*
 * Callback that delivers a single string result to its implementer.
 */
package com.torvenix.pellanix.component.interfaces;

public interface StringCallback {
    void onResult(String str);
}
