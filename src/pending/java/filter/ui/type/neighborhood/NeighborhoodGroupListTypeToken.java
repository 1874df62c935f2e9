package filter.ui.type.neighborhood;

import app.recycler.adapter.base.TypeToken;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.NeighborhoodGroup;

import java.util.List;

/**
 * Subclassing keeps List<? extends NeighborhoodGroup> readable as the generic superclass at
 * runtime.
 */
public final class NeighborhoodGroupListTypeToken extends TypeToken<List<? extends NeighborhoodGroup>> {
}
