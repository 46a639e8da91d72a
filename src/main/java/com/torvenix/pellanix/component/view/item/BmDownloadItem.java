/*
 * A row in the download manager list that shows an app's icon, title, progress bar, size text and
 * action button, plus a collapsible panel holding delete and re-download buttons. Construction
 * only inflates the layout. Each child view is looked up the first time a method needs it and then
 * kept in its field. updateState and updateProgress use actionButton without looking it up, so
 * setButtonText or setButtonListener must run before them. A tap on the action button reaches
 * onActionClick. That method either passes the saved apk to AppLauncher.startDownloadTask,
 * sometimes after a tips dialog, or hands a resumed AppInfo to DownloadDispatcher.
 */
package com.torvenix.pellanix.component.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.api.SystemUserCache;
import com.torvenix.pellanix.component.dialog.InstallAppTipsDialog;
import com.torvenix.pellanix.component.view.DownloadBar;
import com.torvenix.pellanix.util.ImageLoader;
import com.torvenix.downframework.android.views.AppInfoButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.AppLauncher;
import com.torvenix.downframework.manager.DownloadDispatcher;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downframework.util.FileUtil;
import com.torvenix.downframework.util.LogUtil;
import com.torvenix.downframework.util.NetworkUtil;
import com.torvenix.downframework.util.PrefsStore;

/**
 * 下载管理页面子项布局
 */
public class BmDownloadItem extends LinearLayout {

    /**
     * Stored at construction and reused for image loading, button binding, the network check,
     * preferences and the dialog.
     */
    private Context context;
    private ImageView icon;
    private TextView title;
    private FrameLayout operationLayout;//删除和重新下载的父容器
    private DownloadBar progressBar;
    private AppInfoButton actionButton;
    private TextView deleteButton;
    private TextView redownloadButton;
    private ImageView arrowUp;
    private ImageView arrowDown;
    //头部布局
    private RelativeLayout headLayout;
    private TextView headButton;
    private TextView headText;

    public BmDownloadItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BmDownloadItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BmDownloadItem(Context context) {
        super(context);
        init(context);

    }

    /**
     * Only inflates item_download_manager; no child is looked up here.
     */
    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.item_download_manager, this);
    }

    /**
     * 显示头部
     */
    public void showHeader(String text, OnClickListener listener) {
        // Header views are looked up on the first call only and reused afterwards.
        if (headLayout == null) {
            headLayout = (RelativeLayout) findViewById(R.id.down_app_item_head_layout);
            headButton = (TextView) findViewById(R.id.down_app_item_header_button);
            headText = (TextView) findViewById(R.id.down_app_item_header_text);
        }
        headLayout.setVisibility(VISIBLE);
        // Only the exact text "已安装" shows the header button and attaches the listener; any other
        // text hides it. text must not be null because equals is called on it.
        if (text.equals("已安装")) {
            headButton.setVisibility(VISIBLE);
            headButton.setOnClickListener(listener);
        } else {
            headButton.setVisibility(GONE);
        }
        headText.setText(text);
    }

    public void setIcon(String imgFile) {
        if (icon == null) {
            icon = (ImageView) findViewById(R.id.item_download_list_icon);
        }

        ImageLoader.loadGlide(context, this.icon, imgFile, R.drawable.default_icon);
    }

    public void setProgressBar(int progress) {
        if (progressBar == null) {
            progressBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
        }

        // At exactly 100 the bar is hidden and the value is not pushed; any other value, e.g. 45,
        // shows the bar and sets it to 45.
        if (progress == 100) {
            progressBar.setmProgressBarVisibility(false);
        } else {
            progressBar.setmProgressBarVisibility(true);
            progressBar.setProgressBar(progress);
        }
    }

    /**
     * Set the status text of the download progressbar.
     */
    public void setRate(String text) {
        // Uses the same lazy lookup as setProgressBar, so it may be called first.
        if (progressBar == null)
            progressBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);

        progressBar.setStatus(text);
    }


    /**
     * Writes "N%" as the bar status only when progress is not 100 and the state is not 6. For
     * example, progress 30 with state 2 shows "30%", while progress 100 leaves the status
     * unchanged.
     */
    public void setRate(AppInfo appInfo) {
        int progress = appInfo.getProgress();
        int downloadState = appInfo.getState();
        if (progress != 100) {
            if (progressBar == null)
                progressBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
            if (downloadState != 6) {
                String progressPercent = progress + "%";
                progressBar.setStatus(progressPercent);
            }
        }
    }


    public void setSize(String size) {
        if (progressBar == null) {
            progressBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
        }


        progressBar.setSize(size);
    }


    public void setTitle(String title) {
        if (this.title == null) {
            this.title = (TextView) findViewById(R.id.item_download_list_title);
        }
        this.title.setText(title);
    }


    /**
     * Binds the AppInfo to the action button without attaching a click handler; setButtonListener
     * does both.
     */
    public void setButtonText(final AppInfo appInfo) {
        if (actionButton == null) {
            actionButton = (AppInfoButton) findViewById(R.id.item_download_list_action);
        }

        actionButton.bindAppInfo(context, appInfo);
    }

    /**
     * 显示或者隐藏删除和重新下载控件
     */
    public void toggleOperation() {
        if (operationLayout == null) {
            operationLayout = (FrameLayout) findViewById(R.id.item_download_opration);
            arrowUp = (ImageView) findViewById(R.id.item_arrow_up);
            arrowDown = (ImageView) findViewById(R.id.item_arrow_down);
        }
        // Each call flips the panel: a visible panel is hidden and the down arrow shown, a hidden
        // one is shown with the up arrow, so exactly one arrow is visible after every call.
        if (operationLayout.getVisibility() == View.VISIBLE) {
            operationLayout.setVisibility(View.GONE);
            arrowDown.setVisibility(View.VISIBLE);
            arrowUp.setVisibility(View.GONE);
        } else {
            operationLayout.setVisibility(View.VISIBLE);
            arrowDown.setVisibility(View.GONE);
            arrowUp.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除事件监听
     */
    public void setButtonDeleteListener(OnClickListener listener) {
        if (deleteButton == null) {
            deleteButton = (TextView) findViewById(R.id.item_download_delete);
        }

        deleteButton.setOnClickListener(listener);
    }

    /**
     * 重新下载事件监听
     */
    public void setRedownloadListener(OnClickListener listener) {
        if (redownloadButton == null) {
            redownloadButton = (TextView) findViewById(R.id.item_download_redownload);
        }

        redownloadButton.setOnClickListener(listener);
    }

    public void setButtonListener(final AppInfo info) {
        if (actionButton == null) {
            actionButton = (AppInfoButton) findViewById(R.id.item_download_list_action);
        }

        actionButton.bindAppInfo(context, info);

        // The handler keeps the AppInfo passed here, and each tap resumes from that same object.
        actionButton.setOnClickListener(view -> onActionClick(info));
    }

    /**
     * actionButton is not looked up here, so setButtonText or setButtonListener must already have
     * run.
     */
    public void updateState(AppInfo info) {
        setProgressBar(info.getProgress());
        actionButton.bindAppInfo(context, info);
        LogUtil.logDebug(this, info.getExceptionMessage() + "");
    }

    /**
     * 更新下载进度
     */
    public void updateProgress(final AppInfo info) {
        // The progress goes to the bar and to the status as "N%", and the size line shows
        // getFakeDownload over getGameSize, each formatted in megabytes.
        setProgressBar(info.getProgress());
        setRate(info.getProgress() + "%");
        setSize(String.format("%s/%s", FileUtil.formatMegabytes(info.getFakeDownload()),
                FileUtil.formatMegabytes(info.getGameSize())));
        actionButton.bindAppInfo(context, info);
    }

    private void onActionClick(AppInfo appInfo) {

        // Without a network, the bar's status and size texts are cleared, and the click handling
        // still continues.
        if (NetworkUtil.isNetworkAvailable(context) == false) {
            if (progressBar == null)
                progressBar = (DownloadBar) findViewById(R.id.item_download_list_progressbar);
            progressBar.setStatus("");
            progressBar.setSize("");
        }

        // The resumed copy is bound to the button and, in the last branch, passed to the
        // dispatcher, but the finished check below reads the original appInfo.
        AppInfo appInfo2 = AppCache.resumeDownload(appInfo);

        actionButton.bindAppInfo(context, appInfo2);

        int appStatus = appInfo.getAppstatus();
        // When isFinishedCode0 holds for the state and app status, the saved apk goes to
        // AppLauncher.startDownloadTask. The tips dialog comes first only when the stored flag is
        // false and userTaskTimes is below upLimit.
        if (DownloadStateChecker.isFinishedCode0(appInfo.getState(), appStatus)) {
            boolean isTips = PrefsStore.getBooleanFromPrefs(context, "alert_bamencoins", "gain_coins_tips");
            SystemUserCache systemUserCache = SystemUserCache.load();
            LogUtil.logInfo("downitem", "userTaskTimes: " + systemUserCache.userTaskTimes + " upLimit: " + systemUserCache.upLimit);
            if (!isTips && systemUserCache.userTaskTimes < systemUserCache.upLimit) {
                InstallAppTipsDialog dialog = new InstallAppTipsDialog(context);
                // The check box writes its state straight into the same preference the check above
                // reads, so checking it suppresses the dialog on later taps.
                dialog.getNoMoreCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        PrefsStore.putBooleanToPrefs(context, "alert_bamencoins", "gain_coins_tips", true);
                    } else {
                        PrefsStore.putBooleanToPrefs(context, "alert_bamencoins", "gain_coins_tips", false);
                    }
                });
                // Only the confirm button's handler here starts the task and then closes the
                // dialog.
                dialog.getConfirmButton().setOnClickListener(view -> {

                    AppLauncher.getInstance().startDownloadTask(context, appInfo.getApksavedpath(),
                            appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getAppid());

                    dialog.dismiss();
                });

                dialog.show();
            } else {
                AppLauncher.getInstance().startDownloadTask(context, appInfo.getApksavedpath(),
                        appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getAppid());
            }
        } else {
            DownloadDispatcher.getInstance().handleAppAction(getContext(), appInfo2);
        }
    }


    /**
     * Resumes the info from AppCache, binds it, resets its app status to 0, then dispatches it.
     */
    private void restartDownload(AppInfo info) {
        AppInfo appInfo = AppCache.resumeDownload(info);
        actionButton.bindAppInfo(context, appInfo);
        appInfo.setAppstatus(0);
        DownloadDispatcher.getInstance().handleAppAction(getContext(), appInfo);
    }

    /**
     * Drops the cached record while keeping the downloaded file, then restarts through
     * restartDownload.
     */
    private void deleteApp(AppInfo info) {
        AppCache.deleteAppInfoKeepFile(info);
        restartDownload(info);
    }
}
