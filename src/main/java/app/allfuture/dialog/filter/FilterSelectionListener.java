/*
 * Callback that receives the filter options a user has selected.
 */
package app.allfuture.dialog.filter;

import app.locale.filter.model.ChannelFilter.FilterOption2;

import java.util.List;

public interface FilterSelectionListener {
    void onSelected(List<? extends FilterOption2> selected);
}
