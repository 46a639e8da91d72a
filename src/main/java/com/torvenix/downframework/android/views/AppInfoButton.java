package com.torvenix.downframework.android.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manager.AppLauncher;
import com.torvenix.downframework.manager.DownloadDispatcher;
import com.torvenix.downframework.util.DownloadStateChecker;
import com.torvenix.downloadframework.R;

/**
 * 应用下载按钮: the label, colours and icon follow the bound AppInfo's download state, and a click
 * starts, pauses, resumes, installs or launches the app.
 * <p>
 * The inner button only draws; clicks land on this frame, so a listener set on it from outside
 * replaces the default action.
 */
public class AppInfoButton extends FrameLayout {

    private TextView button;
    private Context context;
    private AppInfo appInfo;

    public AppInfoButton(Context context) {
        this(context, null);
    }

    public AppInfoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, R.layout.app_info_item, this);
        button = (TextView) findViewById(R.id.id_btn_progressButton_button);
        button.setClickable(false);
        button.setFocusable(false);
        button.setDuplicateParentStateEnabled(true);
        setClickable(true);

        // 初始状态, -1 表示未下载
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BmAppInfoButtonAttr);
        int status = a.getInteger(R.styleable.BmAppInfoButtonAttr_status, -1);
        a.recycle();
        showState(status, 0, 0);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onAction();
            }
        });
    }

    /**
     * Shows the state of the given app; the context is the one the click actions use (an Activity
     * for the dispatcher's dialogs).
     */
    public void bindAppInfo(Context context, AppInfo appInfo) {
        this.context = context;
        this.appInfo = appInfo;
        if (appInfo != null) {
            showState(appInfo.getState(), appInfo.getAppstatus(), appInfo.getProgress());
        }
    }

    /**
     * appstatus (1 installing, 2 installed) wins over the download state, which is the
     * HttpHandler state: 0 waiting, 1 started, 2 loading, 3 failure, 4 cancelled, 5 success.
     */
    private void showState(int state, int appstatus, int progress) {
        if (appstatus == 2) {
            render(getResources().getString(R.string.string_download_start),
                    R.color.color_download_success_ff3b54, R.drawable.download_success,
                    R.drawable.bm_selector_button_green_white);
        } else if (appstatus == 1) {
            render(getResources().getString(R.string.string_download_success),
                    R.color.color_download_success_ff3b54, R.drawable.download_success,
                    R.drawable.bm_selector_button_green_white);
        } else {
            switch (state) {
                case 0:
                case 1:
                    render(getResources().getString(R.string.string_download_pause),
                            R.color.color_download_pause_d5d5d5, R.drawable.download_pause,
                            R.drawable.bm_selector_button_blue_white);
                    break;
                case 2:
                    // 下载中显示进度, e.g. 42 -> "42%"
                    render(getResources().getString(R.string.string_download_text_percent, progress),
                            R.color.color_download_pause_d5d5d5, R.drawable.download_pause,
                            R.drawable.bm_selector_button_blue_white);
                    break;
                case 3:
                case 4:
                case 6:
                    render(getResources().getString(R.string.string_download_continue),
                            R.color.color_download_idle_00ccff, R.drawable.download_idle,
                            R.drawable.bm_selector_button_blue_white);
                    break;
                case 5:
                    render(getResources().getString(R.string.string_download_install),
                            R.color.color_download_install_ffaf63, R.drawable.download_install,
                            R.drawable.bm_selector_button_yellow_white);
                    break;
                default:
                    render(getResources().getString(R.string.string_download_idle),
                            R.color.color_download_idle_00ccff, R.drawable.download_idle,
                            R.drawable.bm_selector_button_blue_white);
                    break;
            }
        }
    }

    private void render(String text, int colorRes, int iconRes, int backgroundRes) {
        button.setText(text);
        button.setTextColor(getResources().getColor(colorRes));
        button.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        button.setBackgroundResource(backgroundRes);
    }

    /**
     * A finished download is installed; anything else is toggled (loading to paused, paused or
     * failed to loading) and handed to the dispatcher, which starts, pauses or launches it.
     */
    private void onAction() {
        if (appInfo == null) {
            return;
        }
        if (DownloadStateChecker.isFinishedCode0(appInfo.getState(), appInfo.getAppstatus())) {
            AppLauncher.getInstance().startDownloadTask(context, appInfo.getApksavedpath(),
                    appInfo.getApppackagename(), appInfo.getDownloadUrl(), appInfo.getAppid());
        } else {
            AppInfo target = AppCache.resumeDownload(appInfo);
            bindAppInfo(context, target);
            DownloadDispatcher.getInstance().handleAppAction(context, target);
        }
    }
}
