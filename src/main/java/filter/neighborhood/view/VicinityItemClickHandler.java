/*
 * Click handler for the vicinity list. It selects the item at the clicked position, unselects all
 * the others, and reports the selected item to the VicinityView's listener. It then calls the
 * view's optional onItemClick with the view's own position, not the clicked index.
 */
package filter.neighborhood.view;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.neighborhood.VicinityItem;

import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class VicinityItemClickHandler extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final VicinityView view;

    @Override
    public Unit invoke(Integer arg) {
        int position = ((Number)arg).intValue();
        int index = 0;

        // For position 2 in a list of four, items 0, 1 and 3 are unselected and only item 2
        // reaches the listener. A position outside the list unselects every item and notifies no
        // listener.
        for(Iterator it = view.getVicinityItems().iterator(); it.hasNext(); ++index) {
            VicinityItem item = (VicinityItem)it.next();
            if (index == position) {
                item.setSelected(true);
                view.getListener().onVicinityItem(item);
            } else {
                item.setSelected(false);
            }
        }

        Function1<Integer, Unit> onItemClick = view.getOnItemClick();
        Unit result;
        if (onItemClick != null) {
            result = onItemClick.invoke(view.getPosition());
        }

        return Unit.INSTANCE;
    }

    public VicinityItemClickHandler(VicinityView view) {
        super(1);
        this.view = view;
    }
}
