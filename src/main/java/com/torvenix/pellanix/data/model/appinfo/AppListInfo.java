package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 一个应用：列表、详情页、收藏和下载都用它。
 */
public class AppListInfo implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String packageName;
    private String versionCode;
    private String downloadUrl;
    private String appMd5;
    private String sizeName;
    private int downloadCount;
    private Integer appType;
    private String gameType;
    private int modelId;
    private String summary;
    private String introduction;
    private String content;
    private String recommend;
    private String exclusive;
    private String qq;
    private String qqGroup;
    private String qqGroupKey;
    private String kaifuTime;
    private String kaifuArea;
    private String kaifuName;

    /**
     * 评论总数
     */
    private int commenTotal;

    /**
     * 详情页展示的前几条评论
     */
    private List<CommentContent> comments;

    private List<AppTag> tagList;

    /**
     * 详情页截图
     */
    private List<AppTag> fileList;

    private List<AppDetailTabInfo> tabList;
    private List<KaiFuMsg> cmsKaifus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getAppMd5() {
        return appMd5;
    }

    public String getSizeName() {
        return sizeName;
    }

    public void setSizeName(String sizeName) {
        this.sizeName = sizeName;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Integer getAppType() {
        return appType;
    }

    public void setAppType(Integer appType) {
        this.appType = appType;
    }

    public String getGameType() {
        return gameType;
    }

    public int getModelId() {
        return modelId;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getContent() {
        return content;
    }

    public String getRecommend() {
        return recommend;
    }

    public String getExclusive() {
        return exclusive;
    }

    public String getQq() {
        return qq;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqGroupKey() {
        return qqGroupKey;
    }

    public String getKaifuTime() {
        return kaifuTime;
    }

    public String getKaifuArea() {
        return kaifuArea;
    }

    public String getKaifuName() {
        return kaifuName;
    }

    public int getCommenTotal() {
        return commenTotal;
    }

    public List<CommentContent> getComments() {
        return comments;
    }

    public List<AppTag> getTagList() {
        return tagList;
    }

    public List<AppTag> getFileList() {
        return fileList;
    }

    public List<AppDetailTabInfo> getTabList() {
        return tabList;
    }

    public List<KaiFuMsg> getCmsKaifus() {
        return cmsKaifus;
    }
}
