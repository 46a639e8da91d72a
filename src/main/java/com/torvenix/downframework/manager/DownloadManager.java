/*
 * Owns the download tasks: an in-memory list of AppInfo entries loaded from the xUtils database at
 * construction, plus the HttpHandler each started download returns. addTask and redownloadTask
 * start downloads through HttpUtils and wrap the caller's callback in a TaskCallback. That wrapper
 * copies the handler's state into the entry, saves it, and only then forwards the event.
 * cancelTask, cancelAllTasks and removeTask act through the handler when one is live and otherwise
 * write CANCELLED directly. The static database handle is shared with DownloadCallback, which
 * saves through it too.
 */
package com.torvenix.downframework.manager;

import android.content.Context;
import android.database.Cursor;
import android.widget.Toast;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.db.converter.ColumnConverter;
import com.lidroid.xutils.db.converter.ColumnConverterFactory;
import com.lidroid.xutils.db.sqlite.ColumnDbType;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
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
     * Static, so every instance and DownloadCallback use the handle opened by the most recent
     * constructor.
     */
    protected static DbUtils downloader;
    /**
     * Static as well; the constructor sets it, and getDownloader and the out-of-space toast use
     * whichever context was passed last.
     */
    private static Context context;
    /**
     * Cached copies of the rows, searched by findByUrl and addTask without touching the database;
     * addTask and removeTask change it alongside the table.
     */
    private List<AppInfo> appInfos;

    /**
     * Request thread pool size given to each new HttpUtils.
     */
    private int threadCount = 3;

    public DownloadManager(Context context) {
        // 注册下载状态的数据库列转换器
        ColumnConverterFactory.registerColumnConverter(HttpHandler.State.class, new StateConverter());
        this.context = context;
        downloader = DbUtils.create(context);
        try {
            appInfos = downloader.findAll(Selector.from(AppInfo.class));
        } catch (DbException e) {
            LogUtils.e(e.getMessage(), e);
        }

        // A read failure is only logged and leaves an empty list, so the manager then starts with
        // no known tasks.
        if (appInfos == null) {
            appInfos = new ArrayList<>();
        }
        LogUtil.logDebug("dev_test", "下载的文件个数:" + appInfos.size());
        for (int i = 0; i < appInfos.size(); i++) {
            LogUtil.logInfo("dev_test", "state: " + appInfos.get(i).getState());
        }
    }

    public static DbUtils getDownloader() {
        // Opens the database with the last context given to a constructor when no handle exists
        // yet.
        if (downloader == null) {
            downloader = DbUtils.create(context);
        }
        return downloader;
    }

    /**
     * 根据 downUrl 查找 下载信息
     * @param downUrl
     * @return
     */
    public AppInfo findByUrl(String downUrl) {
        // Returns the first entry whose URL equals downUrl exactly, or null; addTask stores
        // trimmed URLs, so an untrimmed argument does not match them.
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i).getDownloadUrl().equals(downUrl)) {
                return appInfos.get(i);
            }
        }
        return null;
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    /**
     * 删除一个文件下载
     *
     * @param appInfo
     */
    public void removeTask(AppInfo appInfo) throws DbException {
        // The handler is sent cancel() only while isCancelled() is false. The entry leaves the
        // in-memory list even if the database delete then fails; that failure is logged and rethrown.
        HttpHandler<File> handler = appInfo.getHandler();
        if (    handler != null && !handler.isCancelled()) {
            handler.cancel();
        }
        LogUtil.logDebug("dev_test", "下载管理删除之前的个数:" + appInfos.size());
        appInfos.remove(appInfo);
        LogUtil.logDebug("dev_test", "下载管理删除之后的个数:" + appInfos.size());
        try {
            downloader.delete(appInfo);

        } catch (DbException e) {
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
    public AppInfo addTask(AppInfo appInfo, RequestCallBack<File> downloadCallback) throws DbException {
        // Duplicates are found by id, and the argument itself is returned, not the listed entry,
        // with no download started and nothing saved.
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i).getId() == appInfo.getId()) {
                return appInfo;
            }
        }
        // 文件名
        final String saveName = appInfo.getAppname() + ".apk";
        final String url = appInfo.getDownloadUrl().trim();
        // 启动下载,返回的 handler 用于控制 暂停/恢复
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configRequestThreadPoolSize(threadCount);
        // 删除已保存的 apk 文件，从头下载
        FileUtil.deleteFileAndTemp(appInfo.getApksavedpath());
        // The target is the default directory plus the app name and .apk, so entries sharing a
        // name share a file; resume is on and auto-rename is off in this xUtils call.
        HttpHandler<File> handler = httpUtils.download(
                url,
                FileUtil.defaultSaveDir + saveName,
                true,
                false,
                new TaskCallback(appInfo, downloadCallback));
        // The handler is stored on the entry so cancelling and the callbacks can read its state
        // later; its initial state is copied into both state fields before the entry is listed.
        appInfo.setHandler(handler);
        appInfo.setDownloadState(handler.getState());
        LogUtil.logInfo("down state: " + handler.getState().value());
        appInfo.setState(handler.getState().value());
        // The entry is listed before the save, so a failed save is only logged, and the entry
        // stays in memory and still gets the update event.
        appInfos.add(appInfo);
        try {
            // The stored URL is the same trimmed value the download above was started with.
            appInfo.setDownloadUrl(url);
            downloader.save(appInfo);

        } catch (DbException e) {
            LogUtil.logDebug("dev_test", "保存数据异常" + e.toString());
        }
        EventBus.getDefault().postSticky(new AppUpdateEvent(appInfo));
        LogUtil.logDebug("dev_test", "保存数据库成功:" + appInfo.getDownloadUrl());
        return appInfo;
    }

    public void redownloadTask(final AppInfo appInfo, final RequestCallBack<File> downloadCallback) throws DbException {
        // Unlike addTask, this checks for no duplicates, keeps any partial file, uses the URL
        // untrimmed and replaces the entry's handler; the row is saved with saveOrUpdate, and a
        // DbException reaches the caller.
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configRequestThreadPoolSize(threadCount);
        // 文件名
        final String saveName = appInfo.getAppname() + ".apk";
        // 启动下载,返回的 handler 用于控制 暂停/恢复
        HttpHandler<File> handler = httpUtils.download(
                appInfo.getDownloadUrl(),
                FileUtil.defaultSaveDir + saveName,
                true,
                false,
                new TaskCallback(appInfo, downloadCallback));
        appInfo.setHandler(handler);
        appInfo.setDownloadState(handler.getState());
        appInfo.setState(handler.getState().value());
        downloader.saveOrUpdate(appInfo);
        EventBus.getDefault().postSticky(new AppUpdateEvent(appInfo));
    }


    /**
     * Sits between HttpUtils and the caller's callback. Each event first copies the handler's
     * current state into the entry when a handler exists, saves the entry, and then forwards the
     * same event to the delegate. Save failures are logged and the delegate is still called.
     */
    public class TaskCallback extends RequestCallBack<File> {
        private RequestCallBack<File> delegate;
        private AppInfo appInfo;
        private TaskCallback(AppInfo appInfo, RequestCallBack<File> delegate) {
            this.delegate = delegate;
            this.appInfo = appInfo;
        }

        @Override
        public Object getUserTag() {
            // User tags are stored on and read from the delegate, and null is returned when there
            // is none.
            return delegate == null ? null : delegate.getUserTag();
        }

        @Override
        public void onCancelled() {
            LogUtil.logDebug("dev_test", "下载管理取消:");
            HttpHandler handler = appInfo.getHandler();
            if (handler != null) {
                LogUtil.logDebug("dev_test", "下载取消的状态:" + handler.getState().value());
                appInfo.setDownloadState(handler.getState());

                appInfo.setState(handler.getState().value());
            }
            try {
                // The state is read from the handler after cancellation, so the saved row records
                // what the handler reports at that point.
                downloader.saveOrUpdate(appInfo);
            } catch (DbException e) {
                LogUtil.logDebug("dev_test", "下载取消的保存异常:" + e.toString());
                LogUtils.e(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.onCancelled();
            }
        }

        @Override
        public void onFailure(HttpException e, String s) {
            try {
                LogUtil.logDebug("dev_test", "下载管理异常:" + s);
                // Only this exact message text triggers the out-of-space toast, shown with the
                // context last given to a constructor.
                if (s.equals("java.io.IOException: write failed: ENOSPC (No space left on device)")) {
                    Toast.makeText(context, R.string.kongjianbuzu, Toast.LENGTH_SHORT).show();
                }
                HttpHandler<File> handler = appInfo.getHandler();
                if (handler != null) {
                    appInfo.setDownloadState(handler.getState());
                    appInfo.setState(handler.getState().value());
                }
                downloader.saveOrUpdate(appInfo);
            } catch (DbException ex) {
                ex.printStackTrace();
            }
            if (delegate != null) {
                delegate.onFailure(e, s);
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            HttpHandler handler = appInfo.getHandler();
            LogUtil.logDebug("dev_test", "下载中—loading:");
            if (handler != null) {
                LogUtil.logDebug("dev_test", "下载中的状态:" + handler.getState().value());
                appInfo.setDownloadState(handler.getState());
                appInfo.setState(handler.getState().value());
            }

            // Both length fields take the server's total, which is what startDownload compares
            // against free storage. For total 4,000,000 and current 1,000,000 the progress is 25,
            // and it is 0 when total is not positive.
            appInfo.setFileLength(total);
            appInfo.setGameSize(total);
            appInfo.setFakeDownload(current);
            int progress = total > 0 ? (int) (100L * current / total) : 0;
            appInfo.setProgress(progress);
            try {
                downloader.saveOrUpdate(appInfo);
            } catch (DbException e) {
                LogUtil.logDebug("dev_test", "下载中的保存异常:" + e.toString());
                LogUtils.e(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.onLoading(total, current, isUploading);
            }
        }

        @Override
        public void onStart() {
            LogUtil.logDebug("dev_test", "下载管理开始:");
            HttpHandler<File> handler = appInfo.getHandler();
            if (handler != null) {
                appInfo.setDownloadState(handler.getState());
                appInfo.setState(handler.getState().value());
            }
            try {
                downloader.saveOrUpdate(appInfo);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.onStart();
            }
        }

        @Override
        public void onSuccess(ResponseInfo<File> result) {
            HttpHandler<File> handler = appInfo.getHandler();
            if (handler != null) {
                appInfo.setDownloadState(handler.getState());
                appInfo.setState(handler.getState().value());
            }
            try {
                // The success row is saved before DownloadCallback posts its finish event.
                downloader.saveOrUpdate(appInfo);
            } catch (DbException e) {
                LogUtils.e(e.getMessage(), e);
            }
            if (delegate != null) {
                delegate.onSuccess(result);
            }
        }

        /**
         * Replaces the delegate that later events are forwarded to; null stops forwarding.
         */
        public void setDelegate(RequestCallBack<File> callback) {
            this.delegate = callback;
        }

        @Override
        public void setUserTag(Object result) {
            if (delegate != null) {
                delegate.setUserTag(result);
            }
        }

    }

    /**
     * Entries with a running handler are only sent cancel(); all others are marked CANCELLED
     * directly. The whole list is then saved in one call.
     */
    public void cancelAllTasks() throws DbException {
        // Only entries in the in-memory list are touched and saved.
        for (AppInfo appInfo : appInfos) {
            HttpHandler<File> handler = appInfo.getHandler();
            if (handler != null && !handler.isCancelled()) {
                // 停止下载
                handler.cancel();
            } else {
                if (appInfo.getState() == 2) {
                    appInfo.setDownloadState(HttpHandler.State.CANCELLED);
                    appInfo.setState(HttpHandler.State.CANCELLED.value());
                } else {
                    appInfo.setDownloadState(HttpHandler.State.CANCELLED);
                    appInfo.setState(HttpHandler.State.CANCELLED.value());
                }
            }
        }
        downloader.saveOrUpdate(appInfos);
    }

    /**
     * Same rule for a single entry, which is saved whether or not cancel() was sent.
     */
    public void cancelTask(AppInfo appInfo) throws DbException {
        HttpHandler<File> handler = appInfo.getHandler();
        if (handler != null && !handler.isCancelled()) {
            // 停止下载
            handler.cancel();
            LogUtil.logDebug("dev_test", "handler不为空:");
        } else {
            LogUtil.logDebug("dev_test", "handler为空:");
            appInfo.setDownloadState(HttpHandler.State.CANCELLED);
            appInfo.setState(HttpHandler.State.CANCELLED.value());
        }
        downloader.saveOrUpdate(appInfo);
    }


    /**
     * Stores the download state as an INTEGER column holding value(), read back with
     * State.valueOf(int). The string form is parsed by constant name, and null stays null.
     */
    private class StateConverter implements ColumnConverter {
        @Override
        public Object fieldValue2ColumnValue(Object fieldValue) {
            return toColumnValue((HttpHandler.State) fieldValue);
        }

        @Override
        public Object getFieldValue(Cursor cursor, int index) {
            return fromCursor(cursor, index);
        }

        @Override
        public Object getFieldValue(String fieldStringValue) {
            return fromString(fieldStringValue);
        }

        public HttpHandler.State fromCursor(Cursor cursor, int index) {
            return HttpHandler.State.valueOf(cursor.getInt(index));
        }

        public HttpHandler.State fromString(String fieldStringValue) {
            return fieldStringValue == null ? null : HttpHandler.State.valueOf(fieldStringValue);
        }

        public Object toColumnValue(HttpHandler.State value) {
            return value.value();
        }

        @Override
        public ColumnDbType getColumnDbType() {
            return ColumnDbType.INTEGER;
        }
    }
}
