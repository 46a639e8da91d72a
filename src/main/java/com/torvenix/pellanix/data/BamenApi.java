/*
 * Declares the Retrofit service through which the client reaches its server: home and layout
 * pages, app details, comments and replies, messages, tasks and rewards, gifts, account changes,
 * uploads and invitations. Each method maps to one HTTP verb and relative path. Its annotations
 * decide where each argument goes: query string, form body, path segment or header. Retrofit
 * generates the implementation, and each returned Call runs once, by execute or enqueue. Nothing
 * is stored here, so callers pass the token and auth header on every call that needs them. Several
 * methods share a path and differ only in parameters or in the type the response is parsed into.
 */
package com.torvenix.pellanix.data;

import com.torvenix.pellanix.data.cashflow.BuddyBean;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.data.model.appinfo.AdvOpen;
import com.torvenix.pellanix.data.model.appinfo.AppDetailInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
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
import com.torvenix.pellanix.data.model.appinfo.RedPacketInfo;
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
import com.torvenix.pellanix.data.model.userinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.data.model.userinfo.SimpleSysUser;
import com.torvenix.pellanix.data.model.userinfo.SysUser;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Package-private, so only this package can build the service. Paths without a leading slash
 * resolve against the Retrofit base URL, while paths starting with "/" resolve against the host
 * root.
 */
interface BamenApi {
    /**
     * Interface fields are implicitly public static final, so any code can read this version
     * string as BamenApi.apiVersion without an instance.
     */
    public static final String apiVersion = "160905";

    // BEGIN primary api methods


    @GET("api/layout/ui/home")
    Call<BmAppInfo> getHomeLayout(@Query("pageNum") int page);//首页-布局

    /**
     * Takes no arguments, so the request is always the same fixed GET with no query string.
     */
    @GET("api/layout/ui/exit")
    Call<ExitDialogInfo> getExitDialog();//获取 退出提示对话框

    //启动页弹窗
    @GET("api/activity/listPage")
    Call<ActivityInfo> getActivityList(@Query("pageNum") int page, @Query("pgeSize") int pageSize);//获取活动列表

    /**
     * The type argument is sent as objectType. The user id, token and auth header let the server
     * tailor the page to the reader.
     */
    @GET("api/comment/listPage")
    Call<DataObject<CommentInfo>> getCommentPage(@Query("objectType") int type,
                                                 @Query("targetId") int targetId, @Query("pageNum") int pageNum,
                                                 @Query("userId") long userId, @Query("token") String token, @Header("auth") String auth);//获取应用评论列表

    /**
     * Shares its path with getAppRefGifts; this variant omits userId and parses the body as a
     * generic content list.
     */
    @GET("api/app/appRefList")
    Call<DataObject<CommonContentEntity>> getAppRefContent(@Query("gameId") int gameId, @Query("modelId") int modelId,
                                                           @Query("pageNum") int pageNum, @Query("listTempType") String listTempType);//获取关联应用分组列表


    /**
     * Same path and query keys as getAppRefContent plus userId, but the body is parsed as
     * AppGiftEntity, so pick by the response shape wanted.
     */
    @GET("api/app/appRefList")
    Call<AppGiftEntity> getAppRefGifts(@Query("gameId") int gameId, @Query("modelId") int modelId,
                                                           @Query("pageNum") int pageNum, @Query("listTempType") String listTempType,@Query("userId") long userId);//获取关联应用分组列表(有礼包)

    /**
     * The user id is substituted into the path and URL-encoded, while the token travels as a query
     * value and auth as a header.
     */
    @GET("api/message/list/{userId}")
    Call<NoticePageEntity> getNoticeList(@Path("userId") long user_id,
                                                 @Query("token") String token, @Header("auth") String auth,@Query("pageNum") int pageNum);//公告

    /**
     * Unlike getNoticeList, the user id goes in the query string, and messageType selects which
     * reply messages are listed.
     */
    @GET("api/message/comment")
    Call<MessagePageEntity> getMessageCommentList(@Query("userId") long user_id,
                                                 @Query("token") String token, @Header("auth") String auth,@Query("messageType") int messageType,@Query("pageNum") int pageNum);//回复评论的消息列表

    /**
     * A PUT carrying only query values, so Retrofit sends an empty request body; ids is passed
     * through as one string without being split.
     */
    @PUT("api/message/log/readAll")
    Call<UnReadMessageReadEntity> markAllMessagesRead(
            @Query("userId") long user_id,
            @Query("messageType") int messageType,
            @Query("ids") String ids,
            @Query("token") String token,
            @Header("auth") String auth);


    /**
     * Same endpoint as saveReply but also sends byReplyAuthor and byReplyId, for replying to a
     * specific reply. Each fileUrl element becomes a repeated form field, and a null array sends
     * none.
     */
    @FormUrlEncoded
    @POST("api/comment/reply/save")
    Call<DataObject<ReplyCommentInfo>> saveReplyWithAuthor(@Field("targetId") int targetId, @Field("commentId") int commentId,
                                                           @Field("relpyType") int relpyType, @Field("replyConetent") String replyConetent,
                                                           @Field("creator") long userId, @Field("byReplyAuthor") String byReplyAuthor,
                                                           @Field("byReplyId") int byReplyId, @Field("token") String token, @Header("auth") String auth, @Field("fileUrl") String[] fileUrl);//回复评论

    /**
     * The reply form without byReplyAuthor and byReplyId. Field keys such as relpyType and
     * replyConetent must match the server exactly, so keep them as spelled.
     */
    @FormUrlEncoded
    @POST("api/comment/reply/save")
    Call<DataObject<ReplyCommentInfo>> saveReply(@Field("targetId") int targetId, @Field("commentId") int commentId,
                                                 @Field("relpyType") int relpyType, @Field("replyConetent") String replyConetent,
                                                 @Field("creator") long userId, @Field("token") String token, @Header("auth") String auth, @Field("fileUrl") String[] fileUrl);//回复评论

    /**
     * Listing is done with a form-encoded POST, so commentId and pageNum go in the body rather
     * than the query string.
     */
    @FormUrlEncoded
    @POST("api/comment/reply/listPage")
    Call<ReplyComments> getReplyList(@Field("commentId") int commentId, @Field("pageNum") int pageNum,
                                     @Field("userId") long userId, @Field("token") String token, @Header("auth") String auth);//获取评论回复列表

    /**
     * A POST whose values all travel as query parameters. The userId here is typed int, whereas
     * most methods in this interface use long.
     */
    @POST("api/task/receive")
    Call<DataObject<DoTask>> receiveTaskReward(@Query("taskRecordId") int taskRecordId,
                                               @Query("userId") int userId,
                                               @Query("token") String token, @Header("auth") String auth, @Query("taskCode") String taskCode);

    /**
     * flag is sent beside messageId to set the read state; the meaning of its values is left to
     * the server.
     */
    @FormUrlEncoded
    @POST("api/message/read")
    Call<UpdateEntity> markMessageRead(@Field("messageId") int messageId, @Field("userId") long user_id, @Field("flag") int flag, @Field("token") String token, @Header("auth") String auth);

    /**
     * Praise for a top-level comment; praiseReply posts the same fields to the reply-praise
     * endpoint.
     */
    @FormUrlEncoded
    @POST("api/comment/praise/commentPraise")
    Call<DataObject<CommentContent>> praiseComment(@Field("targetId") int targetId,
                                                   @Field("userId") long userId, @Field("token") String token, @Header("auth") String auth);


    /**
     * fileUrls is varargs, so calling with none posts no fileUrl field. Calling with ("a", "b")
     * posts fileUrl=a and fileUrl=b.
     */
    @FormUrlEncoded
    @POST("api/comment/save")
    Call<DataObject<CommitCommentResult>> submitComment(@Field("targetId") int targetId, @Field("content") String content
            , @Field("score") String score, @Field("creator") long userId, @Field("token") String token, @Header("auth") String auth, @Field("fileUrl") String... fileUrls);//提交评论

    /**
     * Only the user id is sent, in the path, with no token or auth header.
     */
    @GET("api/app/getMessages/{userId}")
    Call<Messages> getAppMessages(@Path("userId") long userId);//获取用户留言信息

    /**
     * Plain paged list keyed by tagId; no user credentials are attached.
     */
    @GET("api/app/tagRefAppList")
    Call<DataObject<ModelPageEntity>> getTagAppList(@Query("tagId") long tagId,
                                                    @Query("pageNum") int pageNum);//获取标签分类下应用列表

    /**
     * The parameter named type is sent under the key status, and pageSize is set by the caller.
     */
    @GET("api/giftBag/userAllGift")
    Call<DataObject<ModelPageInfo<GiftInfo>>> getUserGiftList(@Query("userId") long userId, @Query("status") int type,
                                                              @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("token") String token, @Header("auth") String auth);//获取用户全部礼包信息

    /**
     * Shares its path with getReceiveRecordList; this variant also sends pageSize and taskCode.
     * The int argument is sent as isReceived.
     */
    @GET("api/task/record/listPage")
    Call<ModePageUnclaimedPeasInfo> getUnclaimedPeasList(@Query("userId") long userId,
                                                         @Query("isReceived") int type, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                         @Query("token") String token, @Query("taskCode") String taskCode, @Header("auth") String auth);//获取用户获取的任务信息

    /**
     * A POST with query values only, so the body is empty; reportFlag is forwarded unchanged.
     */
    @POST("api/app/download/report")
    Call<DownloadReportEntity> reportDownload(@Query("appId") long appId,
                                              @Query("reportFlag") int reportFlag, @Query("userId") long user_id);//统计下载

    /**
     * Form POST naming the app and the gift bag; the token and auth identify the claiming user.
     */
    @FormUrlEncoded
    @POST("api/giftBag/getcdk")
    Call<AppGiftCdk> redeemGiftCdk(@Field("userId") long user_id, @Field("appId") int appId,
                                                 @Field("giftBagId") int giftBagId, @Field("token") String token, @Header("auth") String auth);//领取cdk 礼包



    /**
     * actionType is sent as given; dismissTapTap posts the companion not-interested action for an
     * app.
     */
    @GET("api/layout/ui/taptap")
    Call<TapTapEntity> getTapTapEntity(@Query("userId") long user_id,
                                       @Query("actionType") int actionType,
                                       @Query("token") String token,
                                       @Header("auth") String auth);//taptap 退出提示框

    /**
     * Same path as getUserPeasBySwitch, without the userSwitch query; the result is parsed as
     * BamenPeas.
     */
    @GET("api/user/extend/get/{userId}")
    Call<DataObject<BamenPeas>> getUserPeas(@Path("userId") long user_id, @Query("token") String token, @Header("auth") String auth);//获取用户豆和点卷

    /**
     * The return type is a raw DataObject, so the payload is not bound to a model type.
     */
    @FormUrlEncoded
    @POST("api/user/update/username/{id}")
    Call<DataObject> updateUsername(@Path("id") long id,@Field("token") String token, @Header("auth") String auth, @Field("userName") String userName);//更新昵称

    /**
     * Sends no token or auth header; the verifyCode together with telOrEmail is what the server
     * receives in their place.
     */
    @FormUrlEncoded
    @POST("api/user/reset/pwd")
    Call<DataObject> resetPassword(@Field("id") long user_id, @Field("newPassword") String newPassword,
                               @Field("confirmPassword") String confirmPassword, @Field("verifyCode") String verifyCode,
                               @Field("telOrEmail") String telOrEmail);//重置密码

    /**
     * Every map entry becomes its own form field next to the token. Retrofit rejects a null key or
     * value with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("api/user/update/v1/{id}")
    Call<DataObject<SimpleSysUser>> updateUserInfo(@Path("id") long id, @Field("token") String token, @Header("auth") String auth, @FieldMap Map<String, String> params);//修改用户信息

    /**
     * The map entries are added as query parameters alongside userId, pageNum and token; Integer
     * values are converted to strings.
     */
    @GET("api/points/listPage")
    Call<ModelPageInfo<BamenBeanRecordInfo>> getBeanRecordList(@Query("userId") long userId, @QueryMap Map<String, Integer> params,
                                                               @Query("pageNum") int pageNum, @Query("token") String token, @Header("auth") String auth);//获取豆和点卷记录

    /**
     * Fuzzy app search returning a DataSet; searchValue is URL-encoded as a query value.
     */
    @GET("api/app/search")
    Call<DataSet<FuzzySearchInfo>> searchApps(@Query("searchValue") String searchValue);//获取模糊搜索-应用

    /**
     * The id is a String path segment and is URL-encoded. getAppDetailWithDevice reaches the same
     * path with extra device fields.
     */
    @GET("api/app/get/{id}")
    Call<DataObject<AppDetailInfo>> getAppDetail(@Path("id") String id, @Query("outsideFlag") int outsideFlag, @Query("userId") long userId);//获取APP详情

    /**
     * Same endpoint as getAppDetail plus device identifiers, installed packageNames, apiLevel and
     * a caller-supplied timestamp, all sent as query values.
     */
    @GET("api/app/get/{id}")
    Call<DataObject<AppDetailInfo>> getAppDetailWithDevice(@Path("id") String id, @Query("outsideFlag") int outsideFlag, @Query("userId") long userId, @Query("ip") String ip, @Query("phoneImei") String phoneImei, @Query("macAddress") String macAddress, @Query("phoneModel") String phoneModel, @Query("packageNames") String packageNames, @Query("apiLevel") int apiLevel, @Query("timestamp") long timestamp);//获取APP详情

    /**
     * ids is one form value; how it separates several ids is decided by the caller and server.
     */
    @FormUrlEncoded
    @POST("api/task/record/batchDelete")
    Call<DataObject> deleteTaskRecords(@Field("ids") String ids, @Field("userId") long userId, @Field("token") String token, @Header("auth") String auth);//批量删除任务记录

    /**
     * ids is substituted into the path, while the user id goes under the query key user_id, not
     * userId.
     */
    @POST("api/app/update/message/{ids}")
    Call<DataObject> updateMessageFlag(@Path("ids") String ids, @Query("user_id") long userId, @Query("token") String token, @Header("auth") String auth, @Query("flag") int flag);//更新消息

    // BEGIN 新栏目方法
    @GET("api/layout/ui/get")
    Call<DataObject<CommTabInfo>> getLayoutTab(@Query("uiId") String uiId, @Query("searchValue") String searchValue);//根据uiId获取分类二级列表

    /**
     * Plain paged dataList request; getCategoryList sends the identical query keys and result
     * type.
     */
    @GET("api/layout/ui/dataList")
    Call<DataObject<CommonContentEntity>> getLayoutData(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                        @Query("categoryId") String categoryId, @Query("pageNum") int pageNum);

    /**
     * Extends getLayoutData with advertisement flags isExtAdv and advType plus device identifiers
     * and a timestamp in the query.
     */
    @GET("api/layout/ui/dataList")
    Call<DataObject<CommonContentEntity>> getLayoutDataWithAdv(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                        @Query("categoryId") String categoryId, @Query("pageNum") int pageNum,
                                                               @Query("isExtAdv") int isExtAdv, @Query("advType") int advType, @Query("ip") String ip, @Query("phoneImei") String phoneImei, @Query("macAddress") String macAddress, @Query("phoneModel") String phoneModel, @Query("apiLevel") int apiLevel, @Query("timestamp")  long timestamp);//根据分类二级列表id获取列表

    /**
     * The page number is sent under externalPageNum instead of pageNum, and dataSourceId selects
     * the search source.
     */
    @GET("api/layout/ui/dataList")
    Call<DataObject<CommonContentEntity>> getLayoutSearchData(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                        @Query("categoryId") String categoryId, @Query("dataSourceId") int dataSourceId,
                                                        @Query("searchValue") String searchValue, @Query("externalPageNum") int pageNum);//根据uiId获取分类二级列表

    //修改密码接口
    @FormUrlEncoded
    @POST("api/user/update/pwd")
    Call<DataObject> changePassword(@Field("token") String token, @Header("auth") String auth, @Field("id") long id,
    @Field("oldPassword") String oldPassword,
    @Field("newPassword") String newPassword,
    @Field("confirmPassword") String confirmPassword);

    /**
     * Same path as getLayoutTab but adds categoryId and title as query values.
     */
    @GET("api/layout/ui/get")
    Call<DataObject<CommTabInfo>> getLayoutTabByTitle(@Query("uiId") String uiId, @Query("categoryId") String categoryId, @Query("title") String title);//根据uiId获取分类二级列表

    /**
     * Filters the list by modelId and searchValue instead of categoryId.
     */
    @GET("api/layout/ui/dataList")
    Call<DataObject<CommonContentEntity>> getLayoutSearchList(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                        @Query("modelId") String modelId,
                                                        @Query("searchValue") String searchValue, @Query("pageNum") int pageNum);//根据uiId获取分类二级列表

    /**
     * Same query keys as getLayoutSearchList plus userId, but the body is parsed as AppGiftEntity.
     */
    @GET("api/layout/ui/dataList")
    Call<AppGiftEntity> getLayoutGifts(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                              @Query("modelId") String modelId,
                                                              @Query("searchValue") String searchValue,
                                                              @Query("pageNum") int pageNum,@Query("userId") long userId);//根据uiId获取分类二级列表

    /**
     * Install report to a third-party channel, carrying device data, packageName, md5 and
     * timestamp without user credentials.
     */
    @GET("api/thirdparty/wandoujia/installreport")
    Call<DataObject> reportWandoujiaInstall(@Query("ip") String ip, @Query("phoneImei") String phoneImei,
                                            @Query("macAddress") String macAddress, @Query("apiLevel") int apiLevel,
                                            @Query("packageName") String packageName, @Query("md5") String md5, @Query("timestamp") long timestamp);//豌豆荚渠道上报接口


    /**
     * The first of three methods on api/task/doTask; this one sends only userId, taskCode and the
     * token.
     */
    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTaskByCode(@Query("userId") String userId, @Query("taskCode") String taskCode, @Query("token") String token, @Header("auth") String auth);//执行任务

    /**
     * Same endpoint as doTaskByCode with an added appId, used for app-specific tasks.
     */
    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doAppTask(@Query("userId") String userId, @Query("taskCode") String taskCode, @Query("appId") String appId, @Query("token") String token, @Header("auth") String auth);//领取应用任务


    /**
     * Same endpoint as doTaskByCode, adding the string isDoTask ahead of the other query values.
     */
    @POST("api/task/doTask")
    Call<DataObject<DoTask>> doTaskWithFlag(@Query("isDoTask") String doTask,@Query("userId") String userId, @Query("taskCode") String taskCode, @Query("token") String token, @Header("auth") String auth);//执行任务

    /**
     * isRandom is an int passed through to the server; the result parses as ShareInfo.
     */
    @GET("api/task/get")
    Call<ShareInfo> getShareTask(@Query("taskCode") String taskCode, @Query("token") String token, @Header("auth") String auth, @Query("isRandom") int isRandom);

    // BEGIN 用户信息相关方法

    @FormUrlEncoded
    @POST("api/user/register")
    Call<DataObject> registerUser(@Field("tel") String telphoneNumber, @Field("userName") String userName,
                                  @Field("password") String password, @Field("platformId") String platformId,
                                  @Field("channel") String channel, @Field("verifyCode") String verifyCode,
                                  @Field("bmChannel") String bmChannel);//注册个新用户

    // END 用户信息相关方法

    // BEGIN 文件上传相关
    @Multipart
    @POST("common/upload")
    Call<DataObject<FileUpload>> uploadFile(@Query("fileType") String fileType, @Query("token") String token, @Header("auth") String auth, @Part("\"file\"; filename=\"image\"\"") RequestBody image);//上传文件
    // END 文件上传相关

    @GET("api/activity/get")
    Call<BmBallInfo> getActivityBall(@Query("activityType") int type);//获取数据

    /**
     * taskCode is varargs, so ("a", "b") sends taskCodes=a&taskCodes=b. Calling with no codes
     * sends no taskCodes parameter.
     */
    @POST("api/task/checks")
    Call<TasksInfo> getTaskStatus(@Query("userId") String userId, @Query("token") String token,
                                  @Header("auth") String auth, @Query("taskCodes") String... taskCode);//获取任务信息

    //转转主接口

    @GET("api/switch/myMine")
    Call<DataObject<SwitchMineBean>> getSwitchMine(@Header("auth") String auth, @QueryMap Map<String, String> params);

    /**
     * Integer map values become query parameters; a null key or value makes Retrofit throw before
     * sending.
     */
    @GET("api/dict/telType/list")
    Call<DataSet<PhoneModel>> getPhoneModelList(@QueryMap Map<String, Integer> params);//手机型号

    /**
     * A POST without parameters, token or auth header; any identification must come from elsewhere
     * in the request setup.
     */
    @POST("api/user/token")
    Call<DataObject<SysUser>> getUserToken();//获取token


    /**
     * Mirrors praiseComment, but posts to the reply-praise endpoint and parses ReplyCommentInfo.
     */
    @FormUrlEncoded
    @POST("api/comment/praise/commentReplyPraise")
    Call<DataObject<ReplyCommentInfo>> praiseReply(@Field("targetId") int targetId,
                                                   @Field("userId") long userId, @Field("token") String token, @Header("auth") String auth);

    /**
     * Same path as getUnclaimedPeasList without pageSize and taskCode; the result parses as
     * ModePageReceiveRecordInfo.
     */
    @GET("api/task/record/listPage")
    Call<ModePageReceiveRecordInfo> getReceiveRecordList(@Query("userId") long userId,
                                                         @Query("isReceived") int type, @Query("pageNum") int pageNum,
                                                         @Query("token") String token, @Header("auth") String auth);

    /**
     * The leading slash resolves this path from the host root, dropping any path segment that is
     * part of the base URL.
     */
    @GET("/api/message/unreadSum")
    Call<UnReadMessageCountEntity> getUnreadCount(@Query("userId") long userId, @Query("token") String token, @Header("auth") String auth);

    /**
     * Fetches the user's own comments through a form POST rather than a GET query.
     */
    @FormUrlEncoded
    @POST("api/comment/myComment")
    Call<DataObject<CommentInfo>> getMyComments(@Field("userId") long userId, @Field("token") String token, @Header("auth") String auth, @Field("pageNum") int pageNum);

    /**
     * Same endpoint as getUserPeas plus userSwitch, which the server uses to choose between the
     * two balances.
     */
    @GET("api/user/extend/get/{userId}")
    Call<DataObject<BamenPeas>> getUserPeasBySwitch(@Path("userId") long user_id, @Query("token") String token, @Query("userSwitch") String userSwitch, @Header("auth") String auth);//根据switch获取用户豆或点卷信息

    /**
     * The new tel and its verifyCode are posted as form fields, with the user id in the path.
     */
    @FormUrlEncoded
    @POST("api/user/update/tel/{id}")
    Call<DataObject> updateTel(@Path("id") long id, @Field("token") String token, @Header("auth") String auth, @Field("tel") String tel, @Field("verifyCode") String verifyCode);//更新手机号码

    /**
     * Posts only the model name, with no token or auth header.
     */
    @FormUrlEncoded
    @POST("api/dict/telType/save")
    Call<DataObject<PostPhoneModel>> savePhoneModel(@Field("name") String name);//手机型号

    /**
     * fIds is forwarded as one form value; the user id, token and auth identify the owner.
     */
    @FormUrlEncoded
    @POST("api/giftBag/deleteGiftBags")
    Call<DeleteGiftBagsInfo> deleteGiftBags(@Field("fIds") String fIds,
                                            @Field("userId") long userId,
                                            @Field("token") String token,
                                            @Header("auth") String auth);//批量删除领取的礼包

    /**
     * Like updateMessageFlag, but userId, token and flag go in a form body instead of the query
     * string.
     */
    @FormUrlEncoded
    @POST("api/message/log/update/{ids}")
    Call<DataObject> updateMessageLog(@Path("ids") String ids, @Field("userId") long userId, @Field("token") String token, @Header("auth") String auth, @Field("flag") int flag);//更新消息

    //#####修改密码，检验验证码###########
    @GET("common/check/{telOrEmail}/{verifyCode}")
    Call<DataObject> checkVerifyCode(@Path("telOrEmail") String telOrEmail, @Path("verifyCode") String verifyCode);//校验验证码

    //#######开服列表#######
    @GET("api/layout/ui/dataList")
    Call<DataObject<CommonContentEntity>> getKaifuList(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                        @Query("kaifuDate") String kaifuDate, @Query("pageNum") int pageNum);

    //一键注册
    @FormUrlEncoded
    @POST("api/user/quickRegister")
    Call<DataObject<OnekeyRegisterEntity>> quickRegister(
            @Field("platformId") String platformId,
            @Field("channel") String channel,
            @Field("bmChannel") String bmChannel);

    //#######（网络游戏、原创游戏、单机游戏）列表#######
    @GET("api/layout/ui/dataList")
    Call<DataObject<CommonContentEntity>> getAppTypeList(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                       @Query("categoryId") String categoryId,
                                                       @Query("appType") String appType,
                                                       @Query("pageNum") int pageNum);

    //#########红包############
    @FormUrlEncoded
    @POST("api/task/check")
    Call<RedPacketInfo> checkRedPacket(@Field("userId") String userId, @Field("taskCode") String taskCode, @Field("token") String token, @Header("auth") String auth);

    /**
     * The auth header is explicit, and the remaining filters come from the map as query
     * parameters.
     */
    @GET("api/userInvitation/friendsList")
    Call<ModelPageInfo<BuddyBean>> getFriendsList(@Header("auth") String auth, @QueryMap Map<String, String> params);

    /**
     * Hits the same doTask endpoint with only userId and taskCode, no credentials, and parses
     * RedPacketInfo.
     */
    @POST("api/task/doTask")
    Call<RedPacketInfo> runRedPacketTask(@Query("userId") String userId, @Query("taskCode") String taskCode);

    //##########启动导航栏###########
    @GET("api/layout/ui/navigationBar")
    Call<HomeTabConfig> getNavigationBar();

    //##   taptap信息展示不感兴趣
    @FormUrlEncoded
    @POST("/api/layout/ui/taptap/notInterested")
    Call<TapTapUnLikeEntity> dismissTapTap(@Field("appId") int appId, @Field("userId") long user_id, @Field("token") String token, @Header("auth") String auth);

    /**
     * The email and its verifyCode are posted as form fields, with the user id in the path.
     */
    @FormUrlEncoded
    @POST("api/user/update/email/{id}")
    Call<DataObject> updateEmail(@Path("id") long id, @Field("token") String token, @Header("auth") String auth, @Field("email") String email, @Field("verifyCode") String verifyCode);//更新邮箱号码

    /**
     * The lookup value becomes a URL-encoded path segment, so characters such as "@" or "+" are
     * escaped.
     */
    @GET("api/user/nameOrTel/{nameOrTel}")
    Call<DataObject<SysUser>> getUserByNameOrTel(@Path("nameOrTel") String nameOrTel);//通过用户名或电话获取用户信息

    /**
     * type is sent as a query value beside the path value to select which check the server runs.
     */
    @GET("api/user/check/{nameOrTel}")
    Call<DataObject> checkUserExists(@Path("nameOrTel") String nameOrTel, @Query("type") String type);//检查用户是否规范

    /**
     * Identical query keys and result type to getLayoutData, so the two requests are
     * indistinguishable on the wire.
     */
    @GET("api/layout/ui/dataList")
    Call<DataObject<CommonContentEntity>> getCategoryList(@Query("uiId") String uiId,//根据分类二级列表id获取列表
                                                       @Query("categoryId") String categoryId, @Query("pageNum") int pageNum);

    //#############发送邮箱验证码############
    @GET("common/send2Email")
    Call<DataObject> sendEmailCode(@Query("email") String email);

    //##############获取第三方H5游戏url##############
    @GET("common/getGameUrl")
    Call<DataObject<H5Url>> getH5GameUrl(@Query("url")String url,
                                           @Query("out_id") String userId,
                                           @Query("username") String userName,
                                           @Query("avatar") String userIcon);

    //##############获取广告开关接口###################
    @POST("api/layout/ui/peacock")
    Call<AdvOpen> getAdvOpen();

    //##############获取分享好友数量####################
    @GET("api/userInvitation/friendsCount")
    Call<FriendBean> getFriendsCount(@Header("auth") String auth, @QueryMap Map<String, String> params);

    //################获取邀请链接接口###################
    @GET("api/userInvitation/getUrl")
    Call<InvitingBean> getInvitingUrl(@Header("auth") String auth, @QueryMap Map<String, String> params);

    //#########################################
    @GET("api/version/checkAppVersion")
    Call<UpdateVersion> checkAppVersion(@Query("packageName")String packageName, @Query("channel") String channel, @Query("versionNo") int versionNo);
    //#########################################
    @GET("api/userInvitation/count")
    Call<DataObject> getInvitationCount();
    //##############################

    @GET("common/send2Mobile/{tel}")
    Call<DataObject> sendSmsCode(@Path("tel") String tel);//发送手机短信

    /**
     * Binding uses a GET: the user id goes in the path and pushClientId in the query string.
     */
    @GET("api/user/getui/{id}")
    Call<DataObject> bindPushClient(@Path("id") String user_id, @Query("pushClientId") String pushClientId);//绑定推送

    /**
     * Fetches template data by uiCode alone, with no user credentials attached.
     */
    @GET("api/layout/ui/templateData")
    Call<CheckPermissionPageData> getPermissionTemplate(@Query("uiCode") String uiCode);//获取模板数据
}
