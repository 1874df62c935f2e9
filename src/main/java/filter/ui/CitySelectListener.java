/*
 * Adapts the city dialog's select callback to the picker listener of the CityPickerDialog that
 * FilterTabAdapter holds. A non-null city is forwarded as a selection and null as a cancellation.
 * FilterTabAdapter creates one with kind 0 for CityListFragment and one with kind 1 for
 * OverSeaCitiesFragment.
 */
package filter.ui;

import app.allfuture.common.paging.City;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

public final class CitySelectListener implements CitySelectDialog.OnCitySelectListener {
    public final int kind;

    public final Object owner;

    public 
    CitySelectListener(int n, Object objectRef) {
        this.kind = n;
        this.owner = objectRef;
    }

    @Override
    public final void onCitySelect(City city) {
        // Both kinds run identical code, and owner must be a FilterTabAdapter. Any other kind
        // reaches throw null, which raises a NullPointerException.
        switch (this.kind) {
            case 0:
                if (city != null) {
                    ((FilterTabAdapter) this.owner).hostFragment.selectListener.onCitySelect(city);
                    return;
                }
                ((FilterTabAdapter) this.owner).hostFragment.selectListener.onCityCancel();
                return;
            case 1:
                if (city != null) {
                    ((FilterTabAdapter) this.owner).hostFragment.selectListener.onCitySelect(city);
                    return;
                }
                ((FilterTabAdapter) this.owner).hostFragment.selectListener.onCityCancel();
                return;
            default:
                throw null;
        }
    }
}
