package app.city.search.model.item;

import java.util.List;

/**
 * Base holder for a mutable list of Range values. The list is stored and returned exactly as
 * given.
 */
public class RangeContainer {
    public List<Range> rangeList;

    public List<Range> getRangeList() {
        return this.rangeList;
    }

    public void setRangeList(List<Range> list) {
        this.rangeList = list;
    }
}
