package app.allfuture.comment.model;

import java.util.ArrayList;
import java.util.List;

import app.common.adapter.ListItem;

/**
 * A cover set's header row on the event form's cover page: the set's name, its covers, and
 * whether they show below it (item type 1000; the covers are type 1001).
 */
public class HeaderItem implements ListItem {
    public final String title;
    public final List<ImageItem> subItems = new ArrayList<>();
    public boolean expanded;

    public HeaderItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addSubItem(ImageItem item) {
        subItems.add(item);
    }

    public List<ImageItem> getSubItems() {
        return subItems;
    }

    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public int getItemType() {
        return 1000;
    }
}
