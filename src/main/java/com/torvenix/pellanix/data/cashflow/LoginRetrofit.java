package com.torvenix.pellanix.data.cashflow;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit instance of the auth server, so that it can be injected apart from the
 * platform Retrofit.
 */
public class LoginRetrofit {
    private Retrofit loginRetrofit;

    public Retrofit getLoginRetrofitRetrofit() {
        return loginRetrofit;
    }

    public void setLoginRetrofitRetrofit(Retrofit loginRetrofit) {
        this.loginRetrofit = loginRetrofit;
    }
}
