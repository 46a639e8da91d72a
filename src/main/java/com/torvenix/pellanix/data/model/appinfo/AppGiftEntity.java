package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

/**
 * 礼包分组列表：content.modelPage 是分页后的礼包。
 */
public class AppGiftEntity {
    private int status;
    private String msg;
    private ContentX content;
    private boolean requestSuccess;

    public AppGiftEntity(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentX getContent() {
        return content;
    }

    public boolean isRequestSuccess() {
        return requestSuccess;
    }

    public void setRequestSuccess(boolean requestSuccess) {
        this.requestSuccess = requestSuccess;
    }

    public static class ContentX {
        private ModelPage modelPage;

        public ModelPage getModelPage() {
            return modelPage;
        }

        public static class ModelPage {
            private List<AppGiftContent> content;
            private int pages;
            private boolean hasNextPage;

            public List<AppGiftContent> getContent() {
                return content;
            }

            public int getPages() {
                return pages;
            }

            public boolean isHasNextPage() {
                return hasNextPage;
            }
        }
    }
}
