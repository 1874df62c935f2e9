/*
 * Handles the year-month picker on KidsInfoFragment. A pick writes the page's display value and
 * birthday, updates the date row and the confirm button, and then tears the picker down; a cancel
 * only tears it down. The picker fragment is read from a shared Ref holder each time a callback
 * runs.
 */
package app.account.safe;

import android.view.View;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.view.windowInset.MultiApplyWindowFrameLayout;
import com.brimemex.future.marble.R$id;

import app.dialog.filter.YearMonthPickerFragment;
import filter.listener.TimePickerListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DateSelectListener implements TimePickerListener {
    @Override
    public void onTimeCancel() {
        ((MultiApplyWindowFrameLayout)this.page._$_findCachedViewById(R$id.container)).removeAllViews();
        // Teardown empties the container view first and then removes the picker fragment itself.
        YearMonthPickerFragment pickerFragment = (YearMonthPickerFragment)this.picker.element;
        pickerFragment.extraTransaction().remove(pickerFragment, false);
    }

    @Override
    public void onTimeSelect(int year, int month) {
        // The year is zero-padded to four digits and the month to two, so month 3 shows as '03'.
        // The birthday always uses day '01'.
        this.page.ageValue = String.format("%04d年%02d月", year, month);
        this.page.birthday = String.format("%04d-%02d-01", year, month);
        View ageItem = this.page._$_findCachedViewById(R$id.item_age_choose);
        Intrinsics.checkNotNullExpressionValue(ageItem, "item_age_choose");
        TextView dateView = (TextView)ageItem.findViewById(R$id.tv_date);
        Intrinsics.checkNotNullExpressionValue(dateView, "item_age_choose.tv_date");
        dateView.setText(this.page.ageValue);
        // The confirm button is refreshed only after both page fields hold the new values.
        KidsInfoFragment.updateConfirmButton(this.page);
        ((MultiApplyWindowFrameLayout)this.page._$_findCachedViewById(R$id.container)).removeAllViews();
        YearMonthPickerFragment pickerFragment = (YearMonthPickerFragment)this.picker.element;
        pickerFragment.extraTransaction().remove(pickerFragment, false);
    }

    public DateSelectListener(KidsInfoFragment page, Ref.ObjectRef picker) {
        this.page = page;
        this.picker = picker;
    }

    public final KidsInfoFragment page;
    /**
     * Read when each callback runs, so it holds whatever picker was stored in it by that time.
     */
    public final Ref.ObjectRef picker;
}
