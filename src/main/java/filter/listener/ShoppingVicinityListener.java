/*
 * Callback that combines shopping area and vicinity selections with a cancel event; it declares
 * the same methods as ShoppingAreaListener and VicinityListener without extending either one.
 */
package filter.listener;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.ShoppingAreaItem;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;

public interface ShoppingVicinityListener {
    void onShoppingAreaItem(ShoppingAreaItem item);

    void onVicinityItem(VicinityItem item);

    void onCancel();
}
