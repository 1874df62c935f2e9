package app.account.safe;

import android.view.View;
import android.widget.TextView;

import com.bratelor.dls.marble.baseui.view.windowInset.MultiApplyWindowFrameLayout;
import com.brimemex.future.marble.R$id;

import app.dialog.filter.YearMonthPickerFragment;
import filter.listener.TimePickerListener;

import p0.y.c.Intrinsics;
import p0.y.c.y;

/**
 * Receives the year-month picker's result for KidsInfoFragment. Cancel and select both clear the
 * container and pass the picker to the transaction delegate.
 */
public final class DateSelectListener implements TimePickerListener {
    @Override
    public void onTimeCancel() {
        ((MultiApplyWindowFrameLayout)this.page._$_findCachedViewById(R$id.container)).removeAllViews();
        d.z.a.a transaction = ((YearMonthPickerFragment)this.picker.a).extraTransaction();
        YearMonthPickerFragment pickerFragment = (YearMonthPickerFragment)this.picker.a;
        d.z.a.a.a_2 transactionImpl = (d.z.a.a.a_2) transaction;
        d.z.a.k delegate = transactionImpl.d;
        x0.l.a.o fragmentManager = transactionImpl.f();
        delegate.h(fragmentManager, new d.z.a.o(delegate, 1, fragmentManager, pickerFragment));
    }

    @Override
    public void onTimeSelect(int year, int month) {
        // Both values are zero-padded. Year 987, month 3 gives "0987年03月" and birthday
        // "0987-03-01". The day is always 01.
        this.page.ageValue = d.e.a.a.a.M(new Object[]{year, month}, 2, "%04d年%02d月",
                "java.lang.String.format(this, *args)");
        this.page.birthday = d.e.a.a.a.M(new Object[]{year, month}, 2, "%04d-%02d-01",
                "java.lang.String.format(this, *args)");
        View ageItem = this.page._$_findCachedViewById(R$id.item_age_choose);
        Intrinsics.d(ageItem, "item_age_choose");
        TextView dateView = (TextView)ageItem.findViewById(R$id.tv_date);
        Intrinsics.d(dateView, "item_age_choose.tv_date");
        dateView.setText((CharSequence)this.page.ageValue);
        // Called only after ageValue and birthday are both set.
        KidsInfoFragment.updateConfirmButton(this.page);
        ((MultiApplyWindowFrameLayout)this.page._$_findCachedViewById(R$id.container)).removeAllViews();
        d.z.a.a transaction = ((YearMonthPickerFragment)this.picker.a).extraTransaction();
        YearMonthPickerFragment pickerFragment = (YearMonthPickerFragment)this.picker.a;
        d.z.a.a.a_2 transactionImpl = (d.z.a.a.a_2) transaction;
        d.z.a.k delegate = transactionImpl.d;
        x0.l.a.o fragmentManager = transactionImpl.f();
        delegate.h(fragmentManager, new d.z.a.o(delegate, 1, fragmentManager, pickerFragment));
    }

    public DateSelectListener(KidsInfoFragment page, y picker) {
        this.page = page;
        this.picker = picker;
    }

    public final KidsInfoFragment page;
    public final y picker;
}
