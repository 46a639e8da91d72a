/*
 * Holds only a status code and a message, with no accessors declared in this class.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 红包任务的结果。
 */
public class RedPacketInfo {
    private int status;
    private String msg;
}
