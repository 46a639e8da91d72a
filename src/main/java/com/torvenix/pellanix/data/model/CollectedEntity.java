/*
 * Holds one collected app as mutable fields, each with a plain getter and setter, and nothing is
 * derived or checked. An instance is built either in one call through the eleven-argument
 * constructor or step by step through the no-argument constructor and the setters.
 */
package com.torvenix.pellanix.data.model;

/**
 * 功能描述：收藏
 */
public class CollectedEntity {
    /**
     * Boxed Long, so it reads null until set, unlike the int fields, which start at 0.
     */
    private Long appid;                  //应用中心id

    private String appname;            //应用名称

    private String icon;              //图标

    private String downadress;         //下载地址

    /**
     * Boxed Integer that is null until set. Unboxing getApptype() into an int while it is null
     * throws NullPointerException.
     */
    private Integer apptype;           //应用类型

    private String apppackagename;       //包名

    /**
     * Kept as text, so any size comparison or arithmetic needs the caller to parse it first.
     */
    private String contentlength;      //文件大小

    private int downloadCount;

    private String breif;  //游戏简介

    private int modelId;

    /**
     * A String, not a number, so comparing two values compares text: "10" sorts before "9".
     */
    private String versionCode;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    /**
     * Arguments are assigned in parameter order. The ints downloadCount and modelId sit among
     * Strings, and appname, icon and downadress are adjacent Strings, so swapping two of those
     * still compiles and silently stores the wrong values.
     */
    public CollectedEntity(Long appid, String appname, String icon, String downadress, Integer apptype, String apppackagename, String contentlength,int downloadCount, String breif, int modelId, String versionCode) {
        this.appid = appid;
        this.appname = appname;
        this.icon = icon;
        this.downadress = downadress;
        this.apptype = apptype;
        this.apppackagename = apppackagename;
        this.contentlength = contentlength;
        this.downloadCount = downloadCount;
        this.breif = breif;
        this.modelId = modelId;
        this.versionCode = versionCode;
    }

    /**
     * Leaves every reference field null and the int fields at 0 until the setters are called.
     */
    public CollectedEntity() {

    }

    public Long getAppid() {
        return appid;
    }

    public void setAppid(Long appid) {
        this.appid = appid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDownadress() {
        return downadress;
    }

    public void setDownadress(String downadress) {
        this.downadress = downadress;
    }

    public Integer getApptype() {
        return apptype;
    }

    public void setApptype(Integer apptype) {
        this.apptype = apptype;
    }

    public String getApppackagename() {
        return apppackagename;
    }

    public void setApppackagename(String apppackagename) {
        this.apppackagename = apppackagename;
    }

    public String getContentlength() {
        return contentlength;
    }

    public void setContentlength(String contentlength) {
        this.contentlength = contentlength;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public String getBreif() {
        return breif;
    }

    public void setBreif(String breif) {
        this.breif = breif;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
