/*
 * Holds the exit dialog's server reply: a status, a message and a content block whose modelData
 * list gives the entries shown. The outer class and both nested classes implement Serializable so
 * that the whole tree can travel in a Bundle. Any field type added to them must also be
 * serializable, or writing the Bundle fails. The result field starts true and is the only field
 * that has a setter.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;
import java.util.List;

/**
 * 退出提示框数据 (api/layout/ui/exit)，经 Bundle 传给 ExitDialogFragment。
 */
public class ExitDialogInfo implements Serializable {
    /**
     * status and msg can only be read here; whether the request succeeded is tracked separately by
     * result.
     */
    private int status;
    private String msg;
    private ContentBean content;

    /**
     * 收到服务端数据时保持 true；请求失败时客户端置为 false。
     */
    private boolean result = true;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public boolean getResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    /**
     * Wraps the entry list; nothing here initialises the list, so callers must allow for
     * getModelData returning null.
     */
    public static class ContentBean implements Serializable {
        private List<ModelDataBean> modelData;

        public List<ModelDataBean> getModelData() {
            return modelData;
        }

        /**
         * strValue 客服 QQ，strValue1 官方用户群，strValue2 官方用户 QQ，strValue3 微信号。
         */
        public static class ModelDataBean implements Serializable {
            private String imgUrl;
            private String name;
            private String strValue;
            private String strValue1;
            private String strValue2;
            private String strValue3;
            /**
             * jumpKind, jumpTempType, linkUrl, appId, categoryId and targetContentId together
             * describe where a tap on the entry leads.
             */
            private int jumpKind;
            private String jumpTempType;
            private String linkUrl;
            private int appId;
            private int categoryId;
            private int targetContentId;

            public String getImgUrl() {
                return imgUrl;
            }

            public String getName() {
                return name;
            }

            public String getStrValue() {
                return strValue;
            }

            public String getStrValue1() {
                return strValue1;
            }

            public String getStrValue2() {
                return strValue2;
            }

            public String getStrValue3() {
                return strValue3;
            }

            public int getJumpKind() {
                return jumpKind;
            }

            public String getJumpTempType() {
                return jumpTempType;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getAppId() {
                return appId;
            }

            public int getCategoryId() {
                return categoryId;
            }

            public int getTargetContentId() {
                return targetContentId;
            }
        }
    }
}
