/*
 * Wraps the remote API in asynchronous calls whose results come back as EventBus events instead of
 * return values. Each public network method enqueues one call on commonService. In the callback it
 * first passes any non-null body to checkTokenFail, which turns status 40100 into a LoginInfo post
 * and suppresses the normal result. Otherwise it posts either the server object flagged as
 * successful or a freshly built object flagged as failed. That event goes to a bus passed in by
 * the caller or to the shared eventBus field. Several list requests first go through delayReq,
 * which throttles bursts using the static ExitTime timestamp shared by every instance.
 */
package com.torvenix.pellanix.data;

import android.content.Context;
import android.util.Log;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Flowable;

import com.pellanix.forum.log.Logger2;
import com.torvenix.pellanix.component.service.ScanTaskService;
import com.torvenix.pellanix.data.cashflow.BuddyBean;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.events.OnekeyRegisterEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.AdvOpen;
import com.torvenix.pellanix.data.model.appinfo.AppDetailInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.BamenPeas;
import com.torvenix.pellanix.data.model.appinfo.BmAppInfo;
import com.torvenix.pellanix.data.model.appinfo.BmBallInfo;
import com.torvenix.pellanix.data.model.appinfo.CommTabInfo;
import com.torvenix.pellanix.data.model.appinfo.CommentContent;
import com.torvenix.pellanix.data.model.appinfo.CommentInfo;
import com.torvenix.pellanix.data.model.appinfo.CommitCommentResult;
import com.torvenix.pellanix.data.model.appinfo.CommonContentEntity;
import com.torvenix.pellanix.data.model.appinfo.DeleteGiftBagsInfo;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.appinfo.ExitDialogInfo;
import com.torvenix.pellanix.data.model.appinfo.FileUpload;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.Messages;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.data.model.appinfo.ReplyCommentInfo;
import com.torvenix.pellanix.data.model.appinfo.ReplyComments;
import com.torvenix.pellanix.data.model.appinfo.TapTapEntity;
import com.torvenix.pellanix.data.model.appinfo.TapTapUnLikeEntity;
import com.torvenix.pellanix.data.model.appinfo.TasksInfo;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.course.CheckPermissionPageData;
import com.torvenix.pellanix.data.model.course.PhoneModel;
import com.torvenix.pellanix.data.model.course.PostPhoneModel;
import com.torvenix.pellanix.data.model.gift.GiftInfo;
import com.torvenix.pellanix.data.model.messageCenter.DownloadReportEntity;
import com.torvenix.pellanix.data.model.messageCenter.MessagePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.NoticePageEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageCountEntity;
import com.torvenix.pellanix.data.model.messageCenter.UnReadMessageReadEntity;
import com.torvenix.pellanix.data.model.messageCenter.UpdateEntity;
import com.torvenix.pellanix.data.model.task.BamenBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.ModePageReceiveRecordInfo;
import com.torvenix.pellanix.data.model.task.ModePageUnclaimedPeasInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.ShareInfo;
import com.torvenix.pellanix.data.model.userinfo.LoginInfo;
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;
import com.torvenix.pellanix.data.model.userinfo.SysUser;
import com.torvenix.pellanix.util.ActionResultPoster;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.util.DownloadLogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Singleton;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;

/**
 * 处理一些公用的的关系资源
 * 比如排行榜、排序、常用标签等
 */
@Singleton
public class CommonClient {
    /**
     * Supplied API proxy. Every network method here obtains its Call from this object and starts
     * it with enqueue, so no public method waits for the server before returning. The delayReq
     * sleep is the one place a caller can be held up.
     */
    private BamenApi commonService;
    /**
     * Default destination for results. Methods that take their own EventBus parameter post there
     * instead, so a subscriber registered only on this bus never sees those results. Likewise,
     * subscribers on a passed-in bus miss what is posted here.
     */
    private EventBus eventBus;

    /**
     * Time in milliseconds of the last request that delayReq let through without waiting. Being
     * static, it is shared by all instances of the class. It starts at 0, so the first delayReq
     * call after the class loads always passes straight through.
     */
    private static long ExitTime;
    /**
     * Both collaborators come from the caller and are kept for the life of the object. Nothing is
     * requested or registered during construction.
     */
    public CommonClient(BamenApi commonService, EventBus eventBus) {
        this.commonService = commonService;
        this.eventBus = eventBus;
    }

    /**
     * Throttles bursts of list requests on the calling thread. If more than 1000 ms have passed
     * since ExitTime, it records the current time and returns at once. Otherwise it sleeps 300 ms
     * and returns without moving ExitTime. Example with ExitTime 5000: a call at 5600 sees 600,
     * not above 1000, and sleeps. A call at 6200 sees 1200, passes, and sets ExitTime to 6200.
     * Because the stamp only moves on a pass, every call inside the window sleeps.
     */
    private void delayReq() { // 延迟服务端请求
        if (System.currentTimeMillis() - ExitTime > 1000) {
            ExitTime = System.currentTimeMillis();
        } else {
            try {
                // The sleep blocks whichever thread called the public method, and it happens
                // before that method's request is enqueued. If interrupted, the stack trace is
                // printed and the caller goes on to send its request anyway.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    private void checkResult(Object result, String api) {
    }
    /**
     * 是否为 token 失效错误
     */
    private boolean checkTokenFail(int status, String msg) {
        // Status 40100 is treated as an expired token. A LoginInfo carrying the server's message
        // is posted through the object returned by ScanTaskService.injectDependencies(), and true
        // tells the caller to stop. Every callback that calls this returns at once on true, so its
        // own success or failure event is never posted for that response. A subscriber waiting on
        // that result therefore gets nothing in this case.
        if (status == 40100) { // token 失效状态码
            LoginInfo loginInfo = new LoginInfo();
            loginInfo.msg = msg;
            ScanTaskService.injectDependencies().post(loginInfo);
            return true;
        }
        // Every other status, including server-side failures such as 0 or -1, falls through to the
        // caller's normal handling.
        return false;
    }
    /**
     * 获取首页数据
     */
    public void getHomepageData(final EventBus bus, int userId) {
        // Posts to the caller's bus, not the shared field. A missing body and a transport failure
        // both produce BmAppInfo(false) with status 2, so subscribers cannot tell them apart. A
        // present body is posted as received whatever its status, unless that status is 40100.
        commonService.getHomeLayout(userId).enqueue(new Callback<BmAppInfo>() {
            @Override
            public void onResponse(Call<BmAppInfo> call, Response<BmAppInfo> response) {
                // Retrofit also calls onResponse for non-2xx HTTP replies, and their body() is
                // null. Server errors such as a 500 therefore land in this empty-body branch
                // rather than in onFailure. The same holds for every callback in this class.
                if (response.body() == null) {
                    BmAppInfo appInfo = new BmAppInfo(false);
                    appInfo.setStatus(2);
                    bus.post(appInfo);
                } else {
                    BmAppInfo homepageData = response.body();
                    // The token check must come before posting. For 40100 the LoginInfo route
                    // replaces the homepage event entirely, and nothing reaches bus.
                    if(!checkTokenFail(homepageData.getStatus(),homepageData.getMsg())){
                        checkResult(homepageData,"getHomepageData");
                        bus.post(homepageData);
                    }
                }
            }

            @Override
            public void onFailure(Call<BmAppInfo> call, Throwable t) {
                BmAppInfo appInfo = new BmAppInfo(false);
                appInfo.setStatus(2);
                bus.post(appInfo);
            }
        });
    }





    /**
     * 按标签获取应用列表
     */
    public void getAppDetailByTag(final EventBus mBus, int userId, int pageNum, int pageSize, String tag) {
        // Unwraps the DataObject envelope. Only status 1 yields the inner CommonContentEntity
        // flagged successful. Any other status, an empty body or a failed call posts
        // CommonContentEntity(false). Several methods here post this same type, so a
        // CommonContentEntity subscriber receives the results of all of them on the bus it shares.
        // The event itself does not say which request produced it.
        commonService.getAppRefContent(userId, pageNum, pageSize, tag).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call, Response<DataObject<CommonContentEntity>> response) {
                DataObject<CommonContentEntity> obj = response.body();
                if (obj == null) {
                    mBus.post(new CommonContentEntity(false));
                    return;
                }
                if (checkTokenFail(obj.getStatus(), obj.getMsg())) {
                    return;
                }
                // Status 1 is the only success code checked here. A body such as status 0 with
                // content present is still reported as a failure object, and the server's content
                // is dropped.
                if (obj.getStatus() == 1) {
                    CommonContentEntity content = obj.getContent();
                    checkResult(content, "getAppDetailByTag");
                    content.setRequestSuccess(true);
                    mBus.post(content);
                } else {
                    mBus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                mBus.post(new CommonContentEntity(false));
            }
        });
    }

    /**
     * 游戏礼包列表数据
     */
    public void getAppGiftList(final EventBus mBus, int userId, int page, long appId) {
        // Fixed at 5 for every call and sent as the second request argument. The literal
        // "listgiftbag" goes with it, ahead of page and appId. Callers cannot change it.
        final int maxPage = 5;
        commonService.getAppRefGifts(userId, maxPage, page, "listgiftbag", appId).enqueue(new Callback<AppGiftEntity>() {
            @Override
            public void onResponse(Call<AppGiftEntity> call, Response<AppGiftEntity> response) {
                AppGiftEntity giftEntity = response.body();
                if (giftEntity == null) {
                    mBus.post(new AppGiftEntity(false));
                    return;
                }
                if (checkTokenFail(giftEntity.getStatus(), giftEntity.getMsg())) {
                    return;
                }
                // Only status 1 counts as success, and the whole AppGiftEntity is posted rather
                // than an inner content object. getSearchGiftList also posts AppGiftEntity, but to
                // the shared eventBus rather than mBus. Sharing one bus for both would mix their
                // results.
                if (giftEntity.getStatus() == 1) {
                    giftEntity.setRequestSuccess(true);
                    LogUtil.debug("qx", "AppGiftEntity onResponse:" + giftEntity);
                    mBus.post(giftEntity);
                } else {
                    mBus.post(new AppGiftEntity(false));
                }
            }

            @Override
            public void onFailure(Call<AppGiftEntity> call, Throwable t) {
                mBus.post(new AppGiftEntity(false));
            }
        });
    }

    /**
     * 兑换码返回CDK  礼包兑换
     */
    public void getGiftCdk(long userId, int appId, int giftId, String channel, String invocationCode) {
        // Posts to the shared eventBus and takes no bus parameter. Any non-null body is flagged
        // successful whatever its status, apart from 40100. Subscribers must read the server
        // status themselves to learn whether the redemption went through.
        commonService.redeemGiftCdk(userId, appId, giftId, channel, invocationCode).enqueue(new Callback<com.torvenix.pellanix.data.model.appinfo.AppGiftCdk>() {
            @Override
            public void onResponse(Call<com.torvenix.pellanix.data.model.appinfo.AppGiftCdk> call, Response<com.torvenix.pellanix.data.model.appinfo.AppGiftCdk> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                com.torvenix.pellanix.data.model.appinfo.AppGiftCdk cdk;
                // After the token check, a missing body is the only failure case besides a
                // transport error. Both post a fresh AppGiftCdk(false) with no server message.
                if (response == null || response.body() == null) {
                    cdk = new com.torvenix.pellanix.data.model.appinfo.AppGiftCdk(false);
                    eventBus.post(cdk);
                    return;
                }
                cdk = response.body();
                cdk.setRequestSuccess(true);
                eventBus.post(cdk);
            }

            @Override
            public void onFailure(Call<com.torvenix.pellanix.data.model.appinfo.AppGiftCdk> call, Throwable t) {
                com.torvenix.pellanix.data.model.appinfo.AppGiftCdk appGiftCdk = new com.torvenix.pellanix.data.model.appinfo.AppGiftCdk(false);
                eventBus.post(appGiftCdk);
            }
        });
    }

    /**
     * 获取应用详情
     */
    public void getAppDetail(String token, int userId, long pageNum) {
        // Only status 1 yields the inner AppDetailInfo, flagged successful and tagged with type
        // 2002. Every other outcome posts a fresh AppDetailInfo(false). The device-aware overload
        // below does the same and also posts to eventBus. Subscribers therefore cannot tell which
        // overload answered.
        commonService.getAppDetail(token, userId, pageNum).enqueue(new Callback<DataObject<AppDetailInfo>>() {
            @Override
            public void onResponse(Call<DataObject<AppDetailInfo>> call, Response<DataObject<AppDetailInfo>> response) {
                DataObject<AppDetailInfo> obj = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (obj == null) {
                    eventBus.post(new AppDetailInfo(false));
                    return;
                }
                if (obj.getStatus() == 1) {
                    AppDetailInfo data = obj.getContent();
                    checkResult(obj, "getAppDetail");
                    data.setReqResult(true);
                    // The value 2002 is set on every successful result of both getAppDetail
                    // overloads. The failure objects built with new AppDetailInfo(false) are not
                    // given this tag here.
                    data.setType(2002);
                    eventBus.post(data);
                } else {
                    eventBus.post(new AppDetailInfo(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<AppDetailInfo>> call, Throwable t) {
                eventBus.post(new AppDetailInfo(false));
            }
        });
    }

    /**
     * 获取应用详情（带设备信息）
     */
    public void getAppDetail(String token, int userId, long pageNum, String androidId,
                             String phoneModel, String osVersion, String channel, String currentImei, int versionCode, long timestamp) {
        // Forwards the device and build details to the API in the order received. The response
        // handling repeats the shorter overload step for step, including the 2002 tag.
        commonService.getAppDetailWithDevice(token, userId, pageNum, androidId, phoneModel, osVersion, channel, currentImei, versionCode, timestamp)
                .enqueue(new Callback<DataObject<AppDetailInfo>>() {
                    @Override
                    public void onResponse(Call<DataObject<AppDetailInfo>> call, Response<DataObject<AppDetailInfo>> response) {
                        DataObject<AppDetailInfo> obj = response.body();
                        if (response.body() != null) {
                            if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                                return;
                            }
                        }
                        if (obj == null) {
                            eventBus.post(new AppDetailInfo(false));
                            return;
                        }
                        if (obj.getStatus() == 1) {
                            AppDetailInfo data = obj.getContent();
                            checkResult(obj, "getAppDetail");
                            data.setReqResult(true);
                            data.setType(2002);
                            eventBus.post(data);
                        } else {
                            eventBus.post(new AppDetailInfo(false));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<AppDetailInfo>> call, Throwable t) {
                        eventBus.post(new AppDetailInfo(false));
                    }
                });
    }

    /**
     * 获取标签应用列表
     */
    public void getTagAppList(long userId, int pageNum) {
        // Posts to eventBus. Success needs only non-null content: the envelope status is not
        // compared with 1. Any status other than 40100 that still carries content is therefore
        // flagged as a success.
        commonService.getTagAppList(userId, pageNum).enqueue(new Callback<DataObject<ModelPageEntity>>() {
            @Override
            public void onResponse(Call<DataObject<ModelPageEntity>> call,
                                   Response<DataObject<ModelPageEntity>> response) {
                ModelPageEntity content;
                if (response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                // The check covers three cases: no HTTP body, an empty envelope, and an envelope
                // with null content. All three post the same ModelPageEntity(false).
                if (response == null || response.body() == null || response.body().getContent() == null) {
                    content = new ModelPageEntity(false);
                    eventBus.post(content);
                    return;
                }
                content = response.body().getContent();
                content.setReqSuccess(true);
                eventBus.post(content);
            }

            @Override
            public void onFailure(Call<DataObject<ModelPageEntity>> call, Throwable t) {
                eventBus.post(new ModelPageEntity(false));
            }
        });
    }

    /**
     * 根据排行榜标题获取标签列表
     */
    public void getTabList(final EventBus bus, String type, String parentClassifyId ,String classifyId) {


        // CommTabInfo is built with its no-argument constructor and then flagged, unlike the
        // boolean constructors used for most failure objects here. Success depends only on
        // non-null content. getSearchTabList posts the same type under the same rules. On a shared
        // bus their results mix.
        commonService.getLayoutTabByTitle( type, parentClassifyId ,classifyId).enqueue(new Callback<DataObject<CommTabInfo>>() {
            @Override
            public void onResponse(Call<DataObject<CommTabInfo>> call,
                                   Response<DataObject<CommTabInfo>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommTabInfo content = response.body().getContent();
                    content.setReqResult(true);
                    bus.post(content);
                } else {
                    CommTabInfo content = new CommTabInfo();
                    content.setReqResult(false);
                    bus.post(content);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommTabInfo>> call, Throwable t) {
                CommTabInfo content = new CommTabInfo();
                content.setReqResult(false);
                bus.post(content);
            }
        });
    }

    /**
     * 根据排行榜标题请求获取排行榜列表
     */
    public void getRankAppList(final EventBus bus, String type, String parentClassifyId, int pageNum) {


        // The throttle runs on the caller's thread before the call is enqueued. A rapid second
        // ranking request is held for 300 ms rather than dropped (see delayReq).
        delayReq();
        commonService.getLayoutData(type, parentClassifyId, pageNum).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call,
                                   Response<DataObject<CommonContentEntity>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity content = response.body().getContent();
                    content.setRequestSuccess(true);
                    bus.post(content);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
                // The failure is also logged with the throwable's message. Subscribers still only
                // receive the bare CommonContentEntity(false).
                Logger2.error("lzy","Throwable      "+t.getMessage());
            }
        });
    }

    /**
     * 获取开服表列表数据
     */
    public void getOpeningTableAppList(final EventBus bus, String type, String parentClassifyId, int pageNum) {

        // Same shape as getRankAppList, including the throttle, but the request goes through
        // getKaifuList. Success depends only on non-null content, not on status.
        delayReq();
        commonService.getKaifuList(type, parentClassifyId, pageNum).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call,
                                   Response<DataObject<CommonContentEntity>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity content = response.body().getContent();
                    content.setRequestSuccess(true);
                    bus.post(content);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }

    /**
     * 更多应用
     */
    public void getMoreAppList(final EventBus bus, String userId, String pageType, int pageNo) {
        // Unlike the ranking, menu and search lists, this overload and the advertising one below
        // are not throttled by delayReq. Rapid paging sends every request at once.
        commonService.getCategoryList(userId, pageType, pageNo).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call,
                                   Response<DataObject<CommonContentEntity>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity content = response.body().getContent();
                    content.setRequestSuccess(true);
                    bus.post(content);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }

    /**
     * 更多应用（带广告位）
     */
    public void getMoreAppList(final EventBus bus, String userId, String pageType, int pageNo, int advLocation, int platform, String channel, String imei,
                               String gameTitle, String deviceId, int versionCode, long timeStamp) {
        // Passes the advertising and device fields in the given order. Handling and the posted
        // type match the shorter overload, so subscribers receive a CommonContentEntity either
        // way.
        commonService.getLayoutDataWithAdv(userId, pageType, pageNo, advLocation, platform, channel, imei, gameTitle, deviceId, versionCode, timeStamp)
                .enqueue(new Callback<DataObject<CommonContentEntity>>() {
                    @Override
                    public void onResponse(Call<DataObject<CommonContentEntity>> call,
                                           Response<DataObject<CommonContentEntity>> response) {
                        if (response.body() != null) {
                            if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                                return;
                            }
                        }
                        if (response != null && response.body() != null && response.body().getContent() != null) {
                            CommonContentEntity content = response.body().getContent();
                            content.setRequestSuccess(true);
                            bus.post(content);
                        } else {
                            bus.post(new CommonContentEntity(false));
                        }
                    }

                    @Override
                    public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                        bus.post(new CommonContentEntity(false));
                    }
                });
    }

    /**
     * 搜索引导页
     */
    public void getSearchWithOutList(String userId, String pageType, int pageNo, String parentClassifyId, int classifyId) {
        // The only CommonContentEntity producer here that posts to the shared eventBus; every
        // other one posts to a bus passed in. A subscriber of that type on eventBus therefore only
        // sees this method's results there.
        commonService.getLayoutSearchData(userId, pageType, pageNo, parentClassifyId, classifyId).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call,
                                   Response<DataObject<CommonContentEntity>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity content = response.body().getContent();
                    content.setRequestSuccess(true);
                    eventBus.post(content);
                } else {
                    eventBus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                eventBus.post(new CommonContentEntity(false));
            }
        });
    }
    /**
     * 更多应用标签
     *
     * @param pageNum 页面号
     */
    public void getMenuAppList(final EventBus bus, String classifyId, String userId, String parentClassifyId,  int pageNum) {

        // Throttled before sending, like the ranking and search lists. Tab switches that fire
        // within a second of each other are spaced by the 300 ms sleep.
        delayReq();
        commonService.getAppTypeList(classifyId, userId, parentClassifyId, pageNum).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call,
                                   Response<DataObject<CommonContentEntity>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity content = response.body().getContent();
                    content.setRequestSuccess(true);
                    bus.post(content);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));            }
        });
    }

    /**
     * 搜索gq详情
     */
    public void getSearchTabList(final EventBus bus, String parentClassifyId, String classifyId) {
        // Counterpart of getTabList for search. The failure object is built with the no-argument
        // constructor and flagged false, and success requires only non-null content.
        commonService.getLayoutTab(parentClassifyId, classifyId).enqueue(new Callback<DataObject<CommTabInfo>>() {
            @Override
            public void onResponse(Call<DataObject<CommTabInfo>> call,
                                   Response<DataObject<CommTabInfo>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommTabInfo content = response.body().getContent();
                    content.setReqResult(true);
                    bus.post(content);
                } else {
                    CommTabInfo content = new CommTabInfo();
                    content.setReqResult(false);
                    bus.post(content);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommTabInfo>> call, Throwable t) {
                CommTabInfo content = new CommTabInfo();
                content.setReqResult(false);
                bus.post(content);
            }
        });
    }

    /**
     * 搜索gq标签详情
     */
    public void getSearchAppList(final EventBus bus, String parentClassifyId, String classifyId,
                                 String condition, int pageNo) {
        // Throttled before sending. The arguments are forwarded unchanged, and the posted type is
        // CommonContentEntity like the other list loaders.
        delayReq();
        commonService.getLayoutSearchList(parentClassifyId, classifyId, condition, pageNo).enqueue(new Callback<DataObject<CommonContentEntity>>() {
            @Override
            public void onResponse(Call<DataObject<CommonContentEntity>> call,
                                   Response<DataObject<CommonContentEntity>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommonContentEntity content = response.body().getContent();
                    content.setRequestSuccess(true);
                    bus.post(content);
                } else {
                    bus.post(new CommonContentEntity(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommonContentEntity>> call, Throwable t) {
                bus.post(new CommonContentEntity(false));
            }
        });
    }

    /**
     * Throttled like the other search lists. It ignores the bus parameter it is given and posts
     * AppGiftEntity to the shared eventBus. Only status 1 is flagged successful.
     */
    public void getSearchGiftList(final EventBus bus, String parentClassifyId, String classifyId,
                                  String condition, int pageNum, long appId) {
        delayReq();
        commonService.getLayoutGifts(parentClassifyId, classifyId, condition, pageNum, appId).enqueue(new Callback<AppGiftEntity>() {
            @Override
            public void onResponse(Call<AppGiftEntity> call, Response<AppGiftEntity> response) {
                AppGiftEntity content = response.body();
                if (response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (content == null) {
                    eventBus.post(new AppGiftEntity(false));
                    return;
                }
                if (content.getStatus() == 1) {
                    content.setRequestSuccess(true);
                    eventBus.post(content);
                } else {
                    eventBus.post(new AppGiftEntity(false));
                }
            }

            @Override
            public void onFailure(Call<AppGiftEntity> call, Throwable t) {
                eventBus.post(new AppGiftEntity(false));
            }
        });
    }

    /**
     * 模糊搜索不用分页
     */
    public void getFuzzySearchList(String condition) {
        // Posts the content list itself. A new empty ArrayList is posted when the body or content
        // is missing or the call fails, so an empty list stands for both no match and failure.
        // EventBus matches events by class and generics are erased at run time. A subscriber typed
        // to List on eventBus therefore also receives the lists from getPhoneModelList and
        // friendsList.
        commonService.searchApps(condition).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call,
                                   Response<DataSet<FuzzySearchInfo>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    List<FuzzySearchInfo> fuzzyList = response.body().getContent();
                    eventBus.post(fuzzyList);
                } else {
                    eventBus.post(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                eventBus.post(new ArrayList<>());
            }
        });
    }

    /**
     * Builds the query map. Type 0 sends an empty map; any other value is sent under the key
     * "intVal1". Example: phoneModelType 3 gives {intVal1=3}, and 0 gives {}.
     */
    public void getPhoneModelList(int phoneModelType) {
        Map<String, Integer> map = new HashMap<>();
        if (phoneModelType != 0)
            map.put("intVal1", phoneModelType);

        commonService.getPhoneModelList(map).enqueue(new Callback<DataSet<PhoneModel>>() {
            @Override
            public void onResponse(Call<DataSet<PhoneModel>> call, Response<DataSet<PhoneModel>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                // The posted value is the raw list with no success flag. Failure is signalled only
                // by an empty ArrayList, exactly as in getFuzzySearchList, and on the same bus.
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    List<PhoneModel> content = response.body().getContent();
                    eventBus.post(content);
                } else {
                    eventBus.post(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(Call<DataSet<PhoneModel>> call, Throwable t) {
                eventBus.post(new ArrayList<>());
            }
        });
    }

    /**
     * Any envelope with content other than a 40100 one counts as success, without comparing its
     * status with 1. Missing content, an empty body or a failure post PostPhoneModel(false).
     */
    public void postPhoneModel(String phone) {
        commonService.savePhoneModel(phone).enqueue(new Callback<DataObject<PostPhoneModel>>() {
            @Override
            public void onResponse(Call<DataObject<PostPhoneModel>> call, Response<DataObject<PostPhoneModel>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    PostPhoneModel content = response.body().getContent();
                    content.setReqSuccess(true);
                    eventBus.post(content);
                } else {
                    eventBus.post(new PostPhoneModel(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<PostPhoneModel>> call, Throwable t) {
                eventBus.post(new PostPhoneModel(false));
            }
        });
    }

    /**
     * 根据token获取用户信息
     */
    public void getUserInfoByToken() {
        // Encodes the outcome in SysUserEvent's first argument. It is 1 with the user for status
        // 1, and 0 with the server message for any other status. It is -1 for an empty body, for
        // example a 500 reply, and 2 when the call itself fails, for example a timeout.
        // Subscribers must branch on that code, since only the 1 case carries a user.
        commonService.getUserToken().enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>> response) {
                DataObject<SysUser> obj = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (obj != null) {
                    if (obj.getStatus() == 1) {
                        eventBus.post(new SysUserEvent(1, obj.getContent(), null));
                    } else {
                        eventBus.post(new SysUserEvent(0, null, obj.getMsg()));
                    }
                } else {
                    eventBus.post(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                eventBus.post(new SysUserEvent(2, null, null));
            }
        });
    }

    /**
     * 根据token获取用户信息，结果发到指定的事件总线
     *
     * @param bus
     */
    public void getUserInfoByToken(final EventBus bus) {
        // Same four codes as the no-argument overload; only the destination bus differs. Results
        // never appear on the shared eventBus.
        commonService.getUserToken().enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>> response) {
                DataObject<SysUser> obj = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (obj != null) {
                    if (obj.getStatus() == 1) {
                        bus.post(new SysUserEvent(1, obj.getContent(), null));
                    } else {
                        bus.post(new SysUserEvent(0, null, obj.getMsg()));
                    }
                } else {
                    bus.post(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                bus.post(new SysUserEvent(2, null, null));
            }
        });
    }

    /**
     * 一键注册
     */
    public void onekeyRegister(final Context context) {
        // Sends two empty strings and the channel read from the context. The context is used only
        // before enqueueing and is not referenced by the callback. The result uses the same 1 / 0
        // / -1 / 2 codes as getUserInfoByToken, wrapped in OnekeyRegisterEvent.
        commonService.quickRegister("", "", ChannelUtil.getChannel(context)).enqueue(new Callback<DataObject<OnekeyRegisterEntity>>() {
            @Override
            public void onResponse(Call<DataObject<OnekeyRegisterEntity>> call, Response<DataObject<OnekeyRegisterEntity>> response) {
                DataObject<OnekeyRegisterEntity> obj = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (obj != null) {
                    if (obj.getStatus() == 1) {
                        eventBus.post(new OnekeyRegisterEvent(1, obj.getContent(), null));
                    } else {
                        eventBus.post(new OnekeyRegisterEvent(0, null, obj.getMsg()));
                    }
                } else {
                    eventBus.post(new OnekeyRegisterEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<OnekeyRegisterEntity>> call, Throwable t) {
                eventBus.post(new OnekeyRegisterEvent(2, null, null));
            }
        });
    }

    /**
     * 一键注册
     *
     * @param bus
     */
    public void onekeyRegister(final EventBus bus, final Context context) {
        // Same request and codes as the overload above, but the event goes to the given bus
        // instead of eventBus.
        commonService.quickRegister("", "", ChannelUtil.getChannel(context)).enqueue(new Callback<DataObject<OnekeyRegisterEntity>>() {
            @Override
            public void onResponse(Call<DataObject<OnekeyRegisterEntity>> call, Response<DataObject<OnekeyRegisterEntity>> response) {
                DataObject<OnekeyRegisterEntity> obj = response.body();
                if(response.body() != null) {
                        if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (obj != null) {
                    if (obj.getStatus() == 1) {
                        bus.post(new OnekeyRegisterEvent(1, obj.getContent(), null));
                    } else {
                        bus.post(new OnekeyRegisterEvent(0, null, obj.getMsg()));
                    }
                } else {
                    bus.post(new OnekeyRegisterEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<OnekeyRegisterEntity>> call, Throwable t) {
                bus.post(new OnekeyRegisterEvent(2, null, null));
            }
        });
    }

    /**
     * 根据用户名或电话获取用户信息
     */
    public void getUserInfoByNameOrTel(String nameOrTel) {
        // Posts SysUserEvent on eventBus with the same codes as getUserInfoByToken(). SysUserEvent
        // subscribers there cannot tell which of the two lookups an event answers.
        commonService.getUserByNameOrTel( nameOrTel).enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>> response) {
                DataObject<SysUser> obj = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (obj != null) {
                    if (obj.getStatus() == 1) {
                        eventBus.post(new SysUserEvent(1, obj.getContent(), null));
                    } else {
                        eventBus.post(new SysUserEvent(0, null, obj.getMsg()));
                    }
                } else {
                    eventBus.post(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                eventBus.post(new SysUserEvent(2, null, null));
            }
        });
    }

    /**
     * 发送邮箱验证码
     */
    public void send2Email(String mailAccount) {
        // The first argument to ActionResultPoster.post is true whenever an HTTP reply arrived,
        // even with no body or a non-1 status. It is false only on a transport failure. The last
        // argument tags the action. Email and SMS sends both use 1, so their results look alike
        // downstream.
        commonService.sendEmailCode(mailAccount).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 1);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ActionResultPoster.post(false, null, eventBus, 1);

            }
        });
    }

    /**
     * 发送手机验证码
     */
    public void send2Mobile(String phoneAccount) {
        // Same tag 1 as send2Email. A caller that starts both sends at once cannot match results
        // to channels.
        commonService.sendSmsCode(phoneAccount).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 1);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ActionResultPoster.post(false, null, eventBus, 1);

            }
        });
    }

    /**
     * 检测手机/邮箱验证码是否正确
     */
    public void checkIdentifyingCode(String mobile, String code) {
        // Tagged 2. The server's verdict on the code travels inside the body passed along, not in
        // the boolean, which only reports that a reply arrived.
        commonService.checkVerifyCode( mobile, code).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 2);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ActionResultPoster.post(false, null, eventBus, 2);
            }
        });
    }

    /**
     * 注册接口
     */
    public void register(String username, String pwd, String phoneAccount,
                         String mailAccount, Context context) {
        // Two empty strings fill the slots between the phone and mail accounts. The channel is
        // read from the context before the call, so the callback holds no context. Results are
        // tagged 3.
        commonService.registerUser(username, pwd, phoneAccount, "", "", mailAccount, ChannelUtil
                .getChannel(context)).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 3);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ActionResultPoster.post(false, null, eventBus, 3);
            }
        });
    }

    /**
     * 验证用户名或电话号码是否存在
     */
    public void checkUsernameOrTelIsExist(String username, String phoneAccount) {
        // Tagged 4. Whether the name or number exists is carried by the server body; true only
        // means a reply arrived.
        commonService.checkUserExists(username, phoneAccount).enqueue(new Callback<DataObject>() {

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 4);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ActionResultPoster.post(false, null, eventBus, 4);
            }
        });
    }


    /**
     * 修改密码
     *
     * @param pwd             新密码
     */
    public void updatePassword(String token, String verifyCode, long userId, String pwd, String purpose, String channel) {
        // Tagged 5. The token, verification code, new password and purpose are forwarded unchanged
        // in the order received.
        commonService.changePassword(token, verifyCode, userId, pwd, purpose, channel).enqueue(new Callback<DataObject>() {

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 5);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                ActionResultPoster.post(false, null, eventBus, 5);
            }
        });
    }

    /**
     * 重置密码
     */
    public void resetPassword(long mobile, String newpwd, String confirmpwd, String verifyCode, String channel) {
        // Tagged 6. The mobile number is passed as a long and both password fields are forwarded
        // unchanged.
        commonService.resetPassword( mobile, newpwd, confirmpwd, verifyCode, channel).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 6);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {

                ActionResultPoster.post(false, null, eventBus, 6);
            }
        });
    }

    /**
     * 更改用户名
     */
    public void updateUserName(long userId, String newUserName, String oldUserName, String channel) {
        // Tagged 7. Old and new names are both sent.
        commonService.updateUsername( userId, newUserName, oldUserName, channel).enqueue(new Callback<DataObject>() {

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 7);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {

                ActionResultPoster.post(false, null, eventBus, 7);
            }
        });
    }

    /**
     * 更改手机号
     */
    public void updateTel(long userId, String newTel, String oldTel, String verifyCode, String channel) {
        // Tagged 8. The verification code is sent with both numbers.
        commonService.updateTel( userId, newTel, oldTel, verifyCode, channel).enqueue(new Callback<DataObject>() {

            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 8);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {

                ActionResultPoster.post(false, null, eventBus, 8);
            }
        });
    }

    /**
     * 更改邮箱
     */
    public void updateEmail(long userId, String email, String userTel, String verifyCode, String channel) {
        // Tagged 9, the last of the action tags used here (1 to 9).
        commonService.updateEmail( userId, email, userTel, verifyCode, channel).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                ActionResultPoster.post(true, response.body(), eventBus, 9);

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {

                ActionResultPoster.post(false, null, eventBus, 9);
            }
        });
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo(long id, String channel, String token, Map<String, String> map) {
        // Map entries are forwarded as given. The outcome codes match SysUserEvent's 1 / 0 / -1 /
        // 2, but arrive wrapped in SimpleSysUserEvent, so subscribers of the full user event do
        // not see them.
        commonService.updateUserInfo( id, channel, token, map).enqueue(new Callback<DataObject<SimpleSysUser>>() {

            @Override
            public void onResponse(Call<DataObject<SimpleSysUser>> call, Response<DataObject<SimpleSysUser>> response) {
                DataObject<SimpleSysUser> obj = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (obj != null) {
                    if (obj.getStatus() == 1) {
                        eventBus.post(new SimpleSysUserEvent(1, obj.getContent(), null));
                    } else {
                        eventBus.post(new SimpleSysUserEvent(0, null, obj.getMsg()));
                    }
                } else {
                    eventBus.post(new SimpleSysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SimpleSysUser>> call, Throwable t) {
                eventBus.post(new SimpleSysUserEvent(2, null, null));
            }
        });
    }

    /**
     * 获取app任务配置信息
     */
    public void checks(final EventBus bus, String token, String channel, String versionCode, String... appIds) {
        // appIds is forwarded as the varargs array, and an empty call sends an empty array.
        // TasksInfo is posted to the caller's bus only for status 1. Any other status, an empty
        // body or a failed call posts nothing, so callers cannot count on an event arriving.
        commonService.getTaskStatus(token, channel, versionCode, appIds).enqueue(new Callback<TasksInfo>() {
            @Override
            public void onResponse(Call<TasksInfo> call, Response<TasksInfo> response) {
                TasksInfo taskInfo = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (taskInfo != null && taskInfo.getStatus() == 1) {
                    bus.post(taskInfo);
                }
            }

            @Override
            public void onFailure(Call<TasksInfo> call, Throwable t) {
                LogUtil.info("ssssssssssssssssss");
            }
        });
    }
    /**
     * appId must be a decimal long string, because Long.parseLong runs inside the success callback
     * and throws NumberFormatException on anything else. Only status 1 posts, to mBus, with appId
     * and taskCode copied onto the result so subscribers can match it to the request. Both are
     * read by the callback, so they must stay effectively final here.
     */
    public void doTask(final EventBus mBus, String token, String taskCode, String appId, String versionCode, String channel) {
        commonService.doAppTask(token, taskCode, appId, versionCode, channel).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                DataObject<DoTask> result = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (result != null && result.getStatus() == 1) {
                    DoTask taskInfo = result.getContent();
                    taskInfo.setAppId(Long.parseLong(appId));
                    taskInfo.setTaskCode(taskCode);
                    mBus.post(taskInfo);
                }
            }
            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("doTask fail");
            }
        });
    }

    /**
     * 领取任务(app相关的任务)
     */
    public void doTask(String token, String taskCode, String channel, String versionCode) {
        // Unlike the overload above, a non-1 status or an empty body still posts a DoTask(false)
        // carrying the task code, so the caller can tell which task failed. Only a transport
        // failure posts nothing.
        commonService.doTaskByCode(token, taskCode, channel, versionCode).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                DataObject<DoTask> result = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (result != null && result.getStatus() == 1) {
                    DoTask taskInfo = result.getContent();
                    taskInfo.setTaskCode(taskCode);
                    taskInfo.setRequestSuccess(true);
                    eventBus.post(taskInfo);
                } else {
                    DoTask taskInfo = new DoTask(false);
                    taskInfo.setTaskCode(taskCode);
                    eventBus.post(taskInfo);
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("doTask fail");
            }
        });
    }

    /**
     * 红包任务
     */
    public void doTaskByRedPacket(String token, String flag, String taskCode, String channel, String versionCode) {
        // Posts no event on any path. The outcome is only logged, and setting the task code on the
        // content affects nothing outside this callback.
        commonService.doTaskWithFlag(token, flag, taskCode, channel, versionCode).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                DataObject<DoTask> result = response.body();
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (result != null && result.getStatus() == 1) {
                    DoTask taskInfo = result.getContent();
                    taskInfo.setTaskCode(taskCode);
                    LogUtil.info("已取消领取红包");
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("doTask fail");
            }
        });
    }

    /**
     * 查询已领取的豆子记录
     */
    public void getReceiveRecordList(long userId, int type, int pageNum, String token, String channel) {
        // The whole body is posted and flagged successful whatever its status, other than 40100.
        // Only a missing body or a transport failure posts the false-flagged object.
        commonService.getReceiveRecordList( userId, type, pageNum, token, channel).enqueue(new Callback<ModePageReceiveRecordInfo>() {
            @Override
            public void onResponse(Call<ModePageReceiveRecordInfo> call, Response<ModePageReceiveRecordInfo> response) {
                ModePageReceiveRecordInfo obj;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    obj = response.body();
                    obj.setRequestSuccess(true);
                    eventBus.post(obj);
                } else {
                    obj = new ModePageReceiveRecordInfo(false);
                    eventBus.post(obj);
                }
            }

            @Override
            public void onFailure(Call<ModePageReceiveRecordInfo> call, Throwable t) {
                ModePageReceiveRecordInfo obj = new ModePageReceiveRecordInfo(false);
                eventBus.post(obj);
            }
        });
    }

    /**
     * 获取用户豆子
     */
    public void getBamenPeas(long userId, String token, String channel) {
        // This method, getNewBamenPeas and the bus overload below all post BamenPeas. On the
        // shared eventBus the first two look the same to subscribers.
        commonService.getUserPeas( userId, token, channel).enqueue(new Callback<DataObject<BamenPeas>>() {
            @Override
            public void onResponse(Call<DataObject<BamenPeas>> call, Response<DataObject<BamenPeas>> response) {
                BamenPeas obj;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    obj = response.body().getContent();
                    obj.setRequestSuccess(true);
                    eventBus.post(obj);
                } else {
                    obj = new BamenPeas(false);
                    eventBus.post(obj);
                }
            }

            @Override
            public void onFailure(Call<DataObject<BamenPeas>> call, Throwable t) {
                BamenPeas obj = new BamenPeas(false);
                eventBus.post(obj);
            }
        });
    }

    /**
     * 获取用户豆子（不检查 token 失效）
     */
    public void getNewBamenPeas(long userId, String token, String channel, String versionCode) {
        // checkTokenFail is not called here. A 40100 reply that still carries content is posted as
        // a success, one without content as BamenPeas(false), and no LoginInfo is sent. A
        // transport failure posts nothing, only a log line.
        commonService.getUserPeasBySwitch( userId, token, channel, versionCode).enqueue(new Callback<DataObject<BamenPeas>>() {
            @Override
            public void onResponse(Call<DataObject<BamenPeas>> call, Response<DataObject<BamenPeas>> response) {
                BamenPeas obj;
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    obj = response.body().getContent();
                    obj.setRequestSuccess(true);
                    eventBus.post(obj);
                } else {
                    obj = new BamenPeas(false);
                    eventBus.post(obj);
                }
            }

            @Override
            public void onFailure(Call<DataObject<BamenPeas>> call, Throwable t) {
                LogUtil.info("getBamenPeas fail");
            }
        });
    }

    /**
     * 获取用户豆子
     */
    public void getBamenPeas(final EventBus bus, long userId, String token, String channel) {
        // Same handling as the first getBamenPeas, but results go to the given bus, so eventBus
        // subscribers never see them.
        commonService.getUserPeas( userId, token, channel).enqueue(new Callback<DataObject<BamenPeas>>() {

            @Override
            public void onResponse(Call<DataObject<BamenPeas>> call, Response<DataObject<BamenPeas>> response) {
                BamenPeas obj;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    obj = response.body().getContent();
                    obj.setRequestSuccess(true);
                    bus.post(obj);
                } else {
                    obj = new BamenPeas(false);
                    bus.post(obj);
                }
            }

            @Override
            public void onFailure(Call<DataObject<BamenPeas>> call, Throwable t) {
                BamenPeas obj = new BamenPeas(false);
                bus.post(obj);
            }
        });
    }
    /**
     * 获取未领取的豆子数据
     */
    public void getUnclaimedPeas(long userId, int type, int status, int pageNum, String token, String channel, String versionCode) {
        // Success requires non-null content, yet the whole page object is posted rather than its
        // content. Subscribers read the list through ModePageUnclaimedPeasInfo.
        commonService.getUnclaimedPeasList( userId, type, status, pageNum, token, channel, versionCode).enqueue(new Callback<ModePageUnclaimedPeasInfo>() {

            @Override
            public void onResponse(Call<ModePageUnclaimedPeasInfo> call, Response<ModePageUnclaimedPeasInfo> response) {
                ModePageUnclaimedPeasInfo obj;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    obj = response.body();
                    obj.setRequestSuccess(true);
                    eventBus.post(obj);
                } else {
                    obj = new ModePageUnclaimedPeasInfo(false);
                    eventBus.post(obj);
                }
            }

            @Override
            public void onFailure(Call<ModePageUnclaimedPeasInfo> call, Throwable t) {
                ModePageUnclaimedPeasInfo obj = new ModePageUnclaimedPeasInfo(false);
                eventBus.post(obj);
            }
        });
    }

    /**
     * 领取豆子
     *
     * @param position 列表中的位置，随结果返回
     */
    public void claimedPeas(int id, int type, String token, String channel, String versionCode, final int position) {
        // position is echoed on successful results so the caller can update that row. The failure
        // object built for a missing body or content does not carry it. A body with content but a
        // status other than 1 posts nothing, and a transport failure is only logged.
        commonService.receiveTaskReward( id, type, token, channel, versionCode).enqueue(new Callback<DataObject<DoTask>>() {
            @Override
            public void onResponse(Call<DataObject<DoTask>> call, Response<DataObject<DoTask>> response) {
                DataObject<DoTask> result;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    result = response.body();
                    if (result.getStatus() == 1) {
                        DoTask data = result.getContent();
                        data.setRequestSuccess(true);
                        data.setPosition(position);
                        eventBus.post(data);
                    }
                } else {
                    DoTask data = new DoTask(false);
                    eventBus.post(data);
                }
            }

            @Override
            public void onFailure(Call<DataObject<DoTask>> call, Throwable t) {
                LogUtil.info("claimedPeas fail");
            }
        });
    }

    /**
     * 批量删除接收记录
     */
    public void deleteBatchReceiveRecord(String token, long userId, String channel, String unionId) {
        // Posts the raw DataObject, or DataObject(-1) on an empty body or failure. sendComment,
        // the two reply senders, updatePushMessageStatus and deleteUpdateMessage also post
        // DataObject to eventBus. A DataObject subscriber there receives all of them.
        commonService.deleteTaskRecords( token, userId, channel, unionId).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    eventBus.post(response.body());
                } else {
                    eventBus.post(new DataObject(-1));
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                eventBus.post(new DataObject(-1));
            }
        });
    }

    /**
     * 获取豆子记录
     */
    public void queryBamenBeanRecord(final EventBus bus, long userId, Map<String, Integer> map, int pageNum, String token, String channel) {
        // The filter map is forwarded as given. Any non-null body is flagged successful without
        // checking its status.
        commonService.getBeanRecordList( userId, map, pageNum, token, channel).enqueue(new Callback<ModelPageInfo<BamenBeanRecordInfo>>() {
            @Override
            public void onResponse(Call<ModelPageInfo<BamenBeanRecordInfo>> call, Response<ModelPageInfo<BamenBeanRecordInfo>> response) {
                ModelPageInfo<BamenBeanRecordInfo> content;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response == null || response.body() == null) {
                    content = new ModelPageInfo<>(false);
                    bus.post(content);
                    return;
                }
                content = response.body();
                content.setRequestSuccess(true);
                bus.post(content);
            }

            @Override
            public void onFailure(Call<ModelPageInfo<BamenBeanRecordInfo>> call, Throwable t) {
                ModelPageInfo<BamenBeanRecordInfo> obj = new ModelPageInfo<>(false);
                bus.post(obj);
            }
        });
    }

    /**
     * 获取退出弹窗数据
     */
    public void getExitDialog() {
        // Results are posted sticky, so a subscriber that registers later still receives the
        // latest one. An empty body posts nothing and leaves any earlier sticky value in place. A
        // transport failure replaces it with a result-false object.
        commonService.getExitDialog().enqueue(new Callback<ExitDialogInfo>() {
            @Override
            public void onResponse(Call<ExitDialogInfo> call, Response<ExitDialogInfo> response) {
                ExitDialogInfo exitDialog;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response.body() == null) {
                    return;
                } else {
                    exitDialog = response.body();
                    checkResult(exitDialog, "getExitDialog");
                    eventBus.postSticky(exitDialog);
                }
            }

            @Override
            public void onFailure(Call<ExitDialogInfo> call, Throwable e) {
                e.printStackTrace();
                ExitDialogInfo exitDialog = new ExitDialogInfo();
                exitDialog.setResult(false);
                eventBus.postSticky(exitDialog);
            }
        });
    }

    /**
     * 获取活动小球数据
     */
    public void getBamenBall(int type) {
        commonService.getActivityBall( type).enqueue(new Callback<BmBallInfo>() {
            @Override
            public void onResponse(Call<BmBallInfo> call, Response<BmBallInfo> response) {
                BmBallInfo ballInfo;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                // myStatus folds the outcome into one number. -1, 0 and 1 mirror the server
                // status, 3 covers an empty body or any other status, and 2 is a transport
                // failure. Only status 1 keeps the server's data; the other cases post a fresh
                // BmBallInfo. Example: server status 5 gives a fresh object with myStatus 3. Every
                // path posts sticky.
                if (response.body() == null) {
                    ballInfo = new BmBallInfo();
                    ballInfo.setMyStatus(3);
                    eventBus.postSticky(ballInfo);
                    return;
                }
                // The switch keys on the envelope status. Only case 1 reuses the response object,
                // so the fields of the -1 and 0 replies are dropped.
                switch (response.body().getStatus()) {
                    case -1:
                        ballInfo = new BmBallInfo();
                        ballInfo.setMyStatus(-1);
                        eventBus.postSticky(ballInfo);
                        break;
                    case 0:
                        ballInfo = new BmBallInfo();
                        ballInfo.setMyStatus(0);
                        eventBus.postSticky(ballInfo);
                        break;
                    case 1:
                        ballInfo = response.body();
                        ballInfo.setMyStatus(1);
                        eventBus.postSticky(ballInfo);
                        break;
                    default:
                        ballInfo = new BmBallInfo();
                        ballInfo.setMyStatus(3);
                        eventBus.postSticky(ballInfo);
                        break;
                }
            }

            @Override
            public void onFailure(Call<BmBallInfo> call, Throwable t) {
                BmBallInfo ballInfo = new BmBallInfo();
                ballInfo.setMyStatus(2);
                eventBus.postSticky(ballInfo);
            }
        });
    }

    /**
     * 获取分享内容
     */
    public void getShareContent(String token, String channel, String versionCode, int pageType) {
        commonService.getShareTask( token, channel, versionCode, pageType).enqueue(new Callback<ShareInfo>() {
            @Override
            public void onResponse(Call<ShareInfo> call, Response<ShareInfo> response) {
                ShareInfo shareInfo;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    shareInfo = response.body();
                    shareInfo.setRequestSuccess(true);
                    eventBus.post(shareInfo);
                } else {
                    shareInfo = new ShareInfo(false);
                    eventBus.post(shareInfo);
                }
            }

            @Override
            public void onFailure(Call<ShareInfo> call, Throwable t) {
                ShareInfo shareInfo = new ShareInfo(false);
                eventBus.post(shareInfo);
            }
        });
    }

    /**
     * 获取消息数据
     */
    public void getMessages(long avatar) {
        // Statuses -1 and 0 are only logged, using response.message(), which in Retrofit is the
        // HTTP reason phrase rather than the server's msg field. Any other status and an empty
        // body post nothing. Apart from the status 1 success, only a transport failure posts: a
        // Messages with requestSuccess false.
        commonService.getAppMessages( avatar).enqueue(new Callback<Messages>() {

            @Override
            public void onResponse(Call<Messages> call, Response<Messages> response) {
                Messages messages;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response.body() == null) {
                    return;
                }
                switch (response.body().getStatus()) {
                    case -1:
                        LogUtil.error(response.message());
                        break;

                    case 0:
                        LogUtil.error(response.message());
                        break;

                    case 1:
                        messages = response.body();
                        if (messages != null) {
                            messages.setRequestSuccess(true);
                            eventBus.post(messages);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<Messages> call, Throwable t) {
                Messages messages = new Messages();
                messages.setRequestSuccess(false);
                eventBus.post(messages);
            }
        });
    }

    /**
     * 更新单条信息的状态
     */
    public void deleteUpdateMessage(long userId, String channel, String token, String msgId, final int type) {
        // type is echoed through setFlag on every path, so subscribers can tell which state change
        // the result belongs to; msgId is echoed only when a body arrived. Results are posted
        // sticky, and EventBus keeps one sticky event per class. The last DataObject from here
        // stays available to later subscribers.
        commonService.updateMessageFlag( msgId, userId, channel, token, type).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                DataObject delete;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    delete = response.body();
                    delete.setFlag(type);
                    delete.setMsgId(msgId);
                    eventBus.postSticky(delete);
                } else {
                    delete = new DataObject(-1);
                    delete.setFlag(type);
                    eventBus.postSticky(delete);
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                DataObject delete = new DataObject(-1);
                delete.setFlag(type);
                eventBus.postSticky(delete);
            }
        });
    }

    /**
     * 检查安装版本
     */
    public void checkAppVersion(final String packageName, String channel, int version, final String packageName2) {
        // packageName is echoed on all three paths so a subscriber can match the sticky
        // UpdateVersion to the package it asked about. The sticky store keeps only the latest
        // UpdateVersion. After back-to-back checks for different packages, late subscribers see
        // just the last answer.
        commonService.checkAppVersion( packageName, channel, version).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                UpdateVersion updateVersion;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    updateVersion = response.body();
                    updateVersion.setRequestSuccess(true);
                    updateVersion.setPackageName(packageName);
                    eventBus.postSticky(updateVersion);
                } else {
                    updateVersion = new UpdateVersion(false);
                    updateVersion.setPackageName(packageName);
                    eventBus.postSticky(updateVersion);
                }
            }

            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {
                UpdateVersion updateVersion = new UpdateVersion(false);
                updateVersion.setPackageName(packageName);
                eventBus.postSticky(updateVersion);
            }
        });
    }

    /**
     * 根据类型获取游戏活动列表
     */
    public void getActivityCenterData(int type, int pageNum) {
        // Statuses -1 and 0 post the server body with myStatus set to match, and log the HTTP
        // message. Status 1 posts it with myStatus 1. Any other status and an empty body post
        // nothing, unlike getBamenBall, which falls back to 3. A transport failure posts a fresh
        // ActivityInfo with myStatus 2.
        commonService.getActivityList( type, pageNum).enqueue(new Callback<ActivityInfo>() {
            @Override
            public void onResponse(Call<ActivityInfo> call, Response<ActivityInfo> response) {
                ActivityInfo activityInfo;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response.body() == null) {
                    return;
                }
                switch (response.body().getStatus()) {
                    case -1:
                        DownloadLogUtil.error(response.message());
                        activityInfo = response.body();
                        activityInfo.setMyStatus(-1);
                        eventBus.post(activityInfo);
                        break;

                    case 0:
                        DownloadLogUtil.error(response.message());
                        activityInfo = response.body();
                        activityInfo.setMyStatus(0);
                        eventBus.post(activityInfo);
                        break;

                    case 1:
                        activityInfo = response.body();
                        checkResult(activityInfo, "getActivityCenterData");
                        activityInfo.setMyStatus(1);
                        eventBus.post(activityInfo);
                        break;
                }
            }

            @Override
            public void onFailure(Call<ActivityInfo> call, Throwable t) {
                ActivityInfo activityInfo = new ActivityInfo();
                activityInfo.setMyStatus(2);
                eventBus.post(activityInfo);
            }
        });
    }

    /**
     * 获取h5游戏url地址
     */
    public void getH5Url(String userId, String channel, String versionCode) {
        // The fourth argument is the literal "avatar" on every call. Success needs only non-null
        // content; the envelope status is not compared with 1.
        commonService.getH5GameUrl( userId, channel, versionCode, "avatar").enqueue(new Callback<DataObject<H5Url>>() {

            @Override
            public void onResponse(Call<DataObject<H5Url>> call, Response<DataObject<H5Url>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    H5Url h5Url = response.body().getContent();
                    h5Url.setRequestSuccess(true);
                    eventBus.post(h5Url);
                } else {
                    H5Url h5Url = new H5Url(false);
                    eventBus.post(h5Url);
                }
            }

            @Override
            public void onFailure(Call<DataObject<H5Url>> call, Throwable t) {
                eventBus.post(new H5Url(false));
            }
        });
    }

    /**
     * 根据appid获取评论列表
     */
    public void getAppComment(int order, int type, int pageNum, long appId,
                              String channel, String versionCode) {
        // Success needs both non-null content and status 1. Anything else, including status 0 with
        // content, posts CommentInfo(false).
        commonService.getCommentPage( order, type, pageNum, appId, channel, versionCode).enqueue(new Callback<DataObject<CommentInfo>>() {

            @Override
            public void onResponse(Call<DataObject<CommentInfo>> call,
                                   Response<DataObject<CommentInfo>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    CommentInfo content = response.body().getContent();
                    content.setReqResult(true);
                    eventBus.post(content);
                } else {
                    CommentInfo content = new CommentInfo(false);
                    eventBus.post(content);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentInfo>> call, Throwable t) {
                eventBus.post(new CommentInfo(false));
            }
        });
    }

    /**
     * 根据评论id获取回复列表
     */
    public void getReplysById(int order, int type, long commentId,
                              String channel, String versionCode) {
        // Any non-null body is flagged successful regardless of status, so subscribers must check
        // the status themselves.
        commonService.getReplyList( order, type, commentId, channel, versionCode).enqueue(new Callback<ReplyComments>() {

            @Override
            public void onResponse(Call<ReplyComments> call, Response<ReplyComments> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    ReplyComments reply = response.body();
                    reply.setReqResult(true);
                    eventBus.post(reply);
                } else {
                    ReplyComments reply = new ReplyComments(false);
                    eventBus.post(reply);
                }
            }

            @Override
            public void onFailure(Call<ReplyComments> call, Throwable t) {
                eventBus.post(new ReplyComments(false));
            }
        });
    }

    /**
     * 点赞
     */
    public void goCommentStar(int id, long userId,
                              String channel, String versionCode, final int position) {
        // position is copied onto the result so the list can update the liked row; the failure
        // object carries no position. Both overloads post CommentContent to eventBus, and only the
        // second also records where.
        commonService.praiseComment( id, userId, channel, versionCode).enqueue(new Callback<DataObject<CommentContent>>() {
            @Override
            public void onResponse(Call<DataObject<CommentContent>> call,
                                   Response<DataObject<CommentContent>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommentContent data = response.body().getContent();
                    data.setPosition(position);
                    data.setReqResult(true);
                    eventBus.post(data);
                } else {
                    CommentContent data = new CommentContent(false);
                    eventBus.post(data);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentContent>> call, Throwable t) {
                eventBus.post(new CommentContent(false));
            }
        });
    }

    /**
     * 点赞
     *
     * @param where 点赞所在的列表，随结果返回
     */
    public void goCommentStar(int id, long userId,
                              String channel, String versionCode, final int position, final int where) {
        // The extra where value is attached only to successful results. A subscriber tracking
        // several lists cannot route a failure to the right one.
        commonService.praiseComment( id, userId, channel, versionCode).enqueue(new Callback<DataObject<CommentContent>>() {
            @Override
            public void onResponse(Call<DataObject<CommentContent>> call,
                                   Response<DataObject<CommentContent>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    CommentContent data = response.body().getContent();
                    data.setPosition(position);
                    data.setReqResult(true);
                    data.setWhere(where);
                    eventBus.post(data);
                } else {
                    CommentContent data = new CommentContent(false);
                    eventBus.post(data);
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentContent>> call, Throwable t) {
                eventBus.post(new CommentContent(false));
            }
        });
    }

    /**
     * 评论回复点赞
     */
    public void goReplyCommentStar(Context context, int id, long userId,
                                   String channel, String versionCode, final int position) {
        // Status 0 shows the server message as a toast but does not stop processing. If content is
        // present it is still posted, with isPraise forced to 1 and the position attached. A body
        // with null content posts nothing. Only an empty body or a failed call posts
        // ReplyCommentInfo(false). context is read inside the callback, so it stays referenced
        // until the call completes.
        commonService.praiseReply( id, userId, channel, versionCode).enqueue(new Callback<DataObject<ReplyCommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<ReplyCommentInfo>> call, Response<DataObject<ReplyCommentInfo>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    DataObject<ReplyCommentInfo> reply = response.body();
                    if (reply.getStatus() == 0) {
                        ToastUtil.showToast(context, reply.getMsg());
                    }
                    if (response.body().getContent() != null) {
                        ReplyCommentInfo data = reply.getContent();
                        data.setPosition(position);
                        data.setIsPraise(1);
                        data.setReqResult(true);
                        eventBus.post(data);
                    }
                } else {
                    ReplyCommentInfo data = new ReplyCommentInfo(false);
                    eventBus.post(data);
                }
            }

            @Override
            public void onFailure(Call<DataObject<ReplyCommentInfo>> call, Throwable t) {
                eventBus.post(new ReplyCommentInfo(false));
            }
        });
    }

    /**
     * 上传压缩后的图片
     */
    private void uploadByLubanImg(final File temp, final String imgPath,
                                  final int index, String channel, String token) {
        // Takes the extension, dot included, from the original path rather than the compressed
        // file: "/photos/cat.jpg" gives ".jpg". The path must contain a dot. With none,
        // lastIndexOf returns -1 and substring throws before any request is made.
        String content_type = imgPath.substring(imgPath.lastIndexOf(".") , imgPath.length());
        // The compressed temp file becomes the whole request body, with the multipart/form-data
        // media type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), temp);
        commonService.uploadFile( content_type, channel, token, requestBody).enqueue(new Callback<DataObject<FileUpload>>() {
            @Override
            public void onResponse(Call<DataObject<FileUpload>> call,
                                   Response<DataObject<FileUpload>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                // imgPath, not the compressed file's path, is stored as the local URL. index lets
                // the caller match each result to the picture it sent. Failure objects carry index
                // but no local URL.
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    FileUpload data = response.body().getContent();
                    data.setLocalUrl(imgPath);
                    data.setIndex(index);
                    data.setReqResult(true);
                    eventBus.post(data);
                } else {
                    FileUpload data = new FileUpload(false);
                    data.setIndex(index);
                    eventBus.post(data);
                }
            }

            @Override
            public void onFailure(Call<DataObject<FileUpload>> call , Throwable t) {
                FileUpload data = new FileUpload(false);
                data.setIndex(index);
                eventBus.post(data);
            }
        });
    }

    /**
     * 上传图片(采用压缩上传)
     */
    public void uploadImg(final Context context, final String imgPath, final int index,
                          String channel, String token) {
        // Luban's synchronous get() compresses on the computation scheduler, then the upload is
        // enqueued from the Android main thread. Any exception from compression reaches the error
        // consumer. It posts FileUpload(false) with index, the same shape as an upload failure, so
        // subscribers handle both alike. The returned Disposable is not kept, so the chain cannot
        // be cancelled from here.
        final File file = new File(imgPath);
        // Flowable.just emits on the subscribing thread. The observeOn that follows moves the
        // compression in map off the caller's thread.
        Flowable.just(file).observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function<File, File>() {
                    @Override
                    public File apply(@io.reactivex.annotations.NonNull File file) throws Exception {
                        // 同步方法直接返回压缩后的文件
                        return Luban.with(context).load(file).get();
                    }
                }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                        public void accept(@io.reactivex.annotations.NonNull File file) throws Exception {
                        // channel and token are read by the anonymous consumer, so they must stay
                        // effectively final in this method.
                        uploadByLubanImg(file, imgPath, index, channel, token);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(@io.reactivex.annotations.NonNull Throwable t) throws Exception {
                        FileUpload data = new FileUpload(false);
                        data.setIndex(index);
                        eventBus.post(data);
                        }
                    }
                );
    }

    /**
     * 提交上传的评论
     */
    public void sendComment(int order, String token, int type, long appId,
                            String versionCode, String score, String[] urls) {
        // type is sent as its decimal string. Any non-null body is flagged successful and posted
        // whole. Empty bodies and failures post a bare DataObject(false), so subscribers must read
        // the status and content themselves.
        commonService.submitComment( order, token, String.valueOf(type), appId, versionCode, score, urls).enqueue(new Callback<DataObject<CommitCommentResult>>() {

            @Override
            public void onResponse(Call<DataObject<CommitCommentResult>> call,
                                   Response<DataObject<CommitCommentResult>> response) {
                DataObject<CommitCommentResult> obj;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    obj = response.body();
                    obj.setReqResult(true);
                    eventBus.post(obj);
                } else {
                    eventBus.post(new DataObject(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommitCommentResult>> call, Throwable t) {
                eventBus.post(new DataObject(false));
            }
        });
    }


    /**
     * 获取用户领取的所有礼包列表
     */
    public void getAllUserGiftBag(final EventBus bus, long userId, int pageNo, int pageSizeDY, int status, String channelNo, final String versionCode) {
        // Success needs non-null content; the inner page is posted, not the envelope. On failure
        // the throwable is logged under the "gift" tag, and an empty false-flagged page goes to
        // the given bus.
        commonService.getUserGiftList(userId, pageNo, pageSizeDY, status, channelNo, versionCode).enqueue(new Callback<DataObject<ModelPageInfo<GiftInfo>>>() {

            @Override
            public void onResponse(Call<DataObject<ModelPageInfo<GiftInfo>>> call, Response<DataObject<ModelPageInfo<GiftInfo>>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    ModelPageInfo<GiftInfo> giftList = response.body().getContent();
                    giftList.setRequestSuccess(true);
                    bus.post(giftList);
                } else {
                    ModelPageInfo<GiftInfo> giftList = new ModelPageInfo<>(false);
                    bus.post(giftList);
                }
            }
            @Override
            public void onFailure(Call<DataObject<ModelPageInfo<GiftInfo>>> call, Throwable t) {
                Log.e("gift","onFailure t = " + t);
                ModelPageInfo<GiftInfo> giftList = new ModelPageInfo<GiftInfo>(false);
                bus.post(giftList);
            }
        });
    }

    /**
     *    删除礼包数据/清除失效礼包
     */
    public void deleteGiftBags(String token, long userId, String noteIds, String channel) {
        // Maps outcomes to myResponseStatus the same way getBamenBall maps myStatus. -1, 0 and 1
        // mirror the server, 3 is an empty body or unexpected status, and 2 is a transport
        // failure. noteIds is forwarded as one string.
        commonService.deleteGiftBags(token, userId, noteIds, channel).enqueue(new Callback<DeleteGiftBagsInfo>() {
            @Override
            public void onResponse(Call<DeleteGiftBagsInfo> call, Response<DeleteGiftBagsInfo> response) {
                DeleteGiftBagsInfo myDeleteGiftBagsInfo;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response.body() == null) {
                    myDeleteGiftBagsInfo = new DeleteGiftBagsInfo();
                    myDeleteGiftBagsInfo.setMyResponseStatus(3);
                    eventBus.post(myDeleteGiftBagsInfo);
                } else {
                    switch (response.body().getStatus()) {
                        case -1:
                            myDeleteGiftBagsInfo = new DeleteGiftBagsInfo();
                            myDeleteGiftBagsInfo.setMyResponseStatus(-1);
                            eventBus.post(myDeleteGiftBagsInfo);
                            break;
                        case 0:
                            myDeleteGiftBagsInfo = new DeleteGiftBagsInfo();
                            myDeleteGiftBagsInfo.setMyResponseStatus(0);
                            eventBus.post(myDeleteGiftBagsInfo);
                            break;
                        case 1:
                            myDeleteGiftBagsInfo = response.body();
                            myDeleteGiftBagsInfo.setMyResponseStatus(1);
                            eventBus.post(myDeleteGiftBagsInfo);
                            break;
                        default:
                            myDeleteGiftBagsInfo = new DeleteGiftBagsInfo();
                            myDeleteGiftBagsInfo.setMyResponseStatus(3);
                            eventBus.post(myDeleteGiftBagsInfo);
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<DeleteGiftBagsInfo> call, Throwable t) {
                DeleteGiftBagsInfo myDeleteGiftBagsInfo = new DeleteGiftBagsInfo();
                myDeleteGiftBagsInfo.setMyResponseStatus(2);
                eventBus.post(myDeleteGiftBagsInfo);
            }
        });
    }

    /**
     * 提交回复列表的评论
     */
    public void sendReplyComment(int order, int type, int id, String token, long userId,
                                 String versionCode, String score, String[] urls) {
        // Same handling as sendComment: any non-null body is flagged and posted whole, and
        // failures post DataObject(false). Both reply senders and sendComment post DataObject, so
        // their results cannot be told apart by type.
        commonService.saveReply( order, type, id, token, userId, versionCode, score, urls).enqueue(new Callback<DataObject<ReplyCommentInfo>>() {

            @Override
            public void onResponse(Call<DataObject<ReplyCommentInfo>> call,
                                   Response<DataObject<ReplyCommentInfo>> response) {
                DataObject<ReplyCommentInfo> obj;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    obj = response.body();
                    obj.setReqResult(true);
                    eventBus.post(obj);
                } else {
                    eventBus.post(new DataObject(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<ReplyCommentInfo>> call, Throwable t) {
                eventBus.post(new DataObject(false));
            }
        });
    }

    /**
     * 提交回复的评论
     */
    public void sendReplyToReply(int order, int type, int id, String token, long userId,
                                 String versionCode, int commentId, String author, String score, String[] urls) {
        // Differs from sendReplyComment only by also sending commentId and author; the response
        // handling is the same.
        commonService.saveReplyWithAuthor( order, type, id, token, userId, versionCode, commentId, author, score, urls).enqueue(new Callback<DataObject<ReplyCommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<ReplyCommentInfo>> call,
                                   Response<DataObject<ReplyCommentInfo>> response) {
                DataObject<ReplyCommentInfo> obj;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    obj = response.body();
                    obj.setReqResult(true);
                    eventBus.post(obj);
                } else {
                    eventBus.post(new DataObject(false));
                }
            }

            @Override
            public void onFailure(Call<DataObject<ReplyCommentInfo>> call, Throwable t) {
                eventBus.post(new DataObject(false));
            }
        });
    }

    /**
     * tip接口
     */
    public void getTapTapList(long userId, int type, String channel, String versionCode) {
        // Posted sticky, so a screen that registers later still gets the last list. Any non-null
        // body counts as success.
        commonService.getTapTapEntity( userId, type, channel, versionCode).enqueue(new Callback<TapTapEntity>() {
            @Override
            public void onResponse(Call<TapTapEntity> call, Response<TapTapEntity> response) {
                TapTapEntity entity;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.postSticky(entity);
                } else {
                    entity = new TapTapEntity(false);
                    eventBus.postSticky(entity);
                }
            }

            @Override
            public void onFailure(Call<TapTapEntity> call, Throwable t) {
                TapTapEntity entity = new TapTapEntity(false);
                eventBus.postSticky(entity);
            }
        });
    }

    /**
     * 屏蔽接口
     */
    public void unLike(int id, long userId, String channel, String versionCode) {
        // Its result type differs from the list's, so it takes its own sticky slot and does not
        // replace the cached list.
        commonService.dismissTapTap(id, userId, channel, versionCode).enqueue(new Callback<TapTapUnLikeEntity>() {
            @Override
            public void onResponse(Call<TapTapUnLikeEntity> call, Response<TapTapUnLikeEntity> response) {
                TapTapUnLikeEntity mEntity;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    mEntity = response.body();
                    mEntity.setRequestSuccess(true);
                    eventBus.postSticky(mEntity);
                } else {
                    mEntity = new TapTapUnLikeEntity(false);
                    eventBus.postSticky(mEntity);
                }
            }

            @Override
            public void onFailure(Call<TapTapUnLikeEntity> call, Throwable t) {
                TapTapUnLikeEntity mEntity = new TapTapUnLikeEntity(false);
                eventBus.postSticky(mEntity);
            }
        });
    }

    /**
     * 获取权限检查页面数据
     */
    public void getCheckPermissionPageData(String classId) {
        // Sticky like the list above. Any non-null body counts as success, and classId is
        // forwarded as given.
        commonService.getPermissionTemplate(classId).enqueue(new Callback<CheckPermissionPageData>() {
            @Override
            public void onResponse(Call<CheckPermissionPageData> call, Response<CheckPermissionPageData> response) {
                CheckPermissionPageData permissionPageData;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    permissionPageData = response.body();
                    permissionPageData.setReqSuccess(true);
                    eventBus.postSticky(permissionPageData);
                } else {
                    permissionPageData = new CheckPermissionPageData(false);
                    eventBus.postSticky(permissionPageData);
                }
            }

            @Override
            public void onFailure(Call<CheckPermissionPageData> call, Throwable t) {
                CheckPermissionPageData permissionPageData = new CheckPermissionPageData(false);
                eventBus.postSticky(permissionPageData);
            }
        });
    }


    /**
     * 获取首页导航url地址
     */
    public void getHomeTabConfig() {
        // Unlike the other configuration loaders here, this one posts normally, not sticky. A
        // subscriber that registers after the reply misses it.
        commonService.getNavigationBar().enqueue(new Callback<HomeTabConfig>() {
            @Override
            public void onResponse(Call<HomeTabConfig> call, Response<HomeTabConfig> response) {
                HomeTabConfig config;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    config = response.body();
                    config.setRequestSuccess(true);
                    eventBus.post(config);
                } else {
                    config = new HomeTabConfig(false);
                    eventBus.post(config);
                }
            }

            @Override
            public void onFailure(Call<HomeTabConfig> call, Throwable t) {
                HomeTabConfig config = new HomeTabConfig(false);
                eventBus.post(config);
            }
        });
    }

    /**
     *  安装上报豌豆荚
     */
    public void installreport(String androidId, String token, String timeStamp, int userId, String channel, String appVersion, long docId) {
        // Only logs the outcome; no event is posted, so nothing downstream can react to the
        // report. A body with a status other than 1 produces no log line.
        commonService.reportWandoujiaInstall(androidId,token,timeStamp,userId,channel,appVersion,docId).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    if(response.body().getStatus() == 1){
                        LogUtil.info("豌豆荚广告上报成功");
                    }
                }
            }
            @Override
            public void onFailure(Call<DataObject> call , Throwable t) {
                LogUtil.info("豌豆荚广告上报失败");
            }
        });
    }


    /**
     * 评论回复与点赞数据
     */
    public void getReplyAndLikeInfos(long avatar, String userToken, String channel, int page, int pageSize) {
        // Any non-null body is flagged successful and posted whole; the status is left for
        // subscribers to read.
        commonService.getMessageCommentList( avatar, userToken, channel, page, pageSize).enqueue(new Callback<MessagePageEntity>() {
            @Override
            public void onResponse(Call<MessagePageEntity> call, Response<MessagePageEntity> response) {
                MessagePageEntity messagePage;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    messagePage = response.body();
                    messagePage.setRequestSuccess(true);
                    eventBus.post(messagePage);
                } else {
                    messagePage = new MessagePageEntity(false);
                    eventBus.post(messagePage);
                }
            }

            @Override
            public void onFailure(Call<MessagePageEntity> call, Throwable t) {
                MessagePageEntity messagePage = new MessagePageEntity(false);
                eventBus.post(messagePage);
            }
        });
    }


    /**
     * 获取消息中心未读消息数
     */
    public void getUnReadMessageCount(long avatar, String userToken, String channel) {
        // Posts the nested ContentEntity rather than the outer response. Subscribers must register
        // for UnReadMessageCountEntity.ContentEntity, including for the false-flagged failure
        // object.
        commonService.getUnreadCount( avatar, userToken, channel).enqueue(new Callback<UnReadMessageCountEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageCountEntity> call, Response<UnReadMessageCountEntity> response) {
                UnReadMessageCountEntity.ContentEntity entity;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null && response.body().getContent() != null) {
                    entity = response.body().getContent();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    entity = new UnReadMessageCountEntity.ContentEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageCountEntity> call, Throwable t) {
                UnReadMessageCountEntity.ContentEntity entity = new UnReadMessageCountEntity.ContentEntity(false);
                eventBus.post(entity);
            }
        });
    }


    /**
     * 将未读消息标记为已读
     */
    public void getUnReadMessageRead(long avatar, int loginType, String userToken, String channel, String versionCode) {
        // Any non-null body is flagged successful and posted whole. Failures post
        // UnReadMessageReadEntity(false).
        commonService.markAllMessagesRead( avatar, loginType, userToken, channel, versionCode).enqueue(new Callback<UnReadMessageReadEntity>() {
            @Override
            public void onResponse(Call<UnReadMessageReadEntity> call, Response<UnReadMessageReadEntity> response) {
                UnReadMessageReadEntity entity;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    entity = new UnReadMessageReadEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<UnReadMessageReadEntity> call, Throwable t) {
                UnReadMessageReadEntity entity = new UnReadMessageReadEntity(false);
                eventBus.post(entity);
            }
        });
    }


    /**
     * 下载上报
     */
    public void getDownloadReport(long avatar, int type, long appId) {
        // Same pattern: the body is flagged and posted, or a false-flagged DownloadReportEntity on
        // an empty body or failure.
        commonService.reportDownload( avatar, type, appId).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                DownloadReportEntity entity;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    entity = new DownloadReportEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                DownloadReportEntity entity = new DownloadReportEntity(false);
                eventBus.post(entity);
            }
        });
    }


    /**
     * 获取推送消息列表
     */
    public void getPushMessageList(long avatar, String userToken, String channel, int pageNo) {
        // Any non-null body is flagged successful whatever its status; pageNo is forwarded
        // unchanged.
        commonService.getNoticeList( avatar, userToken, channel, pageNo).enqueue(new Callback<NoticePageEntity>() {
            @Override
            public void onResponse(Call<NoticePageEntity> call, Response<NoticePageEntity> response) {
                NoticePageEntity entity;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    entity = response.body();
                    entity.setRequestSuccess(true);
                    eventBus.post(entity);
                } else {
                    entity = new NoticePageEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<NoticePageEntity> call, Throwable t) {
                NoticePageEntity entity = new NoticePageEntity(false);
                eventBus.post(entity);
            }
        });
    }

    /**
     * 更新推送消息状态
     */
    public void updatePushMessageStatus(String token, long avatar, String channel, String PUSH_ID, int messageType) {
        // A null PUSH_ID is sent as an empty string. Results are DataObjects with the request flag
        // set, and they share their type with the other DataObject producers on eventBus.
        commonService.updateMessageLog( token, avatar, channel, PUSH_ID == null ? "" : PUSH_ID, messageType).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                DataObject object;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    object = response.body();
                    object.setReqResult(true);
                    eventBus.post(object);
                } else {
                    object = new DataObject(false);
                    eventBus.post(object);
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                DataObject object = new DataObject(false);
                eventBus.post(object);
            }
        });
    }

    /**
     * 更新评论回复消息状态
     */
    public void updateReplyMessageStatus(int channel, long id, int isRead, String token, String type) {
        // The integer channel and the read flag are forwarded as given. Any non-null body is
        // flagged and posted, otherwise an UpdateEntity(false).
        commonService.markMessageRead( channel, id, isRead, token, type).enqueue(new Callback<UpdateEntity>() {
            @Override
            public void onResponse(Call<UpdateEntity> call, Response<UpdateEntity> response) {
                UpdateEntity entity;
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    entity = response.body();
                    entity.setReqResult(true);
                    eventBus.post(entity);
                } else {
                    entity = new UpdateEntity(false);
                    eventBus.post(entity);
                }
            }

            @Override
            public void onFailure(Call<UpdateEntity> call, Throwable t) {
                UpdateEntity entity = new UpdateEntity(false);
                eventBus.post(entity);
            }
        });
    }

    /**
     * 获取我的评论
     */
    public void myComment(long avatar, String userToken, String channel, int page) {
        // Only the comment page from the content is posted, and only for status 1. Other statuses,
        // empty bodies and failures post nothing, so a waiting screen gets no event.
        LogUtil.info(avatar + " " + channel);
        commonService.getMyComments( avatar, userToken, channel, page).enqueue(new Callback<DataObject<CommentInfo>>() {
            @Override
            public void onResponse(Call<DataObject<CommentInfo>> call, Response<DataObject<CommentInfo>> response) {
                if(response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        CommentInfo commentInfo = response.body().getContent();
                        eventBus.post(commentInfo.getCommentPage());
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject<CommentInfo>> call, Throwable t) {
                LogUtil.info("我的评论列表获取失败");
            }
        });
    }

    /**
     * 开屏广告数据获取
     */
    public void advOpen() {
        // AdvOpen is posted only for status 1. Other statuses and empty bodies are ignored, and a
        // failure is only logged.
        commonService.getAdvOpen().enqueue(new Callback<AdvOpen>() {
            @Override
            public void onResponse(Call<AdvOpen> call, Response<AdvOpen> response) {
                AdvOpen advOpen;
                if (response != null && response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        advOpen = response.body();
                        eventBus.post(advOpen);
                    }
                }
            }

            @Override
            public void onFailure(Call<AdvOpen> call, Throwable t) {
                LogUtil.info("开屏广告获取失败");
            }
        });
    }


    /**
     * Posts the page's content list, for status 1 only; other statuses and failures post nothing.
     * As a List on eventBus, it reaches subscribers typed to List along with the lists from
     * getFuzzySearchList and getPhoneModelList.
     */
    public void friendsList(String token, Map<String, String> map) {
        commonService.getFriendsList(token, map).enqueue(new Callback<ModelPageInfo<BuddyBean>>() {
            @Override
            public void onResponse(Call<ModelPageInfo<BuddyBean>> call, Response<ModelPageInfo<BuddyBean>> response) {
                // 判断，状态处理
                List<BuddyBean> buddyBeans;
                if (response != null && response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        buddyBeans = response.body().getContent();
                        eventBus.post(buddyBeans);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelPageInfo<BuddyBean>> call, Throwable t) {
                // 加载失败原因
                LogUtil.debug("----"+t);
            }
        });
    }


    /**
     * Posts the nested InvitationBean for status 1 only. Other statuses, empty bodies and failures
     * post nothing.
     */
    public void friendsCount(String token, Map<String, String> map) {
        commonService.getFriendsCount(token, map).enqueue(new Callback<FriendBean>() {
            @Override
            public void onResponse(Call<FriendBean> call, Response<FriendBean> response) {
                FriendBean.InvitationBean bean;
                if (response != null && response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        bean = response.body().getContent();
                        eventBus.post(bean);
                    }
                }
            }

            @Override
            public void onFailure(Call<FriendBean> call, Throwable t) {

            }
        });
    }

    /**
     * Posts any non-null body whatever its status, other than 40100. Empty bodies and failures
     * post nothing.
     */
    public void getUrl(String token, Map<String, String> map) {
        commonService.getInvitingUrl(token, map).enqueue(new Callback<InvitingBean>() {
            @Override
            public void onResponse(Call<InvitingBean> call, Response<InvitingBean> response) {
                if (response != null && response.body() != null) {
                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    InvitingBean invitingBean = response.body();
                    eventBus.post(invitingBean);
                }
            }

            @Override
            public void onFailure(Call<InvitingBean> call, Throwable t) {
            }
        });
    }

    /**
     * Both callbacks only log. onResponse logs success even for an HTTP error status, since
     * Retrofit reports those through onResponse too.
     */
    public void statiStics() {
        commonService.getInvitationCount().enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                LogUtil.debug("分享成功！！");
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                LogUtil.debug("分享失败！！");
            }
        });
    }

    /**
     * Posts the SwitchMineBean content for status 1 only. Every other outcome leaves subscribers
     * without an event.
     */
    public void myMine(String token, Map<String, String> map) {
        commonService.getSwitchMine(token, map).enqueue(new Callback<DataObject<SwitchMineBean>>() {
            @Override
            public void onResponse(Call<DataObject<SwitchMineBean>> call, Response<DataObject<SwitchMineBean>> response) {
                // 判断，状态处理
                SwitchMineBean switchMineBean;
                if (response != null && response.body() != null) {

                    if (checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                        return;
                    }
                }
                if (response != null && response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        switchMineBean = response.body().getContent();
                        eventBus.post(switchMineBean);

                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject<SwitchMineBean>> call, Throwable t) {

            }
        });
    }


    /**
     * 绑定推送sdk获取的clientId
     */
    public void sendPushClientId(String clientId, String token) {
        // Skips the token check and posts nothing. Both outcomes are only logged, and onResponse
        // runs for any HTTP reply, error statuses included.
        commonService.bindPushClient(clientId, token).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                LogUtil.info("pushClientId success");
            }
            @Override
            public void onFailure(Call<DataObject> call , Throwable t) {
                LogUtil.info("pushClientId fail");
            }
        });
    }
}
