package com.torvenix.pellanix.data.events;

/**
 * Tells the gift list whether its edit check box may be shown.
 */
public class UpdateCheckBoxStatus {

    public boolean show;

    public UpdateCheckBoxStatus(boolean show) {
        this.show = show;
    }
}
