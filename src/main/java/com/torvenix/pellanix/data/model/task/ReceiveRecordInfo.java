/*
 * Holds one reward record: its id, its HTML text, and the date and time of the task as two
 * separate strings. All of them are read-only, since only getters exist.
 */
package com.torvenix.pellanix.data.model.task;

/**
 * One task reward record; content is HTML.
 */
public class ReceiveRecordInfo {

    private int id;

    private String content;

    private String taskDate;

    private String taskTime;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTaskDate() {
        return taskDate;
    }

    public String getTaskTime() {
        return taskTime;
    }
}
