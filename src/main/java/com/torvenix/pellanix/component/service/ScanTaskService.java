/*
 * Reports finished downloads to the server as tasks. A background TaskPollThread reads the
 * download records every 2 seconds. In each round it posts at most one record of the cached user
 * whose status is 0 and whose finish time is at least experienceTime seconds old, then deletes it.
 * taskEventBus delivers that record to sendToServer, which calls doTask on the client, and the
 * DoTask reply updates the task counters in SystemUserCache. goLogin opens LoginActivity for a
 * LoginInfo, at most once every 2 seconds.
 */
package com.torvenix.pellanix.component.service;

import android.content.Intent;

import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.user.LoginActivity;
import com.torvenix.pellanix.component.service.base.BaseService;
import com.torvenix.pellanix.data.model.appinfo.DoTask;
import com.torvenix.pellanix.data.model.userinfo.LoginInfo;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ToastUtil;
import com.torvenix.downframework.db.DownloadRecord;
import com.torvenix.downframework.db.DownloadRecordDao;

import java.util.ConcurrentModificationException;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 轮询下载记录，满足体验时长后上报服务器完成下载任务
 */
public class ScanTaskService extends BaseService {
    /**
     * Static so other classes can reach it through injectDependencies; it stays null until
     * onCreate runs.
     */
    private static EventBus taskEventBus;
    private TaskPollThread pollThread;

    /**
     * 防止多次提示登录对话框
     */
    private long lastLoginPromptTime;

    /**
     * Returns the bus made in the latest onCreate, or null before the first one.
     */
    public static EventBus injectDependencies() {
        return taskEventBus;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        taskEventBus = new EventBus();
        taskEventBus.register(this);
        pollThread = new TaskPollThread();
        pollThread.start();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 监听服务消亡
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // After unregistering, the flag is cleared and the sleep is interrupted so the thread
        // leaves its loop.
        taskEventBus.unregister(this);
        pollThread.stopPolling();
        pollThread.interrupt();
        pollThread = null;
    }

    /**
     * 核心任务轮询线程
     */
    private class TaskPollThread extends Thread {

        private boolean running = true;
        private static final int LOOP_TIMEOUT_MS = 120 * 1000;
        private DownloadRecordDao downloadManager = DownloadRecordDao.getInstance();

        TaskPollThread() {
        }

        /**
         * 停止轮询
         */
        void stopPolling() {
            running = false;
        }

        @Override
        public void run() {
            while (running) {
                try {
                    // An interrupt only cuts the sleep short; the loop ends only when running is
                    // false.
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    //empty
                }
                //从数据库取出下载记录，判断是否已经可以发送给服务器
                List<DownloadRecord> listRecord = downloadManager.loadAll();
                SystemUserCache systemUserCache = SystemUserCache.load();
                // experienceTime is in seconds, so 60 gives 60000 ms; a value of -1 is skipped
                // below.
                long loopTime = systemUserCache.experienceTime * 1000;
                if (listRecord == null) {
                    continue;
                }
                if (listRecord.size() == 0) {
                    continue;
                }

                if (SystemUserCache.load().experienceTime == -1) {
                    continue;
                }
                // Reporting stops once userTaskTimes reaches upLimit; each DoTask reply writes a
                // new userTaskTimes.
                if (systemUserCache.userTaskTimes < systemUserCache.upLimit) {
                    try {
                        // A record qualifies only if it belongs to the cached user, has status 0
                        // and finished at least loopTime ms ago. For example, a record finished at
                        // time t with experienceTime 60 qualifies from t + 60000.
                        for (DownloadRecord downloadRecord : listRecord) {
                            //算出符合计算条件的
                            if (systemUserCache.id == downloadRecord.getUserId() && downloadRecord.getStatus() == 0 && System.currentTimeMillis() - downloadRecord.getFinishTime() >= loopTime) {
                                // With EventBus's default posting thread mode, sendToServer runs
                                // on this thread before the delete below.
                                taskEventBus.post(downloadRecord);
                                //上报后移除这条记录，每轮只处理一条
                                DownloadRecordDao.getInstance().delete(downloadRecord.getAppId());
                                break;
                            }
                        }
                    } catch (ConcurrentModificationException e) {
                        //记录列表被并发修改时跳过本轮
                    }
                }

            }
        }
    }

    /**
     * 发送记录信息到服务器以算积分
     *
     * @param msg downloadRecord，记录了下载任务的具体情况；服务端验证时会用到
     */
    @Subscribe
    public void sendToServer(DownloadRecord msg) {
        LogUtil.info("scantask", "已经完成任务" + msg.getAppId() + "    " + msg.getFinishTime());

        SystemUserCache systemUserCache = SystemUserCache.load();

        // Passes taskEventBus, the bus that the doTask handler listens on.
        commonClient.doTask(taskEventBus, String.valueOf(systemUserCache.id), "download",
                String.valueOf(msg.getAppId()), systemUserCache.token, systemUserCache.auth);
    }

    /**
     * 发送的服务区的积分任务平台返回结果
     *
     * @param taskResponse 平台返回的结果内容
     */
    @Subscribe
    public void doTask(DoTask taskResponse) {
        //用户已完成的任务次数
        SystemUserCache.setUserTaskTimes(taskResponse.getUserTaskTimes());
        //未领取的记录数量
        SystemUserCache.setNotReceivedRecordNum(taskResponse.getNotReceivedRecordNum());
        LogUtil.info("scantask", "已经发送成功" + taskResponse.getAppId());
        // Only "download" is matched, and it does nothing further.
        switch (taskResponse.getTaskCode()) {
            case "download":
                break;
        }
    }

    /**
     * 接收API的过期登录失效通知
     *
     * @param loginInfo LoginInfo
     */
    @Subscribe
    public void goLogin(LoginInfo loginInfo) {
        //2秒内只跳转一次登录页
        if (System.currentTimeMillis() - lastLoginPromptTime > 2000) {
            // The timestamp is updated only when a prompt is shown, so any LoginInfo within 2 s of
            // that prompt is dropped.
            ToastUtil.showToast(this, loginInfo.msg);
            Intent loginIntent = new Intent(this, LoginActivity.class);
            // NEW_TASK is required when starting an activity from a service context.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
            lastLoginPromptTime = System.currentTimeMillis();
        }
    }
}
