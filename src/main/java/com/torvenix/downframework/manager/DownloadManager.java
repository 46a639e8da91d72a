package com.torvenix.downframework.manager;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.torvenix.downframework.android.event.AppUpdateEvent;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.util.FileUtil;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downloadframework.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 下载管理器
 */
public class DownloadManager {

    /**
     * Static and shared by every DownloadManager and by DownloadCallback; each constructor call
     * replaces it.
     */
    protected static com.b.a.b_2 downloader;
    /**
     * Also static, so the most recently constructed manager's context is the one used by
     * getDownloader and by the out-of-space toast.
     */
    private static Context context;
    private List<AppInfo> appInfos;

    private int threadCount = 3;

    public DownloadManager(Context context) {
        // 注册下载状态的数据库列转换器
        com.b.a.c.b.f.a(com.b.a.e.b_2.b_3.class, new StateConverter());
        // The converter is registered before the saved AppInfo list is loaded below. A load
        // failure is only logged, and the list then starts empty.
        this.context = context;
        downloader = com.b.a.b_2.a(context);
        try {
            appInfos = downloader.b(com.b.a.c.c.f.a(AppInfo.class));
        } catch (com.b.a.d.b_2 e) {
            com.b.a.g.d.b(e.getMessage(), e);
        }

        if (appInfos == null) {
            appInfos = new ArrayList<>();
        }
        LogUtil.logDebug("dev_test", "下载的文件个数:" + appInfos.size());
        for (int i = 0; i < appInfos.size(); i++) {
            LogUtil.logInfo("dev_test", "state: " + appInfos.get(i).getState());
        }
    }

    /**
     * Falls back to creating the downloader from the static context, which stays null until a
     * manager has been constructed.
     */
    public static com.b.a.b_2 getDownloader() {
        if (downloader == null) {
            downloader = com.b.a.b_2.a(context);
        }
        return downloader;
    }

    /**
     * 根据 downUrl 查找 下载信息
     * @param downUrl
     * @return
     */
    public AppInfo findByUrl(String downUrl) {
        // The first exact match wins, and null means none. addTask stores the trimmed URL, so look
        // up with a trimmed value.
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i).getDownloadUrl().equals(downUrl)) {
                return appInfos.get(i);
            }
        }
        return null;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    /**
     * 删除一个文件下载
     *
     * @param appInfo
     */
    public void removeTask(AppInfo appInfo) throws com.b.a.d.b_2 {
        // The handler is sent k() only while m() is false. The entry leaves the in-memory list
        // even if the database delete then fails; that failure is logged and rethrown.
        com.b.a.e.b_2<File> handler = appInfo.getHandler();
        if (    handler != null && !handler.m()) {
            handler.k();
        }
        LogUtil.logDebug("dev_test", "下载管理删除之前的个数:" + appInfos.size());
        appInfos.remove(appInfo);
        LogUtil.logDebug("dev_test", "下载管理删除之后的个数:" + appInfos.size());
        try {
            downloader.e(appInfo);

        } catch (com.b.a.d.b_2 e) {
            LogUtil.logDebug("dev_test", "下载管理器数据库删除失败:" + e.toString());
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * 增加一个文件下载
     *
     * @param appInfo
     * @return
     */
    public AppInfo addTask(AppInfo appInfo, com.b.a.e.a.d<File> downloadCallback) throws com.b.a.d.b_2 {
        // If an entry with the same id is already listed, this returns the argument unchanged and
        // starts nothing.
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i).getId() == appInfo.getId()) {
                return appInfo;
            }
        }
        // 文件名
        final String saveName = appInfo.getAppname() + ".apk";
        final String url = appInfo.getDownloadUrl().trim();
        // 启动下载,返回的 handler 用于控制 暂停/恢复
        com.b.a.c_2 httpUtils = new com.b.a.c_2();
        httpUtils.e(threadCount);
        // 删除已保存的 apk 文件，从头下载
        FileUtil.deleteFileAndTemp(appInfo.getApksavedpath());
        com.b.a.e.b_2<File> handler = httpUtils.a(
                url,
                FileUtil.defaultSaveDir + saveName,
                true,
                false,
                new TaskCallback(appInfo, downloadCallback));
        appInfo.setHandler(handler);
        // State is copied from the handler before the entry is listed and saved, so the stored row
        // starts with it.
        appInfo.setDownloadState(handler.a());
        LogUtil.logInfo("down state: " + handler.a().a());
        appInfo.setState(handler.a().a());
        appInfos.add(appInfo);
        try {
            // The stored URL is the same trimmed value the download above was started with.
            appInfo.setDownloadUrl(url);
            downloader.d(appInfo);

        } catch (com.b.a.d.b_2 e) {
            LogUtil.logDebug("dev_test", "保存数据异常" + e.toString());
        }
        // Posted even when the save above threw.
        EventBus.getDefault().postSticky(new AppUpdateEvent(appInfo));
        LogUtil.logDebug("dev_test", "保存数据库成功:" + appInfo.getDownloadUrl());
        return appInfo;
    }

    /**
     * Unlike addTask, there is no duplicate check, the saved file is kept, the entry is not added
     * to the list, and a save failure propagates to the caller.
     */
    public void redownloadTask(final AppInfo appInfo, final com.b.a.e.a.d<File> downloadCallback) throws com.b.a.d.b_2 {
        com.b.a.c_2 httpUtils = new com.b.a.c_2();
        httpUtils.e(threadCount);
        // 文件名
        final String saveName = appInfo.getAppname() + ".apk";
        // 启动下载,返回的 handler 用于控制 暂停/恢复
        com.b.a.e.b_2<File> handler = httpUtils.a(
                appInfo.getDownloadUrl(),
                FileUtil.defaultSaveDir + saveName,
                true,
                false,
                new TaskCallback(appInfo, downloadCallback));
        appInfo.setHandler(handler);
        appInfo.setDownloadState(handler.a());
        appInfo.setState(handler.a().a());
        downloader.a(appInfo);
        EventBus.getDefault().postSticky(new AppUpdateEvent(appInfo));
    }


    /**
     * Wraps the caller's callback. Each event first copies the handler's state into appInfo and
     * saves it, then forwards. The delegate therefore runs after the save, and any state it sets
     * is not persisted here.
     */
    public class TaskCallback extends com.b.a.e.a.d<File> {
        private com.b.a.e.a.d<File> delegate;
        private AppInfo appInfo;
        private TaskCallback(AppInfo appInfo, com.b.a.e.a.d<File> delegate) {
            this.delegate = delegate;
            this.appInfo = appInfo;
        }

        @Override
        public Object a() {
            return delegate == null ? null : delegate.a();
        }

        @Override
        public void b() {
            LogUtil.logDebug("dev_test", "下载管理取消:");
            com.b.a.e.b_2 handler = appInfo.getHandler();
            if (handler != null) {
                LogUtil.logDebug("dev_test", "下载取消的状态:" + handler.a().a());
                appInfo.setDownloadState(handler.a());

                appInfo.setState(handler.a().a());
            }
            try {
                downloader.a(appInfo);
            } catch (com.b.a.d.b_2 e) {
                LogUtil.logDebug("dev_test", "下载取消的保存异常:" + e.toString());
                com.b.a.g.d.b(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.b();
            }
        }

        @Override
        public void a(com.b.a.d.c_2 e, String s) {
            try {
                LogUtil.logDebug("dev_test", "下载管理异常:" + s);
                // Only this exact message text triggers the out-of-space toast.
                if (s.equals("java.io.IOException: write failed: ENOSPC (No space left on device)")) {
                    Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_SHORT).show();
                }
                com.b.a.e.b_2<File> handler = appInfo.getHandler();
                if (handler != null) {
                    appInfo.setDownloadState(handler.a());
                    appInfo.setState(handler.a().a());
                }
                downloader.a(appInfo);
            } catch (com.b.a.d.b_2 ex) {
                ex.printStackTrace();
            }
            if (delegate != null) {
                delegate.a(e, s);
            }
        }

        @Override
        public void a(long total, long current, boolean isUploading) {
            com.b.a.e.b_2 handler = appInfo.getHandler();
            LogUtil.logDebug("dev_test", "下载中—loading:");
            if (handler != null) {
                LogUtil.logDebug("dev_test", "下载中的状态:" + handler.a().a());
                appInfo.setDownloadState(handler.a());
                appInfo.setState(handler.a().a());
            }

            appInfo.setFileLength(total);
            // Game size follows the reported total length, and startDownload later compares it
            // with free storage.
            appInfo.setGameSize(total);
            appInfo.setFakeDownload(current);
            // Multiplying before dividing keeps integer precision, e.g. 512 of 2048 bytes gives
            // 25.
            int progress = total > 0 ? (int) (100L * current / total) : 0;
            appInfo.setProgress(progress);
            try {
                downloader.a(appInfo);
            } catch (com.b.a.d.b_2 e) {
                LogUtil.logDebug("dev_test", "下载中的保存异常:" + e.toString());
                com.b.a.g.d.b(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.a(total, current, isUploading);
            }
        }

        @Override
        public void c() {
            LogUtil.logDebug("dev_test", "下载管理开始:");
            com.b.a.e.b_2<File> handler = appInfo.getHandler();
            if (handler != null) {
                appInfo.setDownloadState(handler.a());
                appInfo.setState(handler.a().a());
            }
            try {
                downloader.a(appInfo);
            } catch (com.b.a.d.b_2 e) {
                com.b.a.g.d.b(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.c();
            }
        }

        @Override
        public void a(com.b.a.e.d<File> result) {
            com.b.a.e.b_2<File> handler = appInfo.getHandler();
            if (handler != null) {
                appInfo.setDownloadState(handler.a());
                appInfo.setState(handler.a().a());
            }
            try {
                downloader.a(appInfo);
            } catch (com.b.a.d.b_2 e) {
                com.b.a.g.d.b(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.a(result);
            }
        }

        public void setDelegate(com.b.a.e.a.d<File> callback) {
            this.delegate = callback;
        }

        @Override
        public void a(Object result) {
            if (delegate != null) {
                delegate.a(result);
            }
        }

    }

    /**
     * Entries with a running handler are only sent k(); all others are marked CANCELLED directly.
     * The whole list is then saved in one call.
     */
    public void cancelAllTasks() throws com.b.a.d.b_2 {
        for (AppInfo appInfo : appInfos) {
            com.b.a.e.b_2<File> handler = appInfo.getHandler();
            if (handler != null && !handler.m()) {
                // 停止下载
                handler.k();
            } else {
                if (appInfo.getState() == 2) {
                    appInfo.setDownloadState(com.b.a.e.b_2.b_3.CANCELLED);
                    appInfo.setState(com.b.a.e.b_2.b_3.CANCELLED.a());
                } else {
                    appInfo.setDownloadState(com.b.a.e.b_2.b_3.CANCELLED);
                    appInfo.setState(com.b.a.e.b_2.b_3.CANCELLED.a());
                }
            }
        }
        downloader.a(appInfos);
    }

    /**
     * Same rule for a single entry, which is saved whether or not k() was sent.
     */
    public void cancelTask(AppInfo appInfo) throws com.b.a.d.b_2 {
        com.b.a.e.b_2<File> handler = appInfo.getHandler();
        if (handler != null && !handler.m()) {
            // 停止下载
            handler.k();
            LogUtil.logDebug("dev_test", "handler不为空:");
        } else {
            LogUtil.logDebug("dev_test", "handler为空:");
            appInfo.setDownloadState(com.b.a.e.b_2.b_3.CANCELLED);
            appInfo.setState(com.b.a.e.b_2.b_3.CANCELLED.a());
        }
        downloader.a(appInfo);
    }


    /**
     * Stores the download state as an INTEGER column holding a(), read back with b_3.a(int). The
     * string form is parsed by constant name, and null stays null.
     */
    private class StateConverter implements com.b.a.c.b.e {
        @Override
        public Object a(Object fieldValue) {
            return toColumnValue((com.b.a.e.b_2.b_3) fieldValue);
        }

        @Override
        public Object b(Cursor cursor, int index) {
            return fromCursor(cursor, index);
        }

        @Override
        public Object b(String fieldStringValue) {
            return fromString(fieldStringValue);
        }

        public com.b.a.e.b_2.b_3 fromCursor(Cursor cursor, int index) {
            return com.b.a.e.b_2.b_3.a(cursor.getInt(index));
        }

        public com.b.a.e.b_2.b_3 fromString(String fieldStringValue) {
            return fieldStringValue == null ? null : com.b.a.e.b_2.b_3.valueOf(fieldStringValue);
        }

        public Object toColumnValue(com.b.a.e.b_2.b_3 value) {
            return value.a();
        }

        @Override
        public com.b.a.c.c.a_2 a() {
            return com.b.a.c.c.a_2.INTEGER;
        }
    }
}
