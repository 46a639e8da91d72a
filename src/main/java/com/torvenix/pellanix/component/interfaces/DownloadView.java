/*
 * Contract for a view that shows an AppInfo's download: a button listener, progress bar visibility
 * and a progress value.
 */
package com.torvenix.pellanix.component.interfaces;

import android.view.View;

import com.torvenix.downframework.data.entity.AppInfo;

public interface DownloadView {

    void setOnButtonListener(View.OnClickListener listener);


    void setProgressBarVisibility(int visibility);

    void setAppInfo(AppInfo downloadInfo);

    void setProgress2(int progress);

}
