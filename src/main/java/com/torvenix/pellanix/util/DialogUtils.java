/*
 * Builds the app's shared dialogs: a non-cancelable progress dialog that the caller creates and
 * dismisses, and an install-confirmation dialog. On confirm, the confirmation dialog turns an
 * AppListInfo into an AppInfo and hands it to AppListUtils or DownloadHelper, so download progress
 * shows on the given button.
 */
package com.torvenix.pellanix.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torvenix.pellanix.business.DownloadHelper;
import com.torvenix.pellanix.component.view.BmDetailProgressButton;
import com.torvenix.pellanix.data.CommonClient;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 公共对话框
 */
public class DialogUtils {

    /**
     * 加载中对话框：转圈和一行提示文字。返回的 Builder 由调用者 create。
     */
    public static AlertDialog.Builder createProgressDialog(Activity activity, String message) {
        // One 20 dp value serves as the padding on all sides and as the gap between the spinner
        // and the text.
        int padding = SizeUtils.dp2px(activity, 20);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);

        ProgressBar progressBar = new ProgressBar(activity);
        content.addView(progressBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView messageView = new TextView(activity);
        messageView.setText(message);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        content.addView(messageView, textParams);
        // With an empty message the text view is hidden, so only the spinner remains and the left
        // margin has no effect.
        if (TextUtils.isEmpty(message)) {
            messageView.setVisibility(android.view.View.GONE);
        }

        // setCancelable(false) stops the back key and outside taps from closing it, so the caller
        // must dismiss it.
        return new AlertDialog.Builder(activity).setView(content).setCancelable(false);
    }

    /**
     * 需要先安装应用时的确认框：确定后开始下载该应用，进度显示在 progressButton 上
     */
    public static void showDownloadConfirmDialog(String message, final Activity activity, final AppListInfo appListInfo,
                                                 final BmDetailProgressButton progressButton, CommonClient commonClient) {
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // such calls do nothing.
        if (activity == null || activity.isFinishing() || appListInfo == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The AppInfo is built only when the user confirms, from the list item's
                        // URL, name, icon, id, package, version code and MD5.
                        AppInfo appInfo = DownloadHelper.buildAppInfo(appListInfo.getDownloadUrl(), appListInfo.getName(),
                                appListInfo.getIcon(), appListInfo.getId(), appListInfo.getPackageName(),
                                appListInfo.getVersionCode(), appListInfo.getAppMd5());
                        // Type 1 goes through handleDownloadClick, which opens the app if it is
                        // already installed; any other type always starts a download.
                        if (AppListUtils.findExtAdvType(appListInfo) == 1) {
                            AppListUtils.handleDownloadClick(activity, appListInfo, appInfo, progressButton);
                        } else {
                            DownloadHelper.startDownloadWithCallback(activity, appInfo, progressButton);
                        }
                    }
                })
                .show();
    }
}
