/*
 * Delegate adapter fixed to lists of FilterItem; all of its behavior comes from
 * BaseDelegateAdapter.
 */
package filter.ui.type.filter;

import app.recycler.adapter.BaseDelegateAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;

import java.util.List;

public final class FilterItemListTypeToken extends BaseDelegateAdapter<List<? extends FilterItem>> {
}
