/*
 * Callback for a filter panel that reports chosen filter items or chosen tag filters, each as an
 * ArrayList, plus separate cancel and reset events.
 */
package filter.listener;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.bean.filter.FilterItem;
import com.brimemex.future.marble.moudle.allFuture.template.v2.bean.TemplateTagFilterItem;

import java.util.ArrayList;

public interface FilterListener {
    void onFilterItems(ArrayList<FilterItem> filterItems);

    void onTagFilter(ArrayList<TemplateTagFilterItem> filterItems);

    void onCancel();

    void onReset();
}
