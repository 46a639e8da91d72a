/*
 * Voucher detail record with getters for every field except requestSuccess, which only the
 * constructor and setRequestSuccess write. The threshold comes twice: useCondition holds the
 * number, with 0 meaning no threshold, and requirementAmountStr holds its display text. The
 * remaining strings cover scope, face amount, validity, claim time, source and introduction.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 代金券详情
 */
public class CashCouponDetailsBean {
    private boolean requestSuccess;
    private String name;
    /**
     * 使用门槛：0 表示无门槛
     */
    private int useCondition;
    /**
     * 门槛说明，如 "满100可用"
     */
    private String requirementAmountStr;
    private String suitScopeStr;
    /**
     * 面额
     */
    private String faceAmountStr;
    /**
     * 有效期起止，格式 "yyyy-MM-dd HH:mm:ss"
     */
    private String validStartTime;
    /**
     * Uses the same format as validStartTime; together the pair bounds the period in which the
     * voucher is valid.
     */
    private String validEndTime;
    /**
     * 领取时间
     */
    private String createTime;
    /**
     * 来源
     */
    private String source;
    /**
     * 介绍（HTML）
     */
    private String introduce;

    public CashCouponDetailsBean(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getName() {
        return name;
    }

    public int getUseCondition() {
        return useCondition;
    }

    public String getRequirementAmountStr() {
        return requirementAmountStr;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public String getFaceAmountStr() {
        return faceAmountStr;
    }

    public String getValidStartTime() {
        return validStartTime;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSource() {
        return source;
    }

    public String getIntroduce() {
        return introduce;
    }
}
