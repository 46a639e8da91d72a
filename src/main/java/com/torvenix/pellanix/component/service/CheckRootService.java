/*
 * Runs a root check on request over the default EventBus, with only one check running at a time. A
 * CheckControl event with onOrOff set starts a CheckRootTask. The task copies a checker asset into
 * the app files directory, starts it through the native bridge and polls for the result once a
 * second. While a task runs, the idle flag is false and repeat requests only re-post the running
 * status. When the task finishes, the root result and the permission-settings check are posted
 * together in one PermissionCheckerMessage.
 */
package com.torvenix.pellanix.component.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.annotation.Nullable;

import com.torvenix.pellanix.business.BmRootCheckNative;
import com.torvenix.pellanix.data.eventbus.CheckControl;
import com.torvenix.pellanix.data.eventbus.CheckRootStatus;
import com.torvenix.pellanix.data.eventbus.PermissionCheckerMessage;
import com.torvenix.pellanix.util.FileUtils;
import com.torvenix.pellanix.util.PermissionSettingsUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CheckRootService extends Service {

    private static final int DEFAULT_FLAG = 1;

    private AssetManager assetManager;
    private String filesPath;
    private boolean idle = true;
    private CheckRootTask checkTask;
    public static final int STATUS_OK = 1;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        assetManager = getAssets();
        filesPath = getFilesDir().getPath();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (checkTask != null) {
            checkTask.cancel(true);
            checkTask = null;
        }
    }

    @Subscribe
    public void onEvent(CheckControl control) {
        // Events with onOrOff false are ignored, so this handler can only start a check and never
        // stop one.
        if (control.onOrOff) {
            //防止重复执行
            if (!idle) {
                // A check is already in flight, so the caller gets the running status again and
                // waits for that task's PermissionCheckerMessage.
                EventBus.getDefault().post(new CheckRootStatus(STATUS_OK));
            } else {
                checkTask = new CheckRootTask(this);
                checkTask.execute();
            }
        }
    }

    class CheckRootTask extends AsyncTask<Void, Void, Integer> {
        private Context context;
        public CheckRootTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            EventBus.getDefault().post(new CheckRootStatus(STATUS_OK));
            // idle is cleared here, on the main thread before doInBackground, and set again only
            // in onPostExecute.
            idle = false;

            //轮询次数上限，每次间隔1秒
            remainingRetries = 30;

        }
        private int remainingRetries;

        @Override
        protected Integer doInBackground(Void... voids) {
            int result = -1;
            try {
                // Uses checker5 on API 21 and up and checker4 below; either one is written under
                // the same name, checker, in filesPath, the directory later passed to startSu.
                String checker = Build.VERSION.SDK_INT >= 21 ? "checker5" : "checker4";
                FileUtils.copyAssetToDir(checker, assetManager, filesPath, "checker");
                // Polling happens only when startSu returns 0; any other return leaves result at
                // -1.
                if (BmRootCheckNative.startSu(filesPath) == 0) {
                    result = -1;
                    // At most 30 polls with a 1 s sleep after each, so a check gives up after
                    // about 30 seconds. The loop ends early once a value other than -1 arrives or
                    // the task is cancelled.
                    while (remainingRetries > 0 && result == -1 && !isCancelled()) {
                        result = BmRootCheckNative.getResult();
                        // The sleep comes after getResult, so even an answer on the first poll
                        // costs one second.
                        SystemClock.sleep(1000);
                        --remainingRetries;
                    }
                }
            } catch (Exception e) {
                // A failed copy or native call is reported the same way as no answer, as -1.
                result = -1;
            }
            return result;
        }


        @Override
        protected void onPostExecute(Integer s) {
            idle = true;
            // Only a result of exactly 1 counts as root granted; -1 from a timeout or failure, and
            // any other value, count as not granted.
            EventBus.getDefault().post(new PermissionCheckerMessage(s.intValue() == 1, PermissionSettingsUtil.checkPermissionSettings(context)));
        }
    }
}
