/*
 * Delegate adapter for lists of ShoppingAreaItem; ShoppingAreaView uses two of them and assigns
 * their items field directly.
 */
package filter.ui.type.neighborhood;

import app.recycler.adapter.BaseDelegateAdapter;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem;

import java.util.List;

public final class ShoppingAreaListTypeToken extends BaseDelegateAdapter<List<? extends ShoppingAreaItem>> {
}
