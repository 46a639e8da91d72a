package com.torvenix.pellanix.data.model.userinfo;

/**
 * A refreshed access token and its validity.
 */
public class RefreshTokenInfo {

    private String accessToken;

    private String expires;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpires() {
        return expires;
    }
}
