package app.dialog.filter;

import app.allfuture.common.paging.City;
import filter.listener.CityPickerListener;

import kotlin.jvm.internal.Intrinsics;

public final class CitySelectListener implements CityPickerListener {
    public final CityFilterFragment this$0;

    public CitySelectListener(CityFilterFragment cityFilterFragment) {
        this.this$0 = cityFilterFragment;
    }

    @Override
    public void onCityCancel() {
        // Cancel dismisses with a null city, so dismissWithCity must accept null.
        CityFilterFragment.dismissWithCity(this.this$0, (City) null);
    }

    @Override
    public void onCitySelect(City city) {
        Intrinsics.checkNotNullParameter(city, "city");
        CityFilterFragment.dismissWithCity(this.this$0, city);
    }
}
