/*
 * Holds one switch value as a string, read through its getter only.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * “我的”页面的功能开关，rechargeBmb 为 "1" 时显示八门币充值
 */
public class SwitchMineBean {
    private String rechargeBmb;

    public String getRechargeBmb() {
        return rechargeBmb;
    }
}
