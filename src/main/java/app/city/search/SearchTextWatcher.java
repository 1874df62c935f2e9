/*
 * Drives city search from the search box text. Each change either cancels the repository's search
 * and clears the result list, or starts a search with the full current text. Only onTextChanged
 * acts; the other two callbacks only check their argument for null.
 */
package app.city.search;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.city.location.CityRepository;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class SearchTextWatcher implements TextWatcher {
    public final CitySelectFragment owner;
    @Override
    public void afterTextChanged(Editable s) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
        // Only a zero-length string counts as empty, so whitespace such as " " still starts a
        // search.
        if (TextUtils.isEmpty(s.toString())) {
            CityRepository.getInstance().cancelSearch();
            // A fresh empty list is given to the adapter, so the results from the previous query
            // disappear at once.
            CitySelectFragment.getCitySearchAdapter(this.owner).setNewData(new ArrayList());
        } else {
            CityRepository.getInstance().searchCities(s.toString());
        }
    }

    public SearchTextWatcher(CitySelectFragment citySelectFragment) {
        this.owner = citySelectFragment;
    }
}
