/*
 * Retrofit interface for a single GET that reports a share back, sending the user id as bamen_id
 * with the token.
 */
package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.model.h5.H5Info;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

interface ShareCallbackApi {

    /**
     * 分享回调api
     * @param user_id 用户uid
     * @param token 用户token
     */
    @GET("activity/7year/share/callback")
    Call<H5Info> getShareCallback(@Query("bamen_id")String user_id, @Query("token")String token);
}
