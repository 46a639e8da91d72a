/*
 * Turns the outcome of one account request into a DataObjectEvent on the given EventBus, so
 * subscribers receive the result without being called directly.
 */
package com.torvenix.pellanix.util;

import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.model.DataObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 把一次账号操作的结果作为 DataObjectEvent 发到总线上。type 标明是哪种操作；
 * status：网络失败为 2，没有返回体为 -1，服务器状态为 1 时为 1，否则为 0（msg 为服务器的提示）。
 */
public class ActionResultPoster {

    public static void post(boolean responded, DataObject<?> result, EventBus eventBus, int type) {
        int status;
        String msg = null;
        // responded is checked first, so a missing response reports 2 even when result is also
        // null; only statuses 1 and 0 carry a message.
        if (!responded) {
            status = 2;
        } else if (result == null) {
            status = -1;
        } else if (result.getStatus() == 1) {
            status = 1;
            msg = result.getMsg();
        } else {
            status = 0;
            msg = result.getMsg();
        }
        eventBus.post(new DataObjectEvent(type, status, msg));
    }

    /**
     * Same as post; the arguments pass through unchanged.
     */
    public static void postResult(boolean responded, DataObject<?> result, EventBus eventBus, int type) {
        post(responded, result, eventBus, type);
    }
}
