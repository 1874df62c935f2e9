/*
 * Handles a tap on one of the filter widget's options, given its position. The position is first
 * passed to the widget's onFilterClickListener if one is set. Then, only for options whose
 * getCanExpand() is true, the widget's expanded flag and current item decide whether the panel
 * opens, switches to this option or closes.
 */
package app.dialog.filter;

import app.ui.list.items.OptionItem;

import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;

import kotlin.jvm.internal.Intrinsics;

public final class FilterWidgetItemClickHandler extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
    public final AllFutureFilterWidget widget;

    public FilterWidgetItemClickHandler(AllFutureFilterWidget allFutureFilterWidget) {
        super(1);
        this.widget = allFutureFilterWidget;
    }

    @Override
    public kotlin.Unit invoke(Integer o) {
        int position = ((Number) o).intValue();
        // position must index getOptionItems(); the non-null check throws if that slot holds null.
        Object item = this.widget.getOptionItems().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "optionItems[position]");
        OptionItem optionItem = (OptionItem) item;
        kotlin.jvm.functions.Function1<Integer, kotlin.Unit> onFilterClickListener = this.widget.getOnFilterClickListener();
        // The outside listener hears every tap, expandable or not, before any panel change.
        if (onFilterClickListener != null) {
            onFilterClickListener.invoke(position);
        }
        if (optionItem.getCanExpand()) {
            AllFutureFilterWidget widget = this.widget;
            if (widget.expanded) {
                int id = optionItem.getId();
                OptionItem currentItem = this.widget.getCurrentItem();
                // With no current item, the tap counts as a different option and switches the
                // panel to it.
                if (currentItem != null && id == currentItem.getId()) {
                    this.widget.handleBackPress();
                } else {
                    this.widget.loadFilterFragment();
                    this.widget.setCurrentItem(optionItem);
                    this.widget.updateExpandedState(true);
                    AllFutureFilterWidget.showFilterPanel(this.widget, true);
                }
            } else {
                // Collapsed case: the flag and current item are set before showFilterPanel(false),
                // and updateExpandedState runs last.
                widget.expanded = true;
                widget.setCurrentItem(optionItem);
                AllFutureFilterWidget.showFilterPanel(this.widget, false);
                this.widget.updateExpandedState(true);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
