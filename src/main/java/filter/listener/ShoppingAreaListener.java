/*
 * Callback that receives the shopping area item the user picks.
 */
package filter.listener;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem;

public interface ShoppingAreaListener {
    void onShoppingAreaItem(ShoppingAreaItem item);
}
