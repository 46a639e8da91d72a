/*
 * Read-only voucher list entry: the numeric id and relationId identify it, and the remaining
 * strings give the name, icon address, validity text and expiry text.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 代金券列表项
 */
public class CashCouponBean {
    private int id;
    private long relationId;
    private String name;
    /**
     * 图标地址
     */
    private String icon;
    /**
     * 有效期说明
     */
    private String validityStr;
    /**
     * 过期说明
     */
    private String expireStr;

    public int getId() {
        return id;
    }

    public long getRelationId() {
        return relationId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public String getExpireStr() {
        return expireStr;
    }
}
