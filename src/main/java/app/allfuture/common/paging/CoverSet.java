/*
 * Named list of Cover objects; the list is stored and returned by reference, with no copy or null
 * check.
 */
package app.allfuture.common.paging;

import java.util.List;

public class CoverSet {
    public List<Cover> covers;
    public String name;

    public List<Cover> getCovers() {
        return covers;
    }

    public String getName() {
        return name;
    }

    public void setCovers(List<Cover> covers) {
        this.covers = covers;
    }

    public void setName(String name) {
        this.name = name;
    }

}
