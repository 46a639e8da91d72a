package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.userinfo.LoginResultEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshTokenInfo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 登录服务器（auth）的接口，路径相对于登录服务器的 base URL
 */
public interface ILoginService {

    /*登录*/
    @FormUrlEncoded
    @POST("api/user/login")
    Call<DataObject<LoginResultEntity>> login(@Field("username") String userName, @Field("password") String password,
                                              @Field("channel") String channel, @Field("type") String type);

    /*注销*/
    @POST("api/user/logout")
    Call<DataObject> logout();

    /*刷新token*/
    @POST("api/user/refreshToken")
    Call<DataObject<RefreshTokenInfo>> refreshToken();
}
