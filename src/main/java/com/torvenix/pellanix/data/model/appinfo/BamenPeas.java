/*
 * Pairs a request-success flag with a set of account figures, some held as int and some as String,
 * plus a nested SwitchVo carrying one String. Every field has a plain getter and setter, and
 * nothing is computed from another field.
 */
package com.torvenix.pellanix.data.model.appinfo;

public class BamenPeas {
    private boolean requestSuccess;
    private int id;
    private int continuedSign;
    private int money;
    private int points;
    /**
     * Held as String while money and points are int, so callers must parse it before doing
     * arithmetic.
     */
    private String bmbAmount;
    private String voucherNum;
    private String bmbCardNum;
    private int vipLevel;
    private String vipName;
    private String totalRecharge;
    private String freeze;

    /**
     * Null until setSwitchVo is called, so getSwitchVo().getBmbCard() throws NullPointerException
     * on a fresh instance.
     */
    private SwitchVo switchVo;

    /**
     * The only constructor takes just the success flag. The ints stay 0 and the Strings stay null
     * until set.
     */
    public BamenPeas(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContinuedSign() {
        return continuedSign;
    }

    public void setContinuedSign(int continuedSign) {
        this.continuedSign = continuedSign;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getBmbAmount() {
        return bmbAmount;
    }

    public void setBmbAmount(String bmbAmount) {
        this.bmbAmount = bmbAmount;
    }

    public String getVoucherNum() {
        return voucherNum;
    }

    public void setVoucherNum(String voucherNum) {
        this.voucherNum = voucherNum;
    }

    public String getBmbCardNum() {
        return bmbCardNum;
    }

    public void setBmbCardNum(String bmbCardNum) {
        this.bmbCardNum = bmbCardNum;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipName() {
        return vipName;
    }

    public void setVipName(String vipName) {
        this.vipName = vipName;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public SwitchVo getSwitchVo() {
        return switchVo;
    }

    public void setSwitchVo(SwitchVo switchVo) {
        this.switchVo = switchVo;
    }

    /**
     * A non-static inner class, so creating one in code takes an enclosing instance, as in
     * outer.new SwitchVo(). Each SwitchVo also holds a hidden reference to that BamenPeas.
     */
    public class SwitchVo {
        private String bmbCard;

        public String getBmbCard() {
            return bmbCard;
        }

        public void setBmbCard(String bmbCard) {
            this.bmbCard = bmbCard;
        }
    }

    /**
     * Independent of bmbAmount: setting either one leaves the other unchanged.
     */
    private String bmbAmountStr;

    public String getBmbAmountStr() {
        return bmbAmountStr;
    }

    public void setBmbAmountStr(String bmbAmountStr) {
        this.bmbAmountStr = bmbAmountStr;
    }
}
