/*
 * Holds an access token and its expiry text under a Long id. A no-argument constructor and setters
 * for every field exist, and LoginResultEntityDao uses both to build and refill entities from
 * rows.
 */
package com.torvenix.pellanix.data.model.userinfo;

/**
 * 登录结果：访问令牌及其有效期（表 LOGIN_RESULT_ENTITY）
 */
public class LoginResultEntity {

    /**
     * A boxed Long, so an unsaved entity can have no id; the DAO then lets the table assign one
     * and writes it back after insert.
     */
    private Long id;

    private String accessToken;

    // 令牌有效期
    private String expires;

    public LoginResultEntity() {
    }

    public LoginResultEntity(Long id, String accessToken, String expires) {
        this.id = id;
        this.accessToken = accessToken;
        this.expires = expires;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getExpires() {
        return expires;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }
}
