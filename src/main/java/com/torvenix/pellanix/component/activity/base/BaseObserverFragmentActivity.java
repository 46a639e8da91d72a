/*
 * Base activity that stays registered with the default EventBus from onCreate to onDestroy. It
 * passes the data of each AppUpdateEvent and DownloadStatusEvent to hooks that do nothing unless a
 * subclass overrides them. It also makes itself the context of the MessageDispatcher singleton on
 * create and on every resume, and clears that context on destroy.
 */
package com.torvenix.pellanix.component.activity.base;

import android.os.Bundle;
import android.util.Log;

import com.torvenix.pellanix.component.interfaces.SendPoint;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.downframework.android.event.AppUpdateEvent;
import com.torvenix.downframework.android.event.DownloadStatusEvent;
import com.torvenix.downframework.manager.MessageDispatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseObserverFragmentActivity extends BamenActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听与游戏下载相关的事件
        EventBus.getDefault().register(this);
        MessageDispatcher.getInstance().setCallback(SendPoint.getInstance());
        MessageDispatcher.getInstance().setContext(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on resume so that, after another activity has taken the dispatcher's context,
        // the activity now in front is the one the dispatcher uses again.
        MessageDispatcher.getInstance().setContext(this);
    }

    @Subscribe
    public void onEvent(AppUpdateEvent downloadEvent) {
        Log.i("janus_test", "onEvent: fragmentActivity");
        handleFragmentEvent(downloadEvent.data);
    }

    /**
     * onEvent ignores the returned int; the default 0 only satisfies the signature.
     */
    public int handleFragmentEvent(Object object) {
        return 0;
    }

    @Subscribe
    public void onEvent(DownloadStatusEvent downloadEvent) {
        handleDownloadEvent(downloadEvent.data);
    }

    public void handleDownloadEvent(Object subject) {
    }


    public void handleOtherEvent(Object subject) {
    }

    @Override
    public void onDestroy() {
        //注销监听与游戏下载相关的事件
        EventBus.getDefault().unregister(this);
        super.onDestroy();
        LogUtil.error("BaseObserverFragmentActivity","onDestroy");
        MessageDispatcher.getInstance().clearContext(this);
    }
}
