/*
 * Delegate adapter fixed to lists of NeighborhoodGroup; it declares no members and relies entirely
 * on BaseDelegateAdapter.
 */
package filter.ui.type.neighborhood;

import app.recycler.adapter.BaseDelegateAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.NeighborhoodGroup;

import java.util.List;

public final class NeighborhoodGroupListTypeToken extends BaseDelegateAdapter<List<? extends NeighborhoodGroup>> {
}
