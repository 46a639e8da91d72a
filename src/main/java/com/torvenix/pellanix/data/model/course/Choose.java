package com.torvenix.pellanix.data.model.course;

/**
 * Asks the main screen to switch to the tab at the given index.
 */
public class Choose {

    private int index;

    public Choose(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
