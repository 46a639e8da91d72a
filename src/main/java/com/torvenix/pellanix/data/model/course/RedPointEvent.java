/*
 * Carries one boolean flag, fixed by its only constructor, in a public field.
 */
package com.torvenix.pellanix.data.model.course;

public class RedPointEvent {

    public boolean isRedPoint = false;

    public RedPointEvent(boolean isRedPoint) {
        this.isRedPoint = isRedPoint;
    }
}
