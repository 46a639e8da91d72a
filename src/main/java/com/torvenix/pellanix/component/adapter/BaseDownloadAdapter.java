/*
 * Abstract RecyclerView adapter contract for download lists: subclasses take a data list, return
 * items by position, and react to app-info, progress and removal notifications identified by
 * download URL.
 */
package com.torvenix.pellanix.component.adapter;

import android.support.v7.widget.RecyclerView;

import com.torvenix.downframework.data.entity.AppInfo;

import java.util.List;

public abstract class BaseDownloadAdapter<T> extends RecyclerView.Adapter {

    public abstract void setData(List<T> data);

    public abstract T getItem(int position);

    public abstract void onAppInfoUpdated(AppInfo appInfo);

    public abstract void onDownloadUpdated(String downloadUrl);

    public abstract void onDownloadRemoved(String downloadUrl);
}
