package app.filter.list;

import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem;

import app.recycler.adapter.BaseDelegateAdapter;

import java.util.List;

/**
 * Delegating adapter whose data is a list of FilterItem entries.
 */
public final class FilterItemDelegate extends BaseDelegateAdapter<List<? extends FilterItem>> {
}
