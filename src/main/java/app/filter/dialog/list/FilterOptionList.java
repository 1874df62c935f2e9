/*
 * Delegate-based list adapter over filter sections. The age and gender row delegates plug into it.
 */
package app.filter.dialog.list;

import app.locale.filter.model.ChannelFilter;
import app.recycler.adapter.BaseDelegateAdapter;

import java.util.List;

public final class FilterOptionList extends BaseDelegateAdapter<List<? extends ChannelFilter.FilterGroup2.FilterSection>> {
}
