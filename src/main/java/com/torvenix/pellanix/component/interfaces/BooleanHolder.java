/*
 * Wrapper around a Boolean, possibly null, that is set once and read through getValue.
 */
package com.torvenix.pellanix.component.interfaces;

public class BooleanHolder {
    private Boolean value;
    public BooleanHolder(Boolean value) {
        this.value = value;
    }
    public Boolean getValue() {
        return value;
    }
}
