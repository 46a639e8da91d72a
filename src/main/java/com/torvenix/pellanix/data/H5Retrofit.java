package com.torvenix.pellanix.data;

import retrofit2.Retrofit;

/**
 * Holds the Retrofit instance of the H5 activity server, so that it can be injected apart from
 * the platform Retrofit.
 */
public class H5Retrofit {
    private Retrofit h5Retrofit;

    public Retrofit getH5RetrofitRetrofit() {
        return h5Retrofit;
    }

    public void setH5RetrofitRetrofit(Retrofit h5Retrofit) {
        this.h5Retrofit = h5Retrofit;
    }
}
