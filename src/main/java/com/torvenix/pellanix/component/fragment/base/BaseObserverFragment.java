/*
 * Fragment base that relays download-framework events from EventBus to subclass hooks on the
 * thread that created the fragment. Each onEvent wraps the event's data in a Message of its own
 * kind and sends it to messageHandler, whose callback calls handleEvent, handleProgressMessage or
 * handleStateMessage. All three kinds share one queue, so they are handled in the order they were
 * sent. EventBus registration and MessageDispatcher setup happen in onCreate and are undone in
 * onDestroy.
 */
package com.torvenix.pellanix.component.fragment.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torvenix.pellanix.component.interfaces.SendPoint;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.android.event.AppUpdateEvent;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.manager.MessageDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 下载状态监听的基类fragment
 */

public abstract class BaseObserverFragment extends BamenFragment {

    private static final int MSG_DOWNLOAD_EVENT = 1;

    private static final int MSG_PROGRESS_EVENT = 2;

    private static final int MSG_STATE_EVENT = 3;

    /**
     * Built without a Looper argument, so it uses the looper of the thread creating the fragment;
     * messages with a null obj are dropped, and returning false lets Handler.handleMessage run as
     * well.
     */
    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_DOWNLOAD_EVENT:
                    if (msg.obj != null) {
                        handleEvent(msg.obj);
                    }
                    break;
                case MSG_PROGRESS_EVENT:
                    if (msg.obj != null) {
                        handleProgressMessage(msg.obj);
                    }
                    break;
                case MSG_STATE_EVENT:
                    if (msg.obj != null) {
                        handleStateMessage(msg.obj);
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity, set earlier in onAttach, is already non-null when handed to MessageDispatcher
        // below.
        EventBus.getDefault().register(this);

        MessageDispatcher.getInstance().setContext(activity);
        MessageDispatcher.getInstance().setCallback(SendPoint.getInstance());
    }

    @Subscribe
    public void onEvent(AppUpdateEvent event) {
        Log.i("morgan_test", "onEvent: fragment");
        Object eventMsg = event.data;
        Message message = new Message();
        message.what = MSG_DOWNLOAD_EVENT;
        message.obj = eventMsg;
        messageHandler.sendMessage(message);
    }

    /**
     * Default hooks do nothing and subclasses override the ones they need; the int returned here
     * is ignored by messageHandler.
     */
    public int handleEvent(Object object) {
        return 0;
    }

    public void handleProgressMessage(Object object) {

    }

    public void handleStateMessage(Object object) {

    }

    @Subscribe
    public void onEvent(DownloadStatusEvent event) {
        Message message = new Message();
        message.what = MSG_PROGRESS_EVENT;
        message.obj = event.data;
        messageHandler.sendMessage(message);
    }

    @Subscribe
    public void onEvent(AppInfoEvent event) {
        Message message = new Message();
        message.what = MSG_STATE_EVENT;
        message.obj = event.data;
        messageHandler.sendMessage(message);
    }

    @Override
    public void onDestroy() {
        // Unregistering first stops new events from reaching messageHandler once destruction
        // begins; messages already queued are still delivered afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        LogUtil.error("BaseObserverFragment", "onDestroy");
        MessageDispatcher.getInstance().clearContext(activity);
    }
}
