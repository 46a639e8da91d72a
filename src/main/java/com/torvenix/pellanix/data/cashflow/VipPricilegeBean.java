/*
 * VIP privilege page data in three parts: the user's balance and total recharge, the level ladder
 * and the privilege list, each held in a static nested class. Only requestSuccess has a setter,
 * and the constructor builds a page that holds just that flag.
 */
package com.torvenix.pellanix.data.cashflow;

import java.util.List;

/**
 * VIP特权页：用户充值情况、各等级门槛和特权列表
 */
public class VipPricilegeBean {
    private boolean requestSuccess;
    private UserExtendEntity userExtend;
    /**
     * Ordered by level, lowest first.
     */
    private List<UserVipLevelsEntity> userVipLevels;
    private List<UserVipPrivilegeVoEntity> userVipPrivilegeVo;

    public VipPricilegeBean(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public UserExtendEntity getUserExtend() {
        return userExtend;
    }

    public List<UserVipLevelsEntity> getUserVipLevels() {
        return userVipLevels;
    }

    public List<UserVipPrivilegeVoEntity> getUserVipPrivilegeVo() {
        return userVipPrivilegeVo;
    }

    public static class UserExtendEntity {
        private String bmbAmountStr;
        /**
         * 累计充值，单位分
         */
        private int totalRecharge;
        /**
         * Text form of totalRecharge; comparisons should use the int fields, since totalRecharge
         * and neededAmount are both counted in cents.
         */
        private String totalRechargeStr;

        public String getBmbAmountStr() {
            return bmbAmountStr;
        }

        public int getTotalRecharge() {
            return totalRecharge;
        }

        public String getTotalRechargeStr() {
            return totalRechargeStr;
        }
    }

    public static class UserVipLevelsEntity {
        /**
         * Both amounts are in cents, so a user with totalRecharge 5000 has reached a level whose
         * neededAmount is 1000 but not one whose neededAmount is 10000.
         */
        private int level;
        /**
         * 达到该等级所需的累计充值，单位分
         */
        private int neededAmount;
        private String neededAmountStr;

        public int getLevel() {
            return level;
        }

        public int getNeededAmount() {
            return neededAmount;
        }

        public String getNeededAmountStr() {
            return neededAmountStr;
        }
    }

    public static class UserVipPrivilegeVoEntity {
        /**
         * code identifies the privilege; the name, desc and icon are its display text and image
         * address.
         */
        private String code;
        private String privilegeName;
        private String desc;
        private String icon;
        /**
         * functionFlag and permissionMark both 1: the privilege opens a function for this user.
         */
        private int functionFlag;
        private int permissionMark;

        public String getCode() {
            return code;
        }

        public String getPrivilegeName() {
            return privilegeName;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getFunctionFlag() {
            return functionFlag;
        }

        public int getPermissionMark() {
            return permissionMark;
        }
    }
}
