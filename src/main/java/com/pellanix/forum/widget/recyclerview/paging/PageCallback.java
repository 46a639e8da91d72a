package com.pellanix.forum.widget.recyclerview.paging;

/**
 * Asked by PageLoadHelper to load a page: the page number, or null for a pull-to-refresh.
 * PageLoadHelper calls all three methods in turn; implement the one you use.
 */
public interface PageCallback<T> {

    default void onLoad(T page) {
    }

    default void onPageLoad(T page) {
    }

    default void onLoadPage(T page) {
    }
}
