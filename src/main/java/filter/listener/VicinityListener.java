/*
 * Callback that receives the picked vicinity item; VicinityItemClickHandler calls it on each
 * click.
 */
package filter.listener;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;

public interface VicinityListener {
    void onVicinityItem(VicinityItem item);
}
