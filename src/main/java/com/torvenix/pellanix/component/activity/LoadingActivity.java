/*
 * Splash screen that asks the server for the app version, the home tab configuration and the
 * open-screen advertisement, then acts on the results as they arrive as event-bus events. The
 * UpdateVersion result picks the path. With no update, it checks the storage-write permission and
 * moves on to the advertisement screen or the main screen. With an update, it shows a dialog whose
 * accept button downloads an APK into the cache directory, shows the percentage through
 * ProgressHandler and opens the installer on success. The advertisement and tab results are only
 * stored in fields, and startNextActivity forwards whatever has arrived by the time it runs.
 */
package com.torvenix.pellanix.component.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.activity.base.InjectActivity;
import com.torvenix.pellanix.component.dialog.RequestPermissionDialog;
import com.torvenix.pellanix.component.fragment.UpdateInfoDialogFragment;
import com.torvenix.pellanix.data.model.HomeTabConfig;
import com.torvenix.pellanix.data.model.appinfo.AdvOpen;
import com.torvenix.pellanix.data.model.appinfo.UpdateVersion;
import com.torvenix.pellanix.data.model.messageCenter.NoticeEntity;
import com.torvenix.pellanix.util.AccountStore;
import com.torvenix.pellanix.util.ChannelUtil;
import com.torvenix.downframework.util.LogUtil;
import com.tendcloud.tenddata.TCAgent;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * EasyPermissions reports the storage request through the two callbacks below, and both of them
 * lead to startNextActivity.
 */
public class LoadingActivity extends InjectActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * Message.what value for download progress; ProgressHandler ignores any other value.
     */
    private static final int MSG_DOWNLOAD_PROGRESS = 1001;
    /**
     * Request code passed to EasyPermissions; the callbacks below do not check it.
     */
    private static final int REQUEST_CODE_PERMISSION = 10;
    private static final int REQUEST_CODE_SETTINGS = 11;
    @BindView(R.id.id_tv_activityLoading_progress)
    ProgressBar downloadProgressBar;
    @BindView(R.id.id_tv_activityLoading_percent)
    TextView downloadPercentTv;
    @BindView(R.id.id_ll_activityLoading_progressContainer)
    LinearLayout progressContainer;
    private UpdateInfoDialogFragment updateDialog;
    private ProgressHandler handler;
    private String packageName;
    private NoticeEntity messageInfo;
    /**
     * Set by the advOpen subscriber and read in startNextActivity; it stays null if that event has
     * not arrived.
     */
    AdvOpen advOpenData;
    List<HomeTabConfig> tabConfigs;
    /**
     * The same array is used both to test for the permission and to request it.
     */
    String[] requiredPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public int getLayoutId() {
        return R.layout.activity_loading;
    }

    @Override
    public void initViews() {
        handler = new ProgressHandler(this);

        SystemUserCache.load();

        handler = new ProgressHandler(this);

        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // Activity was brought to front and not created; finish this activity
            finish();
            // Returning here skips the three server requests below.
            return;
        }

        // May be null; it is forwarded unchanged to the next screen.
        messageInfo = getMessageFromIntent(getIntent());
        packageName = getPackageName();
        String versionName = ChannelUtil.getVersionName(this);
        int versionCode = ChannelUtil.getVersionCode(this);
        ChannelUtil.getChannelName(this);
        // None of these calls returns a value used here; the flow goes on only when the subscriber
        // methods below receive their events.
        commonClient.checkAppVersion(packageName, versionName, versionCode, "");
        commonClient.getHomeTabConfig();
        commonClient.advOpen();

    }


    @Subscribe
    public void advOpen(final AdvOpen advOpen) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Without content no request is made, and imageUrl keeps whatever value it had
                // before.
                if (advOpen.getContent() != null) {
                    imageUrl = advOpen.getContent().getImgUrl();
                    downloadImage(imageUrl);
                }
            }
        }).start();
        advOpenData = advOpen;

    }

    /**
     * Static, so the URL and the bytes stay available after this activity has finished.
     */
    public static String imageUrl;
    public static byte[] imageData;


    Bitmap splashBitmap;

    @SuppressLint("StaticFieldLeak")
    public void downloadImage(final String url) {
        new AsyncTask<Void, Void, byte[]>() {

            @Override
            protected byte[] doInBackground(Void... params) {
                byte[] buf = null;
                HttpURLConnection conn = null;
                try {

                    URL pictureUrl = new URL(url);
                    conn = (HttpURLConnection) pictureUrl.openConnection();
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // For error statuses getInputStream throws IOException, so those responses
                    // take the IOException branch, which returns null.
                    InputStream is = conn.getInputStream();
                    int code = conn.getResponseCode();
                    if (code == 200) {
                        byte[] temp = new byte[2048];
                        int len;
                        // read returns -1 at the end of the stream, which ends the loop.
                        while ((len = is.read(temp)) > 0) {
                            baos.write(temp, 0, len);
                        }
                        buf = baos.toByteArray();
                    } else {
                        // Other response codes leave the cached image untouched
                        return null;
                    }
                } catch (MalformedURLException e) {
                    // This branch does not return, so buf is still null and imageData is set to
                    // null below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                } finally {
                    //用完后关闭
                    if (conn != null) {
                        // The finally block runs on every path, including the early returns.
                        conn.disconnect();
                    }

                }
                imageData = buf;
                return buf;
            }

            @Override
            protected void onPostExecute(byte[] picture) {
            }
        }.execute();
    }


    @Subscribe
    public void homeTabConfigEvent(HomeTabConfig o) {
        // Replaces any earlier list; startNextActivity passes the latest one on.
        tabConfigs = o.getContent();
    }

    /**
     * Sticky, so an UpdateVersion posted before this subscriber was registered is still delivered;
     * it is removed at the end so a later registration does not receive it again.
     */
    @Subscribe(sticky = true)
    public void versionResult(final UpdateVersion versionInfo) {
        // Results for another package, or whose content names that one listed package, return
        // early and are not removed from the sticky store.
        if (!versionInfo.getPackageName().equals(packageName) ||
                versionInfo.getContent() != null && versionInfo.getContent().getPackageName().equals("com.torvenix.tools.shxgq")) {
            return;
        }
        // A failed request and a successful one without content both take the no-update path; for
        // example, a network failure goes straight to the permission check.
        if (!versionInfo.isRequestSuccess() || versionInfo.getContent() == null) {
            //不需要更新
            LogUtil.logError("autoUpdate", "无需更新  " + versionInfo.isRequestSuccess());
            checkPermissionsThenStart();
        } else {
            LogUtil.logError("autoUpdate", "需要更新  " + versionInfo.isRequestSuccess());
            showUpdateDialog(this, versionInfo.getContent());
        }
        eventBus.removeStickyEvent(versionInfo);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Paired with onPageEnd in onPause, with the page name built the same way from the channel
        // name.
        TCAgent.onPageStart(this, ChannelUtil.getChannelName(this) + "进入了加载页面");
    }

    /**
     * 检查权限
     */
    private void checkPermissionsThenStart() {
        // When the permission is already held, the next screen opens after 2000 ms; onDestroy
        // removes this pending callback.
        if (EasyPermissions.hasPermissions(this, requiredPermissions)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startNextActivity();
                }
            }, 2000);
        } else {
            // The explanation dialog comes first, and the system request is made only once it is
            // dismissed, however it is dismissed.
            RequestPermissionDialog dialog = RequestPermissionDialog.create(this);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    EasyPermissions.requestPermissions(LoadingActivity.this,
                            getString(R.string.request_auto_login_permission),
                            REQUEST_CODE_PERMISSION,
                            requiredPermissions);
                }
            });
            dialog.show();
        }
    }

    /**
     * Sysflag equal to 1 opens AdvOpenActivity with the advertisement data; any other case opens
     * MainActivity. For example, if the advOpen event has not arrived, advOpenData is null and
     * MainActivity is chosen.
     */
    private void startNextActivity() {
        // 初始化数据表
        AccountStore.initTable();
        /**
         *   1为是， 0为否
         */
        if(advOpenData != null && advOpenData.getContent() != null && advOpenData.getContent().getSysflag() == 1) {
            //第一次判断是否存在开机广告页,存在显示开机广告页不存在跳转到显示app的主界面
            if (advOpenData == null || advOpenData.getContent() == null) {
                finish();
                return;
            }
            if (advOpenData.getContent().getSysflag() == 1) {
                Intent intent = new Intent(this, AdvOpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("messageInfo", messageInfo);
                // The list must itself be Serializable for this cast to succeed; a null list
                // passes through.
                bundle.putSerializable("tabConfigs", (Serializable) tabConfigs);
                bundle.putSerializable("advOpen", advOpenData);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }else {
            Intent intent = new Intent(this, MainActivity.class);
            Log.i("janus_test", "startNext: LoadingActivity");
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageInfo", messageInfo);
            bundle.putSerializable("tabConfigs", (Serializable) tabConfigs);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        // Both branches finish this screen, so going back from the next screen does not return
        // here.
        finish();
    }


    /**
     * Created on the main thread in initViews, so handleMessage runs there and can update the
     * views sent from the download callbacks.
     */
    static class ProgressHandler extends Handler {
        private LoadingActivity activity;

        public ProgressHandler(LoadingActivity activity) {
            this.activity = activity;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_DOWNLOAD_PROGRESS) {
                activity.updateProgress(msg.obj);
            }
        }
    }

    private void updateProgress(Object progress) {
        // Does nothing when no value was given or the views have already been unbound.
        if (progress == null || downloadProgressBar == null || downloadPercentTv == null) {
            return;
        }
        // msg.obj holds a boxed Integer; 42 shows as "42%".
        int progressValue = (int) progress;
        downloadProgressBar.setProgress(progressValue);
        downloadPercentTv.setText(progressValue + "%");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.logError("autoUpdate", "onPermissionsGranted  ");
        startNextActivity();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.logError("autoUpdate", "onPermissionsDenied  ");
        // 权限被拒绝
        startNextActivity();
    }


    private void exitApp() {
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        TCAgent.onPageEnd(this, ChannelUtil.getChannelName(this) + "离开了加载页面");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the delayed start and any queued progress messages so they do not reach a
        // destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * The dialog's cancel button exits when getIsForceUpdate is "1" and otherwise continues
     * startup as if there were no update.
     */
    private void showUpdateDialog(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        updateDialog = UpdateInfoDialogFragment.newInstance(versionInfo);
        updateDialog.setListener(new UpdateInfoDialogFragment.UpdateActionListener() {
            @Override
            public void onUpdateClick(View view) {
                downloadUpdate(context, versionInfo);
            }

            @Override
            public void onCancelClick(View view) {

                LogUtil.logError("autoUpdate", "onNegativeClick");
                if (TextUtils.equals("1", versionInfo.getIsForceUpdate())) {
                    LogUtil.logError("autoUpdate", "equals");
                    updateDialog.dismiss();
                    exitApp();
                } else {
                    LogUtil.logError("autoUpdate", " ! equals");
                    updateDialog.dismiss();
                    checkPermissionsThenStart();
                }
            }
        });
        // Keeps the same fragment from being added twice.
        if (!updateDialog.isAdded()) {
            updateDialog.show(getSupportFragmentManager(), "update");
        }

    }

    /**
     * Hides the progress bar and offers a retry; cancel follows the same force-update rule as the
     * update dialog.
     */
    private void showDownloadFailedDialog(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        progressContainer.setVisibility(View.GONE);
        builder.setTitle("提示");
        builder.setMessage("下载失败，是否重新下载？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                downloadUpdate(context, versionInfo);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.equals(versionInfo.getIsForceUpdate(), "1")) {
                    exitApp();
                } else {
                    checkPermissionsThenStart();
                }
            }
        });

        builder.show();
    }


    /**
     * Each download writes to the same temp.apk in the cache directory, so a retry overwrites the
     * earlier file.
     */
    private void downloadUpdate(final Context context, final UpdateVersion.VersionInfo versionInfo) {
        progressContainer.setVisibility(View.VISIBLE);
        updateDialog.dismiss();
        net.tsz.afinal.FinalHttp finalHttp = new net.tsz.afinal.FinalHttp();
        finalHttp.download(versionInfo.getFileDownloadUrl(), context.getCacheDir().getAbsolutePath() + "/temp.apk", false, new net.tsz.afinal.http.AjaxCallBack<File>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                LogUtil.logError("download", "onFailure " + t + "          strMsg =        " + strMsg + "        errNo =     " + errorNo);
                showDownloadFailedDialog(context, versionInfo);
            }

            @Override
            public void onLoading(long total, long current) {
                //计算文件下载进度：
                Message msg = Message.obtain();
                msg.what = MSG_DOWNLOAD_PROGRESS;
                // Computed in long before the cast, so current * 100 does not overflow int; for
                // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
                msg.obj = (int) ((current * 100) / total);
                // Progress goes through the handler so the views are updated on the main thread.
                handler.sendMessage(msg);
                LogUtil.logError("download", "progress = " + current * 100 / total);
            }

            @Override
            public void onSuccess(File file) {
                super.onSuccess(file);
                //更改文件权限 644 其他用户就有可读权限
                String[] command = new String[]{
                        "chmod", "644",
                        file.getAbsolutePath()
                };
                // The process is not waited for, and a failure to start it is only printed; the
                // installer intent is sent either way.
                ProcessBuilder builder = new ProcessBuilder(command);
                try {
                    builder.start();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri uri;
                if (Build.VERSION.SDK_INT >= 24) {//通过FileProvider创建一个content类型的Uri
                    uri = FileProvider.getUriForFile(context, getPackageName() + ".FileProvider", file);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");

                startActivity(intent);
                // Finishes the splash screen once the installer has been launched.
                LoadingActivity.this.finish();
            }

        });
    }


    /**
     * Returns null when the intent has no extras; an extra of another type under this key throws
     * ClassCastException.
     */
    private NoticeEntity getMessageFromIntent(Intent intent) {
        if (intent != null && intent.getExtras() != null) {
            return (NoticeEntity) intent.getExtras().getSerializable("messageInfo");
        }
        return null;
    }

    //禁止返回键返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Consuming the back key keeps the user on this screen until it moves on by itself;
            // other keys get the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
