/*
 * Holds the result of a sign-in or task action: a done value, task code, message, title, streak,
 * timing, counts and point figures. All fields are mutable through setters with no checks.
 * toString lists every field except userPoints.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class Check {

    /**
     * An int rather than a boolean, so callers test it against numeric values.
     */
    private int isDone;

    /**
     * Starts as an empty string, so getTaskCode returns non-null until setTaskCode(null) is
     * called.
     */
    private String taskCode = "";

    /**
     签到成功后与签到失败共用这个msg
     */
    private String msg;

    /**
     签到点击后的通知栏的标题
     */
    private String title;

    /**
     连续签到天数
     */
    private String continuedSign = "0";

    /**
     免广告体验多少分钟
     */
    private int experienceTime;

    /**
     已经完成的任务数量
     */
    private int userTaskTimes;

    /**
     任务的上限数量
     */
    private int upLimit;

    /**
     已经执行完成的记录中获得的兼豆数
     */
    private String points;

    /**
     未领取的记录数
     */
    private int notReceivedRecordNum;

    /**
     * A separate String from points; setting one never changes the other.
     */
    private String userPoints;

    public String getUserPoints() {
        return userPoints;
    }

    public void setUserPoints(String userPoints) {
        this.userPoints = userPoints;
    }

    public int getNotReceivedRecordNum() {
        return notReceivedRecordNum;
    }

    public void setNotReceivedRecordNum(int notReceivedRecordNum) {
        this.notReceivedRecordNum = notReceivedRecordNum;
    }

    /**
     * Returns "0" on a fresh instance because of the field's initializer, not null. Numeric use
     * needs parsing.
     */
    public String getContinuedSign() {
        return continuedSign;
    }

    public void setContinuedSign(String continuedSign) {
        this.continuedSign = continuedSign;
    }

    /**
     * Null until set, unlike continuedSign, which has a default.
     */
    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public int getUpLimit() {
        return upLimit;
    }

    /**
     * Accepts any value. Nothing here keeps userTaskTimes at or below upLimit, or either value
     * non-negative.
     */
    public void setUpLimit(int upLimit) {
        this.upLimit = upLimit;
    }

    public int getUserTaskTimes() {
        return userTaskTimes;
    }

    public void setUserTaskTimes(int userTaskTimes) {
        this.userTaskTimes = userTaskTimes;
    }

    /**
     * Defaults to 0 until set.
     */
    public int getExperienceTime() {
        return experienceTime;
    }

    public void setExperienceTime(int experienceTime) {
        this.experienceTime = experienceTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public int getIsDone() {
        return isDone;
    }

    public void setIsDone(int isDone) {
        this.isDone = isDone;
    }

    /**
     * Strings are wrapped in single quotes, so a null shows as 'null' and an empty taskCode shows
     * as ''. userPoints is not printed.
     */
    @Override
    public String toString() {
        return "Check{" +
                "isDone=" + isDone +
                ", taskCode='" + taskCode + '\'' +
                ", msg='" + msg + '\'' +
                ", title='" + title + '\'' +
                ", continuedSign='" + continuedSign + '\'' +
                ", experienceTime=" + experienceTime +
                ", userTaskTimes=" + userTaskTimes +
                ", upLimit=" + upLimit +
                ", points='" + points + '\'' +
                ", notReceivedRecordNum=" + notReceivedRecordNum +
                '}';
    }
}
