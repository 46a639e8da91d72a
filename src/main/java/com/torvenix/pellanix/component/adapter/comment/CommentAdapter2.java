package com.torvenix.pellanix.component.adapter.comment;

import com.torvenix.pellanix.data.model.appinfo.CommentContent;

import java.util.List;

/**
 * Comment list with room for a header (and footer) around the comment rows. Comment i is at
 * position i + 1 once one header is added.
 */
public class CommentAdapter2 extends HeaderFooterAdapter {

    private final CommentAdapter commentAdapter;

    public CommentAdapter2(CommentAdapter commentAdapter) {
        super(commentAdapter);
        this.commentAdapter = commentAdapter;
    }

    /**
     * Hands the list to the comment rows without notifying; the caller chooses the notify call.
     */
    public void setComments(List<CommentContent> comments) {
        commentAdapter.setComments(comments);
    }

    /**
     * Hands the list to the comment rows and redraws the whole list.
     */
    public void setData(List<CommentContent> comments) {
        commentAdapter.setComments(comments);
        notifyDataSetChanged();
    }
}
