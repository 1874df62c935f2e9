package app.common.adapter;

/** An item of a MultiItemListAdapter: its type picks the row layout. */
public interface ListItem {
    int getItemType();
}
