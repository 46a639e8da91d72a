package com.torvenix.pellanix.data.cashflow;

import java.io.Serializable;

/**
 * 八门币收支明细。Serializable so that a row can be passed to the detail screen as an extra.
 */
public class FlowingInfo implements Serializable {
    /**
     * 1 充值、3 返还为收入，2 为支出
     */
    private int transFlag;
    private String transFlagStr;
    private String transName;
    private String transAmountStr;
    private String transNo;
    private String createTime;

    public int getTransFlag() {
        return transFlag;
    }

    public String getTransFlagStr() {
        return transFlagStr;
    }

    public String getTransName() {
        return transName;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public String getTransNo() {
        return transNo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
