/*
 * Holds the task check reply: a status, a message and one Check for each task.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务状态 (api/task/checks)：每个任务一项。
 */
public class TasksInfo {
    private int status;
    private String msg;
    /**
     * Starts as an empty list rather than null, so reading it before any data is filled yields no
     * items.
     */
    private List<Check> content = new ArrayList<>();

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<Check> getContent() {
        return content;
    }
}
