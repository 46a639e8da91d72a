/*
 * Keeps one process-wide in-memory map of AppInfo download records, keyed by download URL, and
 * keeps it in step with the download manager's database and the files on disk. The map is loaded
 * lazily: the first call to getCache fills it from the records the DownloadManager returns, and
 * every lookup and update goes through getCache. The DownloadManager is also fetched lazily, using
 * the stored context, so setContext has to run first. Deleting a record removes its database task,
 * then resets its state, drops the map entry, deletes its files and posts a sticky event.
 */
package com.torvenix.downframework.data;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.http.HttpHandler.State;
import com.torvenix.downframework.android.event.AppInfoEvent;
import com.torvenix.downframework.callback.DownloadListener;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.DownloadCallback;
import com.torvenix.downframework.manager.DownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.util.FileUtil;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.NetworkUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * APP 数据
 */
public class AppCache {
    /**
     * Stays null until getCache builds it. After that the same map instance is returned and
     * changed in place.
     */
    private static ConcurrentHashMap<String, AppInfo> cache;//缓存
    private static DownloadManager downloader;//下载管理
    private static Context context;//上下文

    private AppCache() {
    } // 无法实例化对象

    /**
     * Only stores the reference. It is read when the downloader is first fetched and by
     * resumeDownload's network check.
     */
    public static void setContext(Context context) {
        AppCache.context = context;
    }

    //根据url获取appinfo
    public static AppInfo getAppInfo(String url) {
        // Returns null when the URL is not a key. The first call can trigger the lazy load.
        final AppInfo object = AppCache.getCache().get(url);
        return object;
    }

    //是否已缓存
    public static boolean isCached(String url) {
        // A null or empty URL returns false without touching the map, so it never triggers the
        // load.
        boolean isNull = TextUtils.isEmpty(url);
        return (isNull) ? false : AppCache.getCache().containsKey(url);
    }

    /**
     * Sets the int state on the cached instance, which may be a different object from the
     * caller's. Does nothing for unknown URLs.
     */
    public static void updateState(String url, int status) {
        if (isCached(url)) {
            getAppInfo(url).setState(status);
        }
    }

    public static Map<String, AppInfo> getCache() {
        // 如果已经存在了,就直接返回
        if (cache == null) {
            LogUtil.logDebug("tg", "缓存数据为空");
            LogUtil.logInfo(AppCache.class, "AppCache 正在初始化");
            cache = new ConcurrentHashMap<String, AppInfo>();
            if (downloader == null) {
                downloader = BMDownloadService.getDownloadManager(context);
            }
            List<AppInfo> appinfoList = downloader.getAppInfos();
            LogUtil.logDebug("tg", "缓存数据的大小:" + appinfoList.size());
            for (AppInfo info : appinfoList) {
                if (info.getDownloadUrl() != null) {
                    LogUtil.logDebug("tg", "缓存链接:" + info.getDownloadUrl() + ":" + info.getAppname() + ":" + info.getGameSize());
                    cache.put(info.getDownloadUrl() + "", info);
                }
            }
        }
        return cache;
    }

    /**
     * 删除 appInfo
     *
     * @param info
     */
    public static void deleteAppInfo(AppInfo info) {
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            return;
        }
        if (!isCached(info.getDownloadUrl())) {
            return;
        }
        long startTime = System.currentTimeMillis();
        LogUtil.logDebug(AppCache.class, "删除前  ：  " + startTime);

        try {
            if (downloader == null) {
                downloader = BMDownloadService.getDownloadManager(context);
            }
            if (downloader.findByUrl(info.getDownloadUrl()) != null) {
                downloader.removeTask(info);
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            LogUtil.logDebug("tg", "数据库删除失败:" + e.toString());
            e.printStackTrace();
            // A database failure returns here, before the cache and files are touched, so the
            // entry stays cached with its old state.
            return;
        }

        // 重置为初始状态
        updateState(info.getDownloadUrl(), -1);
        //从缓存 中删除
        getCache().remove(info.getDownloadUrl());
        //删除 临时文件 和 安装包文件
        FileUtil.deleteFileAndTemp(info.getApksavedpath());
        // The state is reset to -1 before the map entry is removed, because updateState only acts
        // on cached URLs and would do nothing after removal. The event is sticky, so a subscriber
        // that registers later still receives the last one.
        EventBus.getDefault().postSticky(new AppInfoEvent(info));
        long endTime = System.currentTimeMillis();
        LogUtil.logDebug(AppCache.class, "删除后  ：  " + endTime);
        LogUtil.logDebug(AppCache.class, "删除耗时 ：  " + (endTime - startTime));
    }

    /**
     * 删除 appInfo，但保留缓存条目
     *
     * @param info
     */
    public static void deleteAppInfoKeepFile(AppInfo info) {
        // Runs the same checks and database removal as deleteAppInfo and also deletes the files.
        // The entry stays in the map with state -1, and no event is posted.
        if (info == null || TextUtils.isEmpty(info.getDownloadUrl())) {
            return;
        }
        if (!isCached(info.getDownloadUrl())) {
            return;
        }
        LogUtil.logDebug(AppCache.class, "删除前  ：  " + System.currentTimeMillis());
        try {
            if (downloader == null) {
                downloader = BMDownloadService.getDownloadManager(context);
            }
            if (downloader.findByUrl(info.getDownloadUrl()) != null)

                downloader.removeTask(info);
        } catch (com.lidroid.xutils.exception.DbException e) {
            LogUtil.logDebug("tg", "数据库删除失败:" + e.toString());
            e.printStackTrace();
            return;
        }
        updateState(info.getDownloadUrl(), -1);
        FileUtil.deleteFileAndTemp(info.getApksavedpath());
    }

    public static AppInfo cacheAppInfo(AppInfo appInfo) {

        // Overwrites any entry for the URL. Returns the replaced entry, or null both when there
        // was none and when the input is rejected.
        if (appInfo == null || appInfo.getDownloadUrl() == null) {
            LogUtil.logError(AppCache.class, "appInfo == null || appInfo.getUrl()==null");
            return null;
        }
        final AppInfo object = AppCache.getCache().put(appInfo.getDownloadUrl(), appInfo);
        return object;

    }

    //重新下载
    public static AppInfo refreshAppInfo(AppInfo appInfo) {
        // The listener's callbacks do nothing. A DbException is only printed, and the same appInfo
        // is returned either way.
        try {
            if (downloader == null) {
                downloader = BMDownloadService.getDownloadManager(context);
            }
            downloader.redownloadTask(appInfo, new DownloadCallback(new DownloadListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onProgress(int progress) {
                }

                @Override
                public void onFailure(int errorCode) {
                }
            }, appInfo));
        } catch (com.lidroid.xutils.exception.DbException dbException) {
            dbException.printStackTrace();
        }
        return appInfo;
    }

    /***
     * 恢复下载状态
     *
     * @param appInfo
     * @return
     */
    public static AppInfo resumeDownload(AppInfo appInfo) {
        // Caches an unknown record first, so the lookup below finds an entry.
        if (!isCached(appInfo.getDownloadUrl())) {
            cacheAppInfo(appInfo);
        }
        AppInfo target = AppCache.getAppInfo(appInfo.getDownloadUrl());
        //正在下载 ,转为暂停状态
        if (target.getState() == State.LOADING.value()) {
            LogUtil.logDebug("gg", "正在下载，转停止状态:");
            target.setDownloadState(State.CANCELLED);
            target.setState(State.CANCELLED.value());
            LogUtil.logDebug(AppCache.class, appInfo.getDownloadUrl() + " status = " + target.getState());
            //暂停下载,或 下载失败,转下载状态
        } else if (target.getState() == State.CANCELLED.value() || target.getState() == State.FAILURE.value()) {
            LogUtil.logDebug("gg", "已经停止，转下载状态 :" + target.getState());
            if (!NetworkUtil.isNetworkAvailable(context)) {
                target.setDownloadState(State.FAILURE);
                target.setState(State.FAILURE.value());
            } else {
                target.setDownloadState(State.LOADING);
                target.setState(State.LOADING.value());
            }
            LogUtil.logDebug(AppCache.class, appInfo.getDownloadUrl() + " status =" + target.getState());
        }
        return target;
    }

    /***
     * 更新数据库中的 appInfo
     *
     * @param appInfo
     */
    public static void updateAppInfoInDb(AppInfo appInfo) {
        // Writes through the DbUtils from DownloadManager.getDownloader and leaves the in-memory
        // map alone. A DbException is only printed.
        com.lidroid.xutils.DbUtils dbManager = DownloadManager.getDownloader();
        try {
            dbManager.saveOrUpdate(appInfo);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    /***
     * 更新缓存中最新的下载连接
     *
     * @param appInfo
     */
    public static void updateCachedDownloadUrl(AppInfo appInfo) {
        // Does the same saveOrUpdate as updateAppInfoInDb, plus logging. The in-memory map is not
        // re-keyed here.
        com.lidroid.xutils.DbUtils dbManager = DownloadManager.getDownloader();
        try {
            LogUtil.logDebug("tg", "缓存中更新的下载链接:" + appInfo.getDownloadUrl());
            dbManager.saveOrUpdate(appInfo);
        } catch (com.lidroid.xutils.exception.DbException e) {
            LogUtil.logDebug("tg", "缓存中更新的下载链接失败:" + appInfo.getDownloadUrl() + ":" + e.toString());
            e.printStackTrace();
        }

    }
}
