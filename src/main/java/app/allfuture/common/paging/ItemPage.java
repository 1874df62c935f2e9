/*
 * One page of RemindBase entries plus a series flag; the list is typed as RemindBase, so
 * subclasses such as RemindDetail fit in it but must be cast back when read.
 */
package app.allfuture.common.paging;

import java.util.List;

public class ItemPage {
    public List<RemindBase> list;
    public boolean series;//是否是一组reminds

    public List<RemindBase> getList() {
        return list;
    }

    public boolean isSeries() {
        return series;
    }

    public void setList(List<RemindBase> list) {
        this.list = list;
    }

    public void setSeries(boolean series) {
        this.series = series;
    }
}
