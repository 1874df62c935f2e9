/*
 * Handles the result of a month picker shown inside an all-future filter dialog. The holder
 * bundles the filter section being edited, the list adapter that shows it and the dialog. A chosen
 * month replaces the section's options with one selected choice, refreshes the list, empties the
 * dialog's container view and sets the confirm button from the dialog's pending flag. Cancelling
 * only empties the container.
 */
package app.allfuture.dialog.filter;

import com.bratelor.dls.marble.baseui.view.windowInset.MultiApplyWindowFrameLayout;
import com.brimemex.future.marble.R$id;

import app.collection.CollectionUtils;

import app.locale.filter.model.ChannelFilter.FilterGroup2.FilterSection;
import app.locale.filter.model.ChannelFilter.FilterGroup2.FilterSection.FilterChoice;

import filter.listener.TimePickerListener;
import app.filter.dialog.list.FilterOptionList;

/**
 * 选择时间完成的监听
 */
public final class FilterTimeSelectListener implements TimePickerListener {
    public final AllFutureDialogFragment.CityFragmentHolder owner;

    public FilterTimeSelectListener(AllFutureDialogFragment.CityFragmentHolder holder) {
        this.owner = holder;
    }

    public FilterTimeSelectListener(FilterSection filtersBean, FilterOptionList adapter, AllFutureDialogFragment dialog) {
        this(new AllFutureDialogFragment.CityFragmentHolder(filtersBean, adapter, dialog));
    }

    /**
     * 取消事件
     */
    @Override
    public void onTimeCancel() {
        MultiApplyWindowFrameLayout container = (MultiApplyWindowFrameLayout) owner.dialog._$_findCachedViewById(R$id.container);
        container.removeAllViews();
    }

    /**
     * 最终选中的时间通过year & month返回
     */
    @Override
    public void onTimeSelect(int year, int month) {
        FilterChoice filterChoice = new FilterChoice();

        // %04d and %02d zero-pad, so year 5 and month 7 give the label 0005年07月 and the option
        // 0005-07-01; the option always names day 01 of the month.
        String label = String.format("%04d年%02d月", year, month);
        filterChoice.setLabel(label);

        String option = String.format("%04d-%02d-01", year, month);
        filterChoice.setOption(option);
        filterChoice.setSelected(true);

        FilterSection filtersBean = owner.filtersBean;
        // The whole options list is replaced, so any earlier choice in this section is dropped and
        // just this one remains.
        filtersBean.setOptions(CollectionUtils.listOf(filterChoice));

        // The section is changed in place, so the adapter has to be told before the row shows the
        // new label.
        owner.adapter.notifyDataSetChanged();

        MultiApplyWindowFrameLayout container = (MultiApplyWindowFrameLayout) owner.dialog._$_findCachedViewById(R$id.container);
        container.removeAllViews();
        if (owner.dialog.pendingFlag) {
            owner.dialog.updateConfirmButton(true);
        } else {
            owner.dialog.updateConfirmButton(false);
        }
        owner.dialog.isDismissing = true;

    }
}
