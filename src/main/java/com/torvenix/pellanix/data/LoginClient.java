/*
 * Runs login, logout and token refresh as asynchronous Retrofit calls through ILoginService and
 * reports each outcome as an event. Both login overloads map the reply to a LoginResultEvent code
 * in the same way; one posts to the injected bus, the other to a bus passed in by the caller.
 * logout reports through ActionResultPoster. refreshToken posts the new token info to the caller's
 * bus on success, while its other paths write to the tokenRefresh_Log log4j logger.
 */
package com.torvenix.pellanix.data;

import android.content.Context;

import com.torvenix.pellanix.data.events.LoginResultEvent;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.userinfo.LoginResultEntity;
import com.torvenix.pellanix.data.model.userinfo.RefreshTokenInfo;
import com.torvenix.pellanix.util.ActionResultPoster;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.TimeUtil;

import javax.inject.Singleton;

import org.apache.log4j.Logger;
import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Singleton
public class LoginClient {
    private ILoginService loginService;
    private EventBus eventBus;

    public LoginClient(ILoginService loginService, EventBus eventBus) {
        this.loginService = loginService;
        this.eventBus = eventBus;
    }

    /**
     * Sends the user name, the password, the channel that ChannelUtil reads from context, and the
     * fixed argument "1"; the result reaches LoginResultEvent subscribers on the injected bus.
     */
    public void login(String userName, String password, Context context) {

        loginService.login(
                userName,
                password,
                ChannelUtil.getChannel(context),"1").enqueue(
                new Callback<DataObject<LoginResultEntity>>() {
                    @Override
                    public void onResponse(Call<DataObject<LoginResultEntity>> call, Response<DataObject<LoginResultEntity>> response) {
                        // body() is null when the HTTP code is not 2xx, which leads to the -1
                        // event below.
                        DataObject<LoginResultEntity> result = response.body();
                        if (result != null) {
                            // Code mapping for LoginResultEvent: 1 carries the LoginResultEntity,
                            // 0 the server message, -1 means no body, and 2 means the call itself
                            // failed. For example, HTTP 200 with status 3 yields code 0 carrying
                            // getMsg().
                            if (result.getStatus() == 1) {
                                eventBus.post(new LoginResultEvent(1, result.getContent(), null));
                            } else {
                                eventBus.post(new LoginResultEvent(0, null, result.getMsg()));
                            }
                        } else {
                            eventBus.post(new LoginResultEvent(-1, null, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<LoginResultEntity>> call, Throwable t) {
                        eventBus.post(new LoginResultEvent(2, null, null));
                    }
                }
        );
    }

    /**
     * Same request and code mapping as the overload above, but the eventBus parameter shadows the
     * field, so every event goes to the caller's bus.
     */
    public void login(String userName, String password, Context context, final EventBus eventBus) {

        loginService.login(
                userName,
                password,
                ChannelUtil.getChannel(context),"1").enqueue(
                new Callback<DataObject<LoginResultEntity>>() {
                    @Override
                    public void onResponse(Call<DataObject<LoginResultEntity>> call, Response<DataObject<LoginResultEntity>> response) {
                        DataObject<LoginResultEntity> result = response.body();
                        if (result != null) {
                            if (result.getStatus() == 1) {
                                eventBus.post(new LoginResultEvent(1, result.getContent(), null));
                            } else {
                                eventBus.post(new LoginResultEvent(0, null, result.getMsg()));
                            }
                        } else {
                            eventBus.post(new LoginResultEvent(-1, null, null));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<LoginResultEntity>> call, Throwable t) {
                        eventBus.post(new LoginResultEvent(2, null, null));
                    }
                }
        );
    }

    public void logout() {
        loginService.logout().enqueue(
                new Callback<DataObject>() {
                    @Override
                    public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                        DataObject result = response.body();
                        // Any HTTP reply, even one with a null body, is passed with true and
                        // whatever body arrived, and ActionResultPoster decides what to post under
                        // tag 10; transport failures pass false and null under the same tag.
                        ActionResultPoster.postResult(true, result, eventBus, 10);
                    }

                    @Override
                    public void onFailure(Call<DataObject> call, Throwable t) {
                        ActionResultPoster.postResult(false, null, eventBus, 10);
                    }
                }
        );
    }


    /**
     * eventBus here is the caller's bus and shadows the field; userName and userId appear only in
     * log lines and are not sent to the server.
     */
    public void refreshToken(final EventBus eventBus, final String userName, final long userId) {
        loginService.refreshToken().enqueue(
                new Callback<DataObject<RefreshTokenInfo>>() {
                    @Override
                    public void onResponse(Call<DataObject<RefreshTokenInfo>> call, Response<DataObject<RefreshTokenInfo>> response) {
                        DataObject<RefreshTokenInfo> result = response.body();
                        if (result != null) {
                            // Only status 1 with non-null content reaches the caller's bus, posted
                            // as the bare RefreshTokenInfo; a success envelope with empty content
                            // is logged like a rejection.
                            if (result.getStatus() == 1 && result.getContent() != null){
                                eventBus.post(result.getContent());
                            }else {
                                // Each line starts with the current time from TimeUtil, then the
                                // reason, then the user name and id.
                                Logger tokenRefresh_Log = Logger.getLogger("tokenRefresh_Log");
                                tokenRefresh_Log.info(TimeUtil.getCalendar().getTime().toString() + ' ' + "刷新结果 Status not 1：" + " userName：" +userName+" userId："+userId);
                            }
                        } else {
                            Logger tokenRefresh_Log = Logger.getLogger("tokenRefresh_Log");
                            tokenRefresh_Log.info(TimeUtil.getCalendar().getTime().toString() + ' ' + "刷新结果 result is null：" + " userName："+userName+" userId："+userId);
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<RefreshTokenInfo>> call, Throwable t) {
                        // Only this path includes the Throwable's message in the log line.
                        Logger tokenRefresh_Log = Logger.getLogger("tokenRefresh_Log");
                        tokenRefresh_Log.info(TimeUtil.getCalendar().getTime().toString() + ' ' + "刷新结果 fail：" + t.getMessage()+ " userName："+userName+" userId："+userId);
                        // the failure result goes to the client's own bus, not the caller's
                        ActionResultPoster.postResult(false, null, LoginClient.this.eventBus, 10);
                    }
                }
        );
    }
}
