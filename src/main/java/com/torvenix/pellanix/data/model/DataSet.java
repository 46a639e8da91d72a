package com.torvenix.pellanix.data.model;

import java.util.List;

/**
 * The platform's reply whose content is a plain list.
 */
public class DataSet<T> {

    private int status;

    private String msg;

    private List<T> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<T> getContent() {
        return content;
    }
}
