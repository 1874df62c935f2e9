/*
 * Holds an active flag and a list of CalendarRemind entries; the list starts out null.
 */
package app.model;

import app.allfuture.common.paging.CalendarRemind;

import java.util.List;

public class RemindStateEvent {
    public boolean active;
    // 组内条目
    public List<CalendarRemind> entries;
}
