package com.platform.jhi.api.bean.platform.base.v2;

/**
 * 翻页管理
 */
public final class PageManager {
    private Page mPage;

    public void setPage(Page page) {
        this.mPage = page;
    }

    /**
     * Ignored until setPage has stored a page.
     */
    public void resetPageNum(int num) {
        if (mPage != null) {
            mPage.nextPageNum = num;
        }
    }

    public int nextPageNum() {
        // With no page stored yet, the first request asks for page 1.
        return mPage == null ? 1 : mPage.nextPageNum;
    }

    public boolean hasNextPage() {
        if (mPage != null) {
            // With pageNum 3 and totalPage 3 this returns false, as with a pageNum past totalPage
            // (totalPage 0 for an empty result); a pageNum before totalPage returns true.
            return mPage.pageNum >= mPage.totalPage ? false : true;
        }
        return false;
    }

    public boolean canPage() {
        return mPage != null;
    }

}
