/*
 * Holds the not-interested reply: the server status and message, a content block reused from
 * TapTapEntity, and a client-side success flag that the constructor sets. A card from that content
 * block can replace the dismissed card through updateAll.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * "不感兴趣"的结果：content.modelData 为替补卡片，可为空。
 */
public class TapTapUnLikeEntity {
    private int status;
    private String msg;
    /**
     * Callers must check both content and its modelData for null or empty before taking a
     * replacement card.
     */
    private TapTapEntity.ContentBean content;
    private boolean requestSuccess;

    public TapTapUnLikeEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public TapTapEntity.ContentBean getContent() {
        return content;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }
}
