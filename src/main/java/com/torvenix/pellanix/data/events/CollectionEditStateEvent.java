package com.torvenix.pellanix.data.events;

/**
 * Switches the collection lists into or out of edit mode.
 */
public class CollectionEditStateEvent {

    private boolean edit;

    public CollectionEditStateEvent(boolean edit) {
        this.edit = edit;
    }

    public boolean isEdit() {
        return edit;
    }
}
