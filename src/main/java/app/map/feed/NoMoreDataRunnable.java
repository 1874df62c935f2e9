/*
 * Runs with a captured page and tells the nested feed fragment there is no more data when the page
 * number has reached the total page count.
 */
package app.map.feed;

import app.allfuture.common.paging.PageData;

/**
 * 如果已经加载了最后一页的数据，需要显示没有更多数据了
 */
public final class NoMoreDataRunnable implements Runnable {
    @Override
    public final void run() {
        PageData currentPage = this.page;
        // A null page gives 0 for both values, and 0 >= 0 still calls setNoMoreData. Page 2 of 3
        // does not call it.
        int pageNo = currentPage != null ? currentPage.getPage() : 0;
        PageData totalPageData = this.page;
        int totalPage = totalPageData != null ? totalPageData.getTotalPages() : 0;
        if (pageNo >= totalPage) {
            this.feedContext.getFeedFragment().getFeedFragment().setNoMoreData();

        }
    }

    public final FeedRefreshAction feedContext;
    public final PageData page;

    public NoMoreDataRunnable(FeedRefreshAction feedContext, PageData page) {
        this.feedContext = feedContext;
        this.page = page;
    }
}
