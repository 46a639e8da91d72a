/*
 * Single-method callback that asks the implementer to refresh itself.
 */
package com.torvenix.pellanix.component.interfaces;

public interface Refreshable {
    void refresh();
}
