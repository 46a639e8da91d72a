package com.torvenix.pellanix.data.model.course;

/**
 * Carries the push client id received from the push service.
 */
public class PushInfo {

    public String pushClientId;

    public PushInfo(String pushClientId) {
        this.pushClientId = pushClientId;
    }
}
