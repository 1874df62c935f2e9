/*
 * Routes a click on the city picker's views to one of two actions, chosen by type. Type 0 clears
 * the search, then slides the picker away with no city, which reports a cancel. Type 1 only clears
 * the search.
 */
package app.dialog.filter;

import android.view.View;

public final class CityPickerClick implements View.OnClickListener {
    public final int type;
    public final Object dialog;

    public CityPickerClick(int type, Object dialog) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                CityPickerDialog.clearSearch((CityPickerDialog) this.dialog);
                ((CityPickerDialog) (this.dialog)).animateDismiss(null);
            }
            break;
            case 1: {
                CityPickerDialog.clearSearch((CityPickerDialog) this.dialog);
            }
            break;
            default:
                throw null;
        }
    }
}
