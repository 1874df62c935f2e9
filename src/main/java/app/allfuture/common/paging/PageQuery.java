/*
 * Paging parameters for a list request, holding page number, page size and a history flag, built
 * either through setters or through the nested PageQueryBuilder. build copies the builder's values
 * into a new PageQuery, so later builder changes do not reach queries already built.
 */
package app.allfuture.common.paging;

public class PageQuery {
    public int page;
    public int size;
    public boolean isHistory;

    /**
     * The no-argument form leaves page and size at 0 and history false.
     */
    public PageQuery() {
    }

    public PageQuery(PageQueryBuilder builder) {
        this.page = builder.page;
        this.size = builder.size;
        this.isHistory = builder.history;
    }

    public int getPage() {
        return page;
    }

    public int getSize() {
        return size;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setSize(int size) {
        this.size = size;
    }


    public static class PageQueryBuilder {
        public int page;
        public int size;
        public boolean history;

        /**
         * Defaults are page 1 with 20 per page and history off; the two-argument constructor
         * leaves history false as well.
         */
        public PageQueryBuilder() {
            this.page = 1;
            this.size = 20;
        }

        public PageQueryBuilder(int page, int size) {
            this.page = page;
            this.size = size;
        }

        public PageQuery build() {
            return new PageQuery(this);
        }

        public PageQueryBuilder setHistory(boolean history) {
            this.history = history;
            return this;
        }

        public PageQueryBuilder setPage(int page) {
            this.page = page;
            return this;
        }

        public PageQueryBuilder setSize(int size) {
            this.size = size;
            return this;
        }
    }


}
