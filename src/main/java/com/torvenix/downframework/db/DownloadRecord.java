/*
 * Holds one row of the download record table, which DownloadRecordDao reads from and writes to
 * SQLite. A new record takes its finish time as its first update time. Its id stays 0 until the
 * DAO inserts it and writes back the row id.
 */
package com.torvenix.downframework.db;

/**
 * 下载记录：安装开始时写入（status 1），启动应用后置为 0 并记下时间，体验时长满后上报并删除
 */
public class DownloadRecord {
    private long id;
    private int status;
    private long userId;
    private Long appId;
    private long finishTime;
    private long updateTime;

    public DownloadRecord(int status, long userId, Long appId, long finishTime) {
        this.status = status;
        this.userId = userId;
        this.appId = appId;
        this.finishTime = finishTime;
        this.updateTime = finishTime;
    }

    /**
     * Used by the DAO when reading a row, so the id and the update time come from the database
     * instead of from the defaults.
     */
    DownloadRecord(long id, int status, long userId, Long appId, long finishTime, long updateTime) {
        this(status, userId, appId, finishTime);
        this.id = id;
        this.updateTime = updateTime;
    }

    long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    long getUpdateTime() {
        return updateTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getUserId() {
        return userId;
    }

    public Long getAppId() {
        return appId;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
