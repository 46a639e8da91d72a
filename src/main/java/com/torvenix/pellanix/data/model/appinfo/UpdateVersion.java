/*
 * Holds the version check reply: the server status and message, an optional VersionInfo, the
 * package name the client checked and a client-side success flag that the constructor sets. Only
 * the nested VersionInfo implements Serializable, so it can be passed on alone while the outer
 * object cannot.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

/**
 * 版本检查结果 (api/version/checkAppVersion)。content 为空表示无需更新。
 * packageName 由客户端填写：发起检查的包名。
 */
public class UpdateVersion {
    private int status;
    private String msg;
    private VersionInfo content;
    /**
     * Separate from VersionInfo.packageName: the client sets this one after the call, while the
     * other arrives with the version data.
     */
    private String packageName;
    private boolean requestSuccess;

    public UpdateVersion(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public VersionInfo getContent() {
        return content;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public static class VersionInfo implements Serializable {
        private String packageName;

        /**
         * 更新说明（HTML）
         */
        private String updateLog;

        private String fileDownloadUrl;

        /**
         * "1" 表示强制更新
         */
        private String isForceUpdate;

        public String getPackageName() {
            return packageName;
        }

        public String getUpdateLog() {
            return updateLog;
        }

        public String getFileDownloadUrl() {
            return fileDownloadUrl;
        }

        /**
         * Compare the returned string with "1" using equals rather than ==, and allow for null.
         */
        public String getIsForceUpdate() {
            return isForceUpdate;
        }
    }
}
