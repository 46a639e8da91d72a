/*
 * Reply for one uploaded image: the file URL from the server, plus a local path and list index
 * that the client fills in so each reply can be matched to its source image.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 上传一张图片的结果。localUrl 和 index 由客户端填写：本地路径和它在待传列表中的位置。
 */
public class FileUpload {
    private String fileUrl;
    private String localUrl;
    private int index;
    private boolean reqResult;

    /**
     * Only reqResult is set here; fileUrl stays null and index stays 0 until they are filled or
     * set.
     */
    public FileUpload(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }
}
