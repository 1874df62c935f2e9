/*
 * Turns CityPickerListener callbacks into a single call on the owning dialog, dismissWithCity,
 * where null marks a cancel and a City marks a selection.
 */
package app.dialog.filter;

import app.allfuture.common.paging.City;
import filter.listener.CityPickerListener;

import kotlin.jvm.internal.Intrinsics;

public final class CitySelectListener implements CityPickerListener {
    public final CityPickerDialog owner;

    public CitySelectListener(CityPickerDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onCityCancel() {
        CityPickerDialog.dismissWithCity(this.owner, null);
    }

    @Override
    public void onCitySelect(City city) {
        // A null city throws here rather than being passed on as a cancel.
        Intrinsics.checkNotNullParameter(city, "city");
        CityPickerDialog.dismissWithCity(this.owner, city);
    }
}
