/*
 * Sends the share-callback request for a user through ShareCallbackApi as an asynchronous Retrofit
 * call, holding an EventBus alongside the service.
 */
package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.model.h5.H5Info;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class H5Client {
    private ShareCallbackApi loginService;
    private EventBus eventBus;

    public H5Client(ShareCallbackApi loginService, EventBus eventBus) {
        this.loginService = loginService;
        this.eventBus = eventBus;
    }

    public void reviceShareByUserIdAndToken(String userId, String token) {

        // enqueue returns at once; the reply is read as H5Info in a later callback, and body() is
        // null for non-2xx HTTP codes.
        loginService.getShareCallback(userId, token).enqueue(new Callback<H5Info>() {
                    @Override
                    public void onResponse(Call<H5Info> call, Response<H5Info> response) {
                        H5Info info = response.body();
                        if (info != null) {
                        }
                    }

                    @Override
                    public void onFailure(Call<H5Info> call, Throwable t) {

                    }
                }
        );

    }
}
