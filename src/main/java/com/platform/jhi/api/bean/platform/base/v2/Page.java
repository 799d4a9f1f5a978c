/*
 * Serializable paging state: page size, total count, and the current, next, last and total page
 * numbers.
 */
package com.platform.jhi.api.bean.platform.base.v2;

import java.io.Serializable;

public class Page implements Serializable {
    /**
     * PageManager.hasNextPage compares this with totalPage; for example pageNum 2 with totalPage 3
     * means another page exists, while pageNum 3 means none.
     */
    public int pageNum;
    public int numPerPage;
    public int totalCount;
    /**
     * PageManager requests this page next, and resetPageNum overwrites it.
     */
    public int nextPageNum;
    public int lastPageNum;
    /**
     * This is 0 when no page was counted, so any pageNum of 0 or more reports no next page.
     */
    public int totalPage;
    public int currentPage;

    @Override
    public String toString() {
        return "Page{" +
                "pageNum=" + pageNum +
                ", numPerPage=" + numPerPage +
                ", totalCount=" + totalCount +
                ", nextPageNum=" + nextPageNum +
                ", lastPageNum=" + lastPageNum +
                ", totalPage=" + totalPage +
                ", currentPage=" + currentPage +
                '}';
    }
}
