/*
 * Sets up the process-wide services when the app starts and keeps the Application as a static
 * singleton. attachBaseContext installs MultiDex before onCreate runs. onCreate then hands the
 * context to the stores, builds the dependency graph, and configures sharing, feedback, analytics
 * and crash handling. It also sets up two image libraries, Universal Image Loader and Fresco.
 * Memory callbacks clear Fresco caches. The built pipeline config stays reachable through a
 * getter.
 */
package com.torvenix.pellanix;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.multidex.MultiDex;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.pellanix.forum.log.AppContext;
import com.pellanix.forum.log.FrescoUtils;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.apks.btgame.R;
import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.torvenix.pellanix.db.DatabaseManager;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.util.LogUtil;
import com.torvenix.pellanix.util.ResourceHelper;
import com.torvenix.downframework.db.DownloadRecordDao;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.util.PrefsStore;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import dagger.ObjectGraph;

import java.util.HashSet;
import java.util.Set;

public class BamenApplication extends Application implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "BamenApplication";

    private ObjectGraph objectGraph;

    /**
     * Null until onCreate assigns it, so getInstance returns null if called earlier.
     */
    private static BamenApplication instance;

    /**
     * The handler that was the default when installCrashHandler ran; uncaughtException chains to
     * it.
     */
    private Thread.UncaughtExceptionHandler previousHandler;
    
    /**
     * Stays null until initForum has run initImagePipeline from onCreate.
     */
    private ImagePipelineConfig imagePipelineConfig;

    public static BamenApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.error(TAG, "Application is Create");
        AccountStore.setContext(this.getApplicationContext());
        // instance is assigned only after AccountStore has its context, so code reached from that
        // call cannot use getInstance yet.
        instance = this;
        PrefsStore.setAppContext(this);
        ResourceHelper.setResPackage(this.getPackageName());
        DownloadRecordDao.getInstance().init(this);
        // The graph is built early in onCreate, so later steps and callers can call inject.
        initObjectGraph();
        AppCache.setContext(this.getApplicationContext());
        DatabaseManager.getInstance().init(this);
        initSocialShare();
        initFeedback();

        initAnalytics();

        // Installed after analytics init, so any default handler present by then is the one
        // captured and chained.
        installCrashHandler();
        // The crash handler installed just above prints and forwards uncaught exceptions; the
        // analytics agent is told not to catch them itself.
        com.umeng.analytics.MobclickAgent.setCatchUncaughtExceptions(false);
        initImageLoader(this);
        LogUtil.setDebugEnabled(false);
        com.torvenix.downframework.util.LogUtil.setEnabled(false);
        com.uc.channelsdk.a.f.d channelConfig = new com.uc.channelsdk.a.f.d("YOUR_UC_CHANNEL_APP_KEY");
        com.uc.channelsdk.adhost.b.b_2.a(this, channelConfig);
        
        initForum();

    }

    private void initForum() {
    	AppContext.init(this);
        initImagePipeline();
        
    }

	private void initImagePipeline() {

		
		Set<RequestListener> requestListeners = new HashSet<>();
		requestListeners.add(new RequestLoggingListener());
		MemoryTrimmableRegistry memoryTrimmableRegistry =
		        NoOpMemoryTrimmableRegistry.getInstance();
				// Clears Fresco memory caches only for the three trim types checked below. A trim
				// type is matched by comparing its suggested ratio, so another type with an equal
				// ratio would also match.
				memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
				    @Override
				    public void trim(MemoryTrimType trimType) {
				        final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();
		
				        if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
				                ||
				                MemoryTrimType.OnSystemLowMemoryWhileAppInBackground
				                        .getSuggestedTrimRatio() == suggestedTrimRatio
				                ||
				                MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio()
				                        == suggestedTrimRatio) {
				            Fresco.getImagePipeline().clearMemoryCaches();
				        }
				    }
				});
				// The small-image disk cache lives under getCacheDir(), in a folder named after
				// the app. It is capped at 20 MB, 10 MB when disk space is low, and 5 MB when it
				// is very low.
				DiskCacheConfig diskCacheConfig = DiskCacheConfig.newBuilder(this)
				        .setBaseDirectoryPath(this.getCacheDir())
				        .setBaseDirectoryName(getString(R.string.app_name))
				        .setMaxCacheSize(20 * ByteConstants.MB)
				        .setMaxCacheSizeOnLowDiskSpace(10 * ByteConstants.MB)
				        .setMaxCacheSizeOnVeryLowDiskSpace(5 * ByteConstants.MB)
				        .build();
				int cpuNumber = Runtime.getRuntime().availableProcessors();
				
				
				// RGB_565 stores 2 bytes per pixel instead of 4, at the cost of alpha. Bitmap
				// memory limits come from MemoryCacheParamsSupplier, which reads the device memory
				// class from ActivityManager.
				imagePipelineConfig = ImagePipelineConfig.newBuilder(this)
				        .setDownsampleEnabled(true)
				        .setExecutorSupplier(new ExecutorSupplier(cpuNumber))
				        .setResizeAndRotateEnabledForNetwork(true)
				        .setRequestListeners(requestListeners)
				        .setBitmapMemoryCacheParamsSupplier(
				                new MemoryCacheParamsSupplier(
				                        (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)
				                )
				        ).setMemoryTrimmableRegistry(memoryTrimmableRegistry)
				        .setSmallImageDiskCacheConfig(diskCacheConfig)
				        .setBitmapsConfig(Bitmap.Config.RGB_565)
				        .build();
		
				// Fresco must be initialized before any pipeline or drawee use; onTrimMemory and
				// onLowMemory also depend on it.
				Fresco.initialize(this, imagePipelineConfig);
	}

   @Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		FrescoUtils.clearAllMemoryCaches(level);
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		FrescoUtils.trimMemoryCaches();
	}

    /**
     * Returns null before initImagePipeline has run.
     */
    public ImagePipelineConfig getImagePipelineConfig() {
        return imagePipelineConfig;
    }

    private void initAnalytics() {
        TCAgent.LOG_ON = false;
        LogUtil.info("value: btpc6");
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }
    /**
     * Universal Image Loader setup: 3 threads, a 2 MB frequency-limited memory cache, a 50 MB disk
     * cache with MD5 file names, and a 5 s connect and 30 s read timeout. LIFO order serves the
     * newest requests first.
     */
    public static void initImageLoader(Context context) {
        StorageUtils.getOwnCacheDirectory(context, "imageloader/Cache");
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator()).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024)).memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO).imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context, 5 * 1000, 30 * 1000))
                .writeDebugLogs().build();
        ImageLoader.getInstance().init(config);
    }

    /**
     * 安装全局异常捕获
     */
    private void installCrashHandler() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // From here on, every uncaught exception in the process reaches uncaughtException below.
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * The throwable is printed, then passed to the handler set before installCrashHandler, or the
     * process is ended if there was none.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, ex);
        } else {
            // With no earlier handler, the process is killed outright so it does not linger after
            // a crash.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    private void initSocialShare() {
        // The WeChat id and secret come from string resources; the other platforms take literal
        // values.
        PlatformConfig.setWeixin(getString(com.apks.btgame.R.string.wx_share_appid), getString(com.apks.btgame.R.string.wx_share_appsecret));
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
        Config.DEBUG = false;
        UMShareAPI.get(this);
    }

    private void initFeedback() {

        FeedbackAPI.init(this, "YOUR_FEEDBACK_APP_KEY");
    }

    public static BamenApplication fromContext(Context context) {
        // Throws ClassCastException if the app's Application class is not BamenApplication.
        return (BamenApplication) context.getApplicationContext();
    }

    public ObjectGraph getObjectGraph() {
        return objectGraph;
    }

    /* An method to inject the dependencies into the given object */
    public void inject(Object object) {
        // Fails if initObjectGraph has not run yet, because objectGraph is still null.
        objectGraph.inject(object);
    }

    private void initObjectGraph() {
        objectGraph = ObjectGraph.create(ObjectGraphModules.getModules(this));
        // The application injects itself, matching the injects entry declared in
        // BamenApplicationModule.
        objectGraph.inject(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can be loaded during
        // startup.
        MultiDex.install(this);
    }
}
