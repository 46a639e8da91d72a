/*
 * Single method that reports whether the implementer has lazy loading enabled.
 */
package com.torvenix.pellanix.component.interfaces;

public interface Selectable {
    boolean isLazyLoadEnabled();
}
