/*
 * Click handler for the filter list, called with the tapped position: it flips that item's
 * selected flag in the host's allFilterItems, redraws only that row, then sets the confirm
 * button's text and background from whether any item is still selected. It changes only
 * allFilterItems, not selectedFilterItems.
 */
package app.home.feed;

import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem;

import app.filter.list.FilterItemDelegate;
import app.util.ResourceUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FilterToggleAction extends Lambda implements Function1 {

    public final WholeSceneFragment host;

    public final FilterItemDelegate adapter;

    public FilterToggleAction(WholeSceneFragment host, FilterItemDelegate adapter) {
        super(1);
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public Object invoke(Object clickedPosition) {

        // The position arrives boxed as a Number, so it is unwrapped before indexing
        // allFilterItems; an index outside the list throws.
        int i = ((Number) clickedPosition).intValue();
        FilterItem filterItem = (FilterItem) host.allFilterItems.get(i);
        boolean selected = filterItem.getSelected();
        filterItem.setSelected(!selected);
        adapter.notifyItemChanged(i);

        // the confirm button shows whether any item is still selected
        ArrayList<FilterItem> items = host.allFilterItems;
        // The scan stops at the first selected item; an empty list leaves anySelected false.
        boolean anySelected = false;
        for (FilterItem item : items) {
            if (item.getSelected()) {
                anySelected = true;
                break;
            }
        }

        if (anySelected) {
            TextView confirmView = (TextView) host._$_findCachedViewById(R.id.tv_confirm);
            confirmView.setText("确定");
            ((TextView) host._$_findCachedViewById(R.id.tv_confirm)).setBackgroundColor(ResourceUtils.getColor2(com.gartanex.future.marble.R.color.color_all_future_filter_selected));
        } else {
            // With nothing selected the button gets a prompt text and the _70 variant of the
            // selected colour in place of the confirm text.
            TextView confirmView = (TextView) host._$_findCachedViewById(R.id.tv_confirm);
            confirmView.setText("请至少选择一项");
            ((TextView) host._$_findCachedViewById(R.id.tv_confirm)).setBackgroundColor(ResourceUtils.getColor2(com.gartanex.future.marble.R.color.color_all_future_filter_selected_70));
        }
        return Unit.INSTANCE;
    }
}
