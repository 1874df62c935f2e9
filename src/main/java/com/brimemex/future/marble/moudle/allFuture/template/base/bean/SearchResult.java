package com.brimemex.future.marble.moudle.allFuture.template.base.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of search suggestions (SearchSuggestApi): its page number and the items, each a title
 * and the link it opens.
 */
public class SearchResult implements Serializable {
    public int page;
    public int size;
    public int total;
    public List<SearchItemBean> list;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<SearchItemBean> getList() {
        return list;
    }

    public void setList(List<SearchItemBean> list) {
        this.list = list;
    }

    /** The paging of this page without its items, which is all the view model keeps of it. */
    public SearchResult getSearchResultWithoutData() {
        SearchResult paging = new SearchResult();
        paging.page = page;
        paging.size = size;
        paging.total = total;
        return paging;
    }

    public static class SearchItemBean implements Serializable {
        public String title;
        public String action;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }
    }
}
