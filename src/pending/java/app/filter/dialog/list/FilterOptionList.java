package app.filter.dialog.list;

import app.locale.filter.model.ChannelFilter;
import app.recycler.adapter.base.RecyclerBaseList;

import java.util.List;

/**
 * Recycler list whose items are a dialog's filter sections.
 */
public final class FilterOptionList extends RecyclerBaseList<List<? extends ChannelFilter.FilterGroup2.FilterSection>> {
}
