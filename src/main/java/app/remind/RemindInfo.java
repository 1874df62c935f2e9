/*
 * Holds a reminder list and a series flag; RemindObserver reads only the list, which may be null.
 */
package app.remind;

import app.allfuture.common.paging.RemindBase;

import java.util.List;

public final class RemindInfo {
    public final List<RemindBase> items;
    public final boolean series;

    public RemindInfo(List<? extends RemindBase> items, boolean series) {
        this.items = (List<RemindBase>) items;
        this.series = series;
    }
}
