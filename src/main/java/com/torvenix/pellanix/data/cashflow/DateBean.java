package com.torvenix.pellanix.data.cashflow;

/**
 * 账单筛选的起止日期，通过 EventBus 发送
 */
public class DateBean {
    public String starttime;
    public String endtime;
}
