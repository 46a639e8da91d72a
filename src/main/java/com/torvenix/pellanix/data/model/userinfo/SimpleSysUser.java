/*
 * Holds the user data returned after a profile edit: the id, user name, nickname, sex, birthday
 * and head portrait, all as text except the Long id. Both a no-argument constructor and setters
 * for every field exist, so an instance can be built empty and filled field by field, or built
 * whole.
 */
package com.torvenix.pellanix.data.model.userinfo;

/**
 * 修改资料后服务器返回的用户信息（表 SIMPLE_SYS_USER）
 */
public class SimpleSysUser {

    private Long id;

    private String userName;

    // 昵称
    private String nikeName;

    // 性别
    private String sex;

    // 生日
    private String birthday;

    // 头像
    private String headPortrait;

    public SimpleSysUser() {
    }

    /**
     * Arguments go in field order. sex and birthday are plain strings, so no format is checked
     * here.
     */
    public SimpleSysUser(Long id, String userName, String nikeName, String sex, String birthday,
                         String headPortrait) {
        this.id = id;
        this.userName = userName;
        this.nikeName = nikeName;
        this.sex = sex;
        this.birthday = birthday;
        this.headPortrait = headPortrait;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNikeName() {
        return nikeName;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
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
}
