/*
 * Holds one page of comments and a flag for whether a further page exists; nothing in this class
 * assigns either field.
 */
package com.torvenix.pellanix.data.model.appinfo;

import java.util.List;

public class CommentPage {
    private List<CommentContent> content;
    private boolean hasNextPage;

    public List<CommentContent> getContent() {
        return content;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
