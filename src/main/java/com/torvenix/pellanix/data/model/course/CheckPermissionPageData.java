/*
 * Holds the permission checker page reply: the server status and message, a list of template
 * blocks that each list their entries, and a client-side success flag that the constructor sets
 * and a setter can change later.
 */
package com.torvenix.pellanix.data.model.course;

import java.util.List;

/**
 * Reply of the permission checker template request.
 */
public class CheckPermissionPageData {

    private int status;

    private String msg;

    private List<CheckPermissionContentBean> content;

    private boolean reqSuccess;

    /**
     * Only reqSuccess is set here, so content stays null until it is filled from outside.
     */
    public CheckPermissionPageData(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CheckPermissionContentBean> getContent() {
        return content;
    }

    public boolean isReqSuccess() {
        return reqSuccess;
    }

    public void setReqSuccess(boolean reqSuccess) {
        this.reqSuccess = reqSuccess;
    }
}
