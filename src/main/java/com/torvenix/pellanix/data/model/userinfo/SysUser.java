/*
 * Holds a user record of 21 fields on top of AbstractEntity: strings such as userName, password,
 * tel, email and secretKey, and ints such as isLocked, loginFailureCount and money. An instance is
 * filled either all at once through the 21-argument constructor or field by field through setters
 * after the no-argument constructor. No method checks a value or links fields to one another. So
 * flags and counters hold whatever the caller last wrote, and toString prints them all.
 */
package com.torvenix.pellanix.data.model.userinfo;

import com.torvenix.pellanix.data.model.AbstractEntity;

public class SysUser extends AbstractEntity {

    // 用户名
    private String userName;

    // 密码
    private String password;

    // 电话号
    private String tel;

    // 邮箱
    private String email;

    // 平台ID
    private int platformid;

    // 安装渠道
    private String boxchannel;

    // 是否修改过密码
    private int updPassword;

    //是否修改过用户名
    private int updUsername;

    // 最后登录时间
    private String lastLoginTime;

    // 是否启用
    private int isEnabled;

    // 账号是否被锁定
    private int isLocked;

    // 账号连续错误登录次数
    private int loginFailureCount;

    // 锁定日期
    private String lockedDate;

    // 秘钥
    private String secretKey;

    /**
     * Another int flag like isEnabled and isLocked; the class gives no meaning to any of its
     * values and sets it only through the constructor or setIsPersonal.
     */
    private int isPersonal;


    // 昵称
    private String nikeName;

    // 性别
    private  String sex;

    //性别名称
    private String sexName;

    // 生日
    private String birthday;

    // 头像
    private String headPortrait;

    // 虚拟币数量
    private int money;

    /**
     * Copies each argument into the field of the same name, in declaration order. Neighbouring
     * parameters often share a type (updPassword and updUsername; isEnabled, isLocked and
     * loginFailureCount; sex, sexName, birthday and headPortrait). Swapping two of them still
     * compiles but stores the values in the wrong fields, so callers must match positions exactly.
     */
    public SysUser(String userName, String password, String tel, String email, int platformid, String boxchannel, int updPassword,
                   int updUsername, String lastLoginTime, int isEnabled, int isLocked, int loginFailureCount, String lockedDate,
                   String secretKey, int isPersonal, String nikeName, String sex, String sexName,
                   String birthday, String headPortrait, int money) {
        this.userName = userName;
        this.password = password;
        this.tel = tel;
        this.email = email;
        this.platformid = platformid;
        this.boxchannel = boxchannel;
        this.updPassword = updPassword;
        this.updUsername = updUsername;
        this.lastLoginTime = lastLoginTime;
        this.isEnabled = isEnabled;
        this.isLocked = isLocked;
        this.loginFailureCount = loginFailureCount;
        this.lockedDate = lockedDate;
        this.secretKey = secretKey;
        this.isPersonal = isPersonal;
        this.nikeName = nikeName;
        this.sex = sex;
        this.sexName = sexName;
        this.birthday = birthday;
        this.headPortrait = headPortrait;
        this.money = money;
    }

    /**
     * Leaves every field at its Java default, null for strings and 0 for ints, so a new instance
     * reports isLocked 0 and money 0 until setters run.
     */
    public SysUser(){

    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public int getUpdPassword() {
        return updPassword;
    }

    public void setUpdPassword(int updPassword) {
        this.updPassword = updPassword;
    }

    /**
     * Returned as the raw stored string; the class never parses it, so its format depends only on
     * whoever set it.
     */
    public String getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(String lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public int getIsEnabled() {
        return isEnabled;
    }

    public void setIsEnabled(int isEnabled) {
        this.isEnabled = isEnabled;
    }

    public int getIsLocked() {
        return isLocked;
    }

    public void setIsLocked(int isLocked) {
        this.isLocked = isLocked;
    }

    public int getLoginFailureCount() {
        return loginFailureCount;
    }

    /**
     * Replaces the stored count outright; nothing in this class increments it, resets it or
     * updates isLocked or lockedDate to match.
     */
    public void setLoginFailureCount(int loginFailureCount) {
        this.loginFailureCount = loginFailureCount;
    }

    public String getLockedDate() {
        return lockedDate;
    }

    public void setLockedDate(String lockedDate) {
        this.lockedDate = lockedDate;
    }

    public int getIsPersonal() {
        return isPersonal;
    }

    public void setIsPersonal(int isPersonal) {
        this.isPersonal = isPersonal;
    }


    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getPlatformid() {
        return platformid;
    }

    public void setPlatformid(int platformid) {
        this.platformid = platformid;
    }

    public String getBoxchannel() {
        return boxchannel;
    }

    public void setBoxchannel(String boxchannel) {
        this.boxchannel = boxchannel;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public int getMoney() {
        return money;
    }

    /**
     * Accepts any int, including negatives, with no bounds check.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public int getUpdUsername() {
        return updUsername;
    }

    public void setUpdUsername(int updUsername) {
        this.updUsername = updUsername;
    }

    /**
     * Lists every field in declaration order as name=value. String fields are wrapped in single
     * quotes, except sex and sexName, which print bare. Null fields print as null. A user with sex
     * "1" and no sexName shows sex=1, sexName=null.
     */
    @Override
    public String toString() {
        return "SysUser{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", tel='" + tel + '\'' +
                ", email='" + email + '\'' +
                ", platformid=" + platformid +
                ", boxchannel='" + boxchannel + '\'' +
                ", updPassword=" + updPassword +
                ", updUsername=" + updUsername +
                ", lastLoginTime='" + lastLoginTime + '\'' +
                ", isEnabled=" + isEnabled +
                ", isLocked=" + isLocked +
                ", loginFailureCount=" + loginFailureCount +
                ", lockedDate='" + lockedDate + '\'' +
                ", secretKey='" + secretKey + '\'' +
                ", isPersonal=" + isPersonal +
                ", nikeName='" + nikeName + '\'' +
                ", sex=" + sex +
                ", sexName=" + sexName +
                ", birthday='" + birthday + '\'' +
                ", headPortrait='" + headPortrait + '\'' +
                ", money=" + money +
                '}';
    }
}
