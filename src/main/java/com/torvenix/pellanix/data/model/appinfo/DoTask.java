/*
 * Carries the reply of a task action: the server message, points gained, the user's running total,
 * the sign-in streak and task counters. The client stamps the task code, app id and list position
 * onto it, so the reply can be matched back to the row that started the action. The constructor
 * records whether the request succeeded, and a setter can change that later.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 执行或领取任务的结果。taskCode、appId 和 position 由客户端填写。
 */
public class DoTask {
    private String taskCode;
    private long appId;
    private String msg;

    /**
     * 本次获得的豆子数
     */
    private String points;

    /**
     * 用户当前的豆子总数
     */
    private String userPoints;

    /**
     * 连续签到天数
     */
    private String continuedSign;

    /**
     * 已经完成的任务数量
     */
    private int userTaskTimes;

    /**
     * 未领取的记录数
     */
    private int notReceivedRecordNum;

    /**
     * List position of the row that triggered the action; the client sets it after construction.
     */
    private int position;
    private boolean requestSuccess;

    public DoTask(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getMsg() {
        return msg;
    }

    public String getPoints() {
        return points;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public String getContinuedSign() {
        return continuedSign;
    }

    public int getUserTaskTimes() {
        return userTaskTimes;
    }

    public int getNotReceivedRecordNum() {
        return notReceivedRecordNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
