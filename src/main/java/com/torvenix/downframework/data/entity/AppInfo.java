/*
 * Holds the per-app download record that AppCache keeps and the xUtils database stores. It adds
 * app metadata, install bookkeeping and flags to the download fields inherited from
 * BMDownloadInfo. Identity for equals and hashCode comes from the database id alone, not from the
 * download URL that AppCache uses as its key. The superclass is also Serializable, so serializing
 * an AppInfo carries the inherited fields as well, except the transient handler.
 */
package com.torvenix.downframework.data.entity;

import com.lidroid.xutils.db.annotation.Id;

import java.io.Serializable;

public class AppInfo extends BMDownloadInfo implements Serializable {
    private boolean doTask;

    public boolean isDoTask() {
        return doTask;
    }

    public void setDoTask(boolean doTask) {
        this.doTask = doTask;
    }

    @Id
    private long id;
    private long appid;
    private String icon;
    private String appname;
    private String apppackagename;
    private String apksavedpath;
    private String version;
    private int versioncode;
    /**
     * This is a separate field from the inherited int state, which AppCache updates; setting one
     * leaves the other unchanged.
     */
    private int appstatus;
    private long timeseconds;
    private String exceptionMessage;
    private String toastMessage;
    private String appMd5;

    private long installThreadId;

    private int runMinute;

    //假下载 字段
    private long fakeDownload = 0;

    public long getFakeDownload() {
        return fakeDownload;
    }

    public void setFakeDownload(long fakeDownload) {
        this.fakeDownload = fakeDownload;
    }

    @Override
    public boolean equals(Object obj) {
        // Two records are equal when their ids match, whatever their URLs or other fields. obj is
        // cast to AppInfo without a type check, so unless it is this same object it has to be a
        // non-null AppInfo.
        if (this != obj) {
            AppInfo other = (AppInfo) obj;
            return (this.id == other.id);
        } else
            return true;
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits of the id into the low 32 by XOR, as Long.hashCode does, so equal
        // ids always give equal hashes. For example, id 5 gives 5, while id 4294967297 (2^32+1)
        // XOR 1 gives 2^32, which casts to 0.
        return (int) (this.id ^ (this.id >>> 32));
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAppid() {
        return appid;
    }

    public void setAppid(long appid) {
        this.appid = appid;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public void setApppackagename(String apppackagename) {
        this.apppackagename = apppackagename;
    }

    public String getApksavedpath() {
        return apksavedpath;
    }

    public void setApksavedpath(String apksavedpath) {
        this.apksavedpath = apksavedpath;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public int getAppstatus() {
        return appstatus;
    }

    public void setAppstatus(int appstatus) {
        this.appstatus = appstatus;
    }

    public long getTimeseconds() {
        return timeseconds;
    }

    public void setTimeseconds(long timeseconds) {
        this.timeseconds = timeseconds;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public long getInstallThreadId() {
        return installThreadId;
    }

    public void setInstallThreadId(long installThreadId) {
        this.installThreadId = installThreadId;
    }

    public String getToastMessage() {
        return toastMessage;
    }

    public void setToastMessage(String toastMessage) {
        this.toastMessage = toastMessage;
    }

    public int getRunMinute() {
        return runMinute;
    }

    public void setRunMinute(int runMinute) {
        this.runMinute = runMinute;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public void setAppMd5(String appMd5) {
        this.appMd5 = appMd5;
    }

    @Override
    public String toString() {
        // The superclass text comes first, followed by these fields; appMd5 is not printed.
        return super.toString()+"                     AppInfo{" +
                "doTask=" + doTask +
                ", appid=" + appid +
                ", icon='" + icon + '\'' +
                ", appname='" + appname + '\'' +
                ", apppackagename='" + apppackagename + '\'' +
                ", apksavedpath='" + apksavedpath + '\'' +
                ", version='" + version + '\'' +
                ", versioncode=" + versioncode +
                ", appstatus=" + appstatus +
                ", timeseconds=" + timeseconds +
                ", exceptionMessage='" + exceptionMessage + '\'' +
                ", toastMessage='" + toastMessage + '\'' +
                ", installThreadId=" + installThreadId +
                ", runMinute=" + runMinute +
                ", fakeDownload=" + fakeDownload +
                ", id=" + id +
                '}';
    }
}
