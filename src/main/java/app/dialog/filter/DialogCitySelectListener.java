package app.dialog.filter;

import app.allfuture.common.paging.City;
import filter.listener.CityPickerListener;

/**
 * The picker's own listener, which its city tabs report to: a city (or a cancel, as a null city)
 * closes the picker, and the picker's citySelectListener hears it when the slide-out ends.
 */
public final class DialogCitySelectListener implements CityPickerListener {
    public final CityPickerDialog dialog;

    public DialogCitySelectListener(CityPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCitySelect(City city) {
        CityPickerDialog.dismissWithCity(dialog, city);
    }

    @Override
    public void onCityCancel() {
        CityPickerDialog.dismissWithCity(dialog, null);
    }
}
