package com.torvenix.pellanix.data.model.course;

/**
 * The phone model saved by the server, with the client's success flag.
 */
public class PostPhoneModel {

    private String name;

    private String desc;

    private boolean reqSuccess;

    public PostPhoneModel(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isReqSuccess() {
        return reqSuccess;
    }

    public void setReqSuccess(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }
}
