package app.scene.model;

import java.util.List;

/**
 * The activities of one dated entry (DateRangeResponse.DateEntry.pageInfo), shown as a nested list.
 */
public class PageInfo {
    public List<ActivityInfo> list;

    public List<ActivityInfo> getList() {
        return list;
    }
}
