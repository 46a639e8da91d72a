package com.torvenix.pellanix.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of the start-up navigation bar request; its content is the list of tab configurations,
 * each read into this class with its name, which is handed on to the main screen as a
 * Serializable extra.
 */
public class HomeTabConfig implements Serializable {

    private int status;

    private String msg;

    private List<HomeTabConfig> content;

    private boolean requestSuccess;

    /** The tab's name, in a tab configuration of the content. */
    private String name;

    public HomeTabConfig(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<HomeTabConfig> getContent() {
        return content;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
