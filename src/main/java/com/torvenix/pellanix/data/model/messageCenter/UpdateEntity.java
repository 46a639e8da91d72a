/*
 * Extends Message with one boolean request result, set by the constructor and replaceable through
 * the setter.
 */
package com.torvenix.pellanix.data.model.messageCenter;

import com.torvenix.pellanix.data.model.Message;

public class UpdateEntity extends Message {

    private boolean reqResult;

    public UpdateEntity(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
