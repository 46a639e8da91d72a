/*
 * Result of one card-bag request, combining coin cards and vouchers, with a total count for each
 * list. requestStatus holds the request outcome and is the only field the constructor sets. The
 * two lists and their totals have no setters, so they stay null or 0 unless filled from outside.
 */
package com.torvenix.pellanix.data.cashflow;

import java.util.List;

/**
 * 卡包：八门币卡和代金券，按状态（1 可用、2 已用完、3 已过期）一次取回
 */
public class CardWrapBean {
    private boolean requestStatus;
    /**
     * The status the list was requested with, set by the client rather than the server.
     */
    private String status;
    private int bmbCardTotal;
    private List<BmCardBean> bmbCards;
    private int voucherTotal;
    private List<CashCouponBean> vouchers;

    public CardWrapBean(boolean requestStatus) {
        this.requestStatus = requestStatus;
    }

    public boolean isRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(boolean requestStatus) {
        this.requestStatus = requestStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getBmbCardTotal() {
        return bmbCardTotal;
    }

    public List<BmCardBean> getBmbCards() {
        return bmbCards;
    }

    public int getVoucherTotal() {
        return voucherTotal;
    }

    public List<CashCouponBean> getVouchers() {
        return vouchers;
    }
}
