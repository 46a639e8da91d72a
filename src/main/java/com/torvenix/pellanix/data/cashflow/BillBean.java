/*
 * Read-only bill record with getters only, so its values are filled from outside this class, not
 * set by its own code. The order total is split into coin, coin card and voucher parts.
 * combination names which of these payment sources the order used, and payProcess holds the
 * payment method as text.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 八门币账单（消费流水）
 */
public class BillBean {
    /**
     * 交易名称
     */
    private String transName;
    /**
     * 订单号
     */
    private String orderNo;
    /**
     * 交易时间
     */
    private String createTime;
    /**
     * 订单总额
     */
    private String transAmountStr;
    /**
     * 八门币支付的金额
     */
    private String bmbAmountStr;
    /**
     * 八门币卡支付的金额
     */
    private String bmbCardAmountStr;
    /**
     * 代金券抵扣的金额
     */
    private String voucherAmountStr;
    /**
     * Comma-separated payment codes: "1" coins, "2" coin card, "3" voucher, e.g. "2,1".
     */
    private String combination;
    /**
     * 支付方式
     */
    private String payProcess;

    public String getTransName() {
        return transName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public String getBmbAmountStr() {
        return bmbAmountStr;
    }

    public String getBmbCardAmountStr() {
        return bmbCardAmountStr;
    }

    public String getVoucherAmountStr() {
        return voucherAmountStr;
    }

    public String getCombination() {
        return combination;
    }

    public String getPayProcess() {
        return payProcess;
    }
}
