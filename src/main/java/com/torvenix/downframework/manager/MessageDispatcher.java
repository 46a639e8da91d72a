/*
 * Carries requests from any thread to one Handler, which turns each message code into an action: 0
 * and 1 post sticky update and status events, 3 launches the app, 4 and 6 start a point check, and
 * 7 shows a toast. The singleton holds one shared context and one AppActionListener that the
 * handled messages use. Messages with a null payload, and codes 2, 5 and any others, do nothing.
 */
package com.torvenix.downframework.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.torvenix.downframework.android.listener.AppActionListener;
import com.torvenix.downframework.android.event.AppUpdateEvent;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.LogUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息分发处理器
 */
public class MessageDispatcher {

    /**
     * Shared by all messages and read when a message is handled, not when it is sent, so callers
     * set it right before sending. clearContext by the context's owner before handling leaves the
     * cases with null.
     */
    private Context context;
    private static MessageDispatcher instance;
    /**
     * Passed only to the point check started by code 4; set through setCallback.
     */
    AppActionListener callback;

    private MessageDispatcher() {
    }

    public static MessageDispatcher getInstance() {

        if (instance == null) {
            instance = new MessageDispatcher();
        }
        return instance;

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Clears only when the stored context is the same object, so an owner going away does not wipe
     * a context set by someone else.
     */
    public void clearContext(Context owner) {
        if (this.context == owner) {
            this.context = null;
        }
    }

    public void setCallback(AppActionListener callback) {
        this.callback = callback;
    }


    /**
     * Built without a Looper argument, so it uses the looper of the thread that first calls
     * getInstance, and every message is handled on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new AppUpdateEvent(msg.obj));
                    }
                    break;
                case 1:
                    if (msg.obj != null) {
                        EventBus.getDefault().postSticky(new DownloadStatusEvent(msg.obj));
                    }
                    break;

                case 3: // 启动应用
                    if (msg.obj != null) {
                        AppInfo appInfoParam = (AppInfo) msg.obj;
                        // Codes 3 and 7 look the entry up again in AppCache by download URL, so
                        // they act on the cached entry rather than on the object sent.
                        AppInfo appInfo = AppCache.getAppInfo(appInfoParam.getDownloadUrl());
                        LogUtil.logError("dev_test", "Constants.MessageStatus.APP_START" + appInfo);
                        AppLauncher.getInstance().launchApp(context, appInfo.getAppid(), appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getRunMinute());
                    }
                    break;

                case 4:
                    if (msg.obj != null) {
                        final AppInfo appInfo = (AppInfo) msg.obj;
                        LogUtil.logError("dev_test", "Appinfo is : " + appInfo.toString());
                        PointChecker.getInstance().startPointCheckWithListener(context, appInfo, callback);
                    }
                    break;
                case 6:// 应用已启动
                    if (msg.obj != null) {
                        AppInfo appInfo = (AppInfo) msg.obj;
                        PointChecker.getInstance().startPointCheck(context, appInfo);
                    }
                    break;
                case 7:// 消息提示
                    if (msg.obj != null) {
                        AppInfo appInfoParam = (AppInfo) msg.obj;
                        AppInfo appInfo = AppCache.getAppInfo(appInfoParam.getDownloadUrl());
                        Toast.makeText(context, String.format("%s……", appInfo.getToastMessage()), Toast.LENGTH_LONG).show();
                    }
                    break;
                default:
                    break;
            }
            // Returning false also lets the Handler's own handleMessage run, which does nothing
            // here.
            return false;
        }
    });

    public Handler getHandler() {
        return handler;
    }

    /**
     * A fresh Message is queued, so the action runs later on the handler's thread and this method
     * returns at once.
     */
    public void sendMessage2(int what, Object obj) {
        Message message = new Message();
        message.what = what;
        message.obj = obj;
        getHandler().sendMessage(message);
    }
}
