/*
 * Delegate adapter fixed to lists of FilterGroup; all of its behavior comes from
 * BaseDelegateAdapter.
 */
package filter.ui.type.filter;

import app.recycler.adapter.BaseDelegateAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterGroup;

import java.util.List;

public final class FilterGroupListTypeToken extends BaseDelegateAdapter<List<? extends FilterGroup>> {
}
