/*
 * Handles callbacks from the push SDK's GTIntentService. A new client id is posted as a PushInfo
 * on the default EventBus and stored in the pushClientId preference, which LoginService reads when
 * it reports the id for a user. Each transmitted payload is parsed from JSON into a NoticeEntity
 * and saved as an unread MessageInfo row. It is then shown as a custom notification that opens
 * either the app's launch entry or MsgDetailActivity, depending on the isAppExit preference. The
 * other callbacks only log.
 */
package com.torvenix.pellanix.component.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.widget.RemoteViews;

import com.apks.btgame.R;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.torvenix.pellanix.component.activity.messageCenter.MsgDetailActivity;
import com.torvenix.pellanix.data.model.appinfo.MessageInfo;
import com.torvenix.pellanix.data.model.course.PushInfo;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.downframework.util.PrefsStore;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 个推的消息回调接口服务
 */

public class PushIntentService extends GTIntentService {
    /**
     * Static, so one counter is shared by all instances and restarts at 1 with the process; it is
     * incremented before use, so the first notification gets id 2.
     */
    private static int notificationId = 1;   //显示通知栏时，需要唯一id

    @Override
    public void onReceiveServicePid(Context context, int i) {
        LogUtil.debug("GTIntentService", "onReceiveServicePid -> i = " + i);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {

        //获取到客户端id
        EventBus.getDefault().post(new PushInfo(clientid));
        // Kept in preferences so LoginService can read it after a later login.
        PrefsStore.putString("pushClientId", clientid);
        LogUtil.debug("GTIntentService", "onReceiveClientId -> clientid = " + clientid);
    }

    /**
     * 接收消息数据
     * @param context
     * @param message
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {

        LogUtil.error("GTIntentService", "onReceiveMessageData -> payload = " + new String(message.getPayload()));


        try {
            //后台推送的服务器端数据
            byte[] payload = message.getPayload();

            // Decoded with the platform default charset.
            String json = new String(payload);
            // The message id becomes the row key and insertOrReplace is used, so a notice resent
            // with the same id overwrites its row; the raw JSON is stored with a read flag of 0.
            NoticeEntity entiyt = new Gson().fromJson(json, NoticeEntity.class);
            // 保存到本地消息记录，未读
            DatabaseManager.getInstance().getDaoSession().getMessageInfoDao().insertOrReplace(
                    new MessageInfo((long) entiyt.getId(), entiyt.getTitle(), json, System.currentTimeMillis(), 0));

            //自定义消息通知
            showNotification(entiyt, this);
        } catch (Exception e) {
            // Any parse or database failure ends here, and the message is dropped without a
            // notification.
            Log.e("GTIntentService", "onReceiveMessageData -> err = " + e);
        }
    }

    /**
     * 接收消息是否在线
     * @param context
     * @param b
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {
        //消息在线状态
        LogUtil.error("GTIntentService", "onReceiveOnlineState -> b = " + b);
    }

    /**
     * 接收命令结果
     * @param context
     * @param gtCmdMessage
     */
    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        //命令结果
        LogUtil.error("GTIntentService", "onReceiveCommandResult -> gtCmdMessage = " + gtCmdMessage.getAction());
    }

    /**
     * 自定义消息通知栏
     *
     * @param entity
     */
    private void showNotification( NoticeEntity entity, Context context) {
        // Incremented first, so each notification gets a new id. The same value is the
        // PendingIntent request code, which with FLAG_UPDATE_CURRENT keeps each notification's
        // extras apart instead of one intent overwriting another.
        notificationId++;
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.gexin_push_notification);
        rv.setTextViewText(R.id.id_tv_notification_title, entity.getTitle());
        rv.setTextViewText(R.id.id_tv_notification_content, entity.getIntroduction());
        //配置固定格式
        Intent intent = buildLaunchIntent(context, getPackageName(), entity);

        Resources r = context.getResources();
        @SuppressWarnings("deprecation")
        Notification.Builder builder = new Notification.Builder(context).setSmallIcon(R.drawable.logo)
                .setLargeIcon(((BitmapDrawable) r.getDrawable(R.drawable.logo)).getBitmap())
                .setWhen(System.currentTimeMillis()).setTicker("").setContentText("").setContent(rv).setAutoCancel(true)
                .setContentIntent(PendingIntent
                .getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        // API 16 以下没有 build()，使用 getNotification()
        Notification notification;
        if (Build.VERSION.SDK_INT >= 16) {
            // jelly bean
            notification = builder.build();
        } else {
            notification = builder.getNotification();
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notification);// 显示通知
        // The screen is woken after notify, so the new notification is on screen.
        wakeScreen(context);
    }

    /**
     * 配置Intent
     * @param context
     * @param packageName
     * @param entity
     * @return
     */
    private Intent buildLaunchIntent(Context context, String packageName, NoticeEntity entity) {
        Intent intent;
        // Both branches put the NoticeEntity under the key messageInfo; only the launch-entry
        // branch sets task flags here.
        if (PrefsStore.getBoolean("isAppExit")) {
            //app进程已结束，通过启动入口打开应用
            LogUtil.info("GTIntentService","the app process is dead");
            PackageManager packageManager = context.getPackageManager();
            intent = packageManager.getLaunchIntentForPackage(packageName);
            // NEW_TASK is required to start an activity from a service context;
            // RESET_TASK_IF_NEEDED resets an existing task when it is brought to the front.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", entity);
            intent.putExtras(bundle);
        } else{//app进程仍在，直接打开消息详情
            LogUtil.info("GTIntentService","the app process is alive");
            intent = new Intent(context,MsgDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo",entity);
            intent.putExtras(bundle);
        }
        return intent;
    }

    /**
     * 收到消息时点亮屏幕
     * @param context
     */
    private void wakeScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; the lock is released at once, so
        // the screen then follows its normal timeout.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK |
                PowerManager.ACQUIRE_CAUSES_WAKEUP, "bright");
        wl.acquire();
        wl.release();
    }


}
