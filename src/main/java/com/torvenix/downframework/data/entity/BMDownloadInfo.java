/*
 * Carries the generic state of one file download: URL, target name and path, sizes, progress and
 * two forms of status, plus the xUtils HttpHandler attached to a running transfer. The handler is
 * both Java-transient and marked @Transient for xUtils, so after deserialization it comes back
 * null. Status is held twice: as the HttpHandler.State enum and as an int that defaults to -1.
 * AppCache.resumeDownload writes both together, while AppCache.updateState writes only the int.
 */
package com.torvenix.downframework.data.entity;

import android.text.TextUtils;

import com.lidroid.xutils.db.annotation.Transient;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;
import java.io.Serializable;

public class BMDownloadInfo implements Serializable {
    private boolean autoRename; // 是否自动为文件命名

    private boolean autoResume; // 是否开启断点续传

    private String downloadUrl; // 下载地址

    private long fileLength; // 文件大小

    /**
     * Defaults to an empty string rather than null.
     */
    private String fileName = ""; // 目标文件名

    private String fileSavePath; // 文件保存路径

    private String gameId; // 游戏ID

    private String gameName; // 游戏名

    /**
     * Defaults to 1, not 0. getFileLength reports this value too.
     */
    private long gameSize = 1;// 游戏大小

    @Transient
    private transient HttpHandler<File> handler; // 文件下载处理

    private String iconUrl; // 图标地址

    private long loadNum; // 下载数量

    private String packageName; // 包名

    private int progress; // 下载进度

    private HttpHandler.State downloadState; // 下载状态

    /**
     * -1 is the starting value for a new record and is also the value AppCache writes when a
     * record is deleted.
     */
    private int state = -1;// 下载状态

    public String getDownloadUrl() {
        // Never returns null: a null or empty URL comes back as an empty string. AppCache uses
        // this return value as its map key.
        return !TextUtils.isEmpty(downloadUrl) ? downloadUrl : "";
    }

    public long getFileLength() {
        // Returns gameSize, not fileLength. A value set through setFileLength only shows up in
        // toString.
        return gameSize;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public long getGameSize() {
        return gameSize;
    }

    /**
     * Null until a transfer is attached, and null again after deserialization.
     */
    public HttpHandler<File> getHandler() {
        return handler;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getLoadNum() {
        return loadNum;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getProgress() {
        return progress;
    }

    public int getState() {
        return state;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }

    public void setHandler(HttpHandler<File> handler) {
        this.handler = handler;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLoadNum(long loadNum) {
        this.loadNum = loadNum;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setState(int state) {
        this.state = state;
    }

    public HttpHandler.State  getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(HttpHandler.State downloadState) {
        this.downloadState = downloadState;
    }

    @Override
    public String toString() {
        // Prints the raw downloadUrl field, so a null URL appears as null here, where
        // getDownloadUrl would give an empty string.
        return "BMDownloadInfo{" +
                "autoRename=" + autoRename +
                ", autoResume=" + autoResume +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", fileLength=" + fileLength +
                ", fileName='" + fileName + '\'' +
                ", fileSavePath='" + fileSavePath + '\'' +
                ", gameId='" + gameId + '\'' +
                ", gameName='" + gameName + '\'' +
                ", gameSize=" + gameSize +
                ", handler=" + handler +
                ", iconUrl='" + iconUrl + '\'' +
                ", loadNum=" + loadNum +
                ", packageName='" + packageName + '\'' +
                ", progress=" + progress +
                ", downloadState=" + downloadState +
                ", state=" + state +
                '}';
    }
}
