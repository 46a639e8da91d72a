/*
 * Holds a page number, page size, page count and total, with no accessors declared in this class.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * 分页信息。
 */
public class PageInfo {
    private int pageNum;
    private int pageSize;
    private int pages;
    private int total;
}
