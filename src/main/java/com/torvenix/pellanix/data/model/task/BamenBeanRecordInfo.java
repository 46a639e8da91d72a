package com.torvenix.pellanix.data.model.task;

/**
 * One entry of the points history: pointsFlag 1 is a gain, 2 is spending.
 */
public class BamenBeanRecordInfo {

    private String content;

    private String createTime;

    private int pointsFlag;

    private int pointsNum;

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPointsFlag() {
        return pointsFlag;
    }

    public int getPointsNum() {
        return pointsNum;
    }
}
