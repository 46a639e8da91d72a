/*
 * Coin card data shared by the list and the detail screen, with getters for every text field and
 * no setters for them. The boolean constructor builds a card that carries only a request outcome.
 * Its text fields are left null, so the screens need a card whose fields were filled some other
 * way before they can show anything.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 八门币卡，列表项与详情共用
 */
public class BmCardBean {
    /**
     * Whether the request for this card succeeded; only the constructor and setRequestSuccess
     * write it.
     */
    private boolean requestSuccess;
    /**
     * 卡号
     */
    private String relationId;
    /**
     * 面值
     */
    private String faceValueStr;
    /**
     * 余额
     */
    private String balanceStr;
    /**
     * 适用范围
     */
    private String suitScopeStr;
    /**
     * 购买时间
     */
    private String purchaseTime;
    /**
     * VIP等级返利说明
     */
    private String rebateStr;
    /**
     * 使用说明（HTML）
     */
    private String instructions;
    /**
     * 介绍（纯文本）
     */
    private String introduce;

    /**
     * A card built here carries only the flag; every text field stays null.
     */
    public BmCardBean(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getFaceValueStr() {
        return faceValueStr;
    }

    public String getBalanceStr() {
        return balanceStr;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public String getPurchaseTime() {
        return purchaseTime;
    }

    public String getRebateStr() {
        return rebateStr;
    }

    public String getInstructions() {
        return instructions;
    }

    public String getIntroduce() {
        return introduce;
    }
}
