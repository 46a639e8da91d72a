package com.torvenix.pellanix.data.eventbus;

/**
 * Sent from the gift detail screen: type 0 means the game must be installed first (installed
 * tells whether it is), type 1 means a gift was claimed (received).
 */
public class ReceiveGiftEvent {

    private int type;

    private boolean installed;

    private boolean received;

    public ReceiveGiftEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isReceived() {
        return received;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }
}
