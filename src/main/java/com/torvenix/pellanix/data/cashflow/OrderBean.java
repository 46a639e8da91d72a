/*
 * Recharge order result holding a type and a web payment address, both exposed through getters
 * only.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 充值下单结果。type "WAP" 时在网页收银台 h5PayUrl 支付
 */
public class OrderBean {
    private String type;
    private String h5PayUrl;

    public String getType() {
        return type;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }
}
