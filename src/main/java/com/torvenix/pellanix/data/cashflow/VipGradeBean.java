/*
 * Wraps the current VIP level as a single integer, read-only.
 */
package com.torvenix.pellanix.data.cashflow;

/**
 * 用户当前VIP等级，0 表示不是VIP
 */
public class VipGradeBean {
    private int level;

    public int getLevel() {
        return level;
    }
}
