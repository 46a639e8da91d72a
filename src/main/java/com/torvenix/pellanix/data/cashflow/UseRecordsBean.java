/*
 * One coin card use record: the transaction type as a number, then name, transaction number,
 * amount and creation time as strings, all read-only.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 八门币卡使用记录
 */
public class UseRecordsBean {
    private int transType;
    private String transName;
    private String transNo;
    private String transAmountStr;
    private String createTime;

    public int getTransType() {
        return transType;
    }

    public String getTransName() {
        return transName;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public String getCreateTime() {
        return createTime;
    }
}
