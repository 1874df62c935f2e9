/*
 * Runs the city search from the search field's text through the CityRepository singleton. Each
 * change either cancels the search and empties the result list, or searches for the whole current
 * text.
 */
package app.dialog.filter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.city.location.CityRepository;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class SearchTextWatcher implements TextWatcher {
    public final CityPickerDialog owner;

    public SearchTextWatcher(CityPickerDialog owner) {
        this.owner = owner;
    }

    /**
     * Only onTextChanged acts; this callback and beforeTextChanged just reject a null argument.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(charSequence, "s");
        // Empty text, such as after the last character is deleted, cancels the search and shows an
        // empty list instead of searching for nothing.
        if (TextUtils.isEmpty(charSequence.toString())) {
            CityRepository.getInstance().cancelSearch();
            CityPickerDialog.getCitySearchAdapter(this.owner).setNewData(new ArrayList());
        } else {
            // Every change searches the full text, not just the edit.
            CityRepository.getInstance().searchCities(charSequence.toString());
        }
    }
}
