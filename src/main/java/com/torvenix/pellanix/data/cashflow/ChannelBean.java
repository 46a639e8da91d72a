/*
 * Pairs a feature code with its on/off flag, both kept as strings with getters only.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 渠道功能开关，如 code "bmb_recharge"、switchFlag "1" 表示已开启充值
 */
public class ChannelBean {
    private String code;
    private String switchFlag;

    public String getCode() {
        return code;
    }

    public String getSwitchFlag() {
        return switchFlag;
    }
}
