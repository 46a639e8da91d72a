/*
 * Row object for a stored push message: a nullable Long id, a title, a JSON body, the time it was
 * received in milliseconds and a read flag. It has a no-arg constructor, a constructor that takes
 * every field in declaration order, and a getter and setter for each field.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 本地保存的一条推送消息（表 MESSAGE_INFO）。readed 为 0 表示未读，1 表示已读。
 */
public class MessageInfo {

    /**
     * Boxed, so unlike the other fields it can hold null.
     */
    private Long id;

    private String title;

    // 推送的消息（JSON）
    private String content;

    // 收到消息的时间，毫秒
    private long time;

    /**
     * Stored as an int rather than a boolean; no value other than 0 or 1 has a meaning defined
     * here.
     */
    private int readed;

    public MessageInfo() {
    }

    public MessageInfo(Long id, String title, String content, long time, int readed) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.time = time;
        this.readed = readed;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getReaded() {
        return readed;
    }

    public void setReaded(int readed) {
        this.readed = readed;
    }
}
