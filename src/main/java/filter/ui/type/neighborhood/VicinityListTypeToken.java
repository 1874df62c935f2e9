/*
 * Delegate adapter for lists of VicinityItem; VicinityView creates one, and its refresh only
 * notifies it.
 */
package filter.ui.type.neighborhood;

import app.recycler.adapter.BaseDelegateAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;

import java.util.List;

public final class VicinityListTypeToken extends BaseDelegateAdapter<List<? extends VicinityItem>> {
}
