/*
 * Drives the city search from a text field: each change either clears the results or asks the
 * shared CityRepository to search for the whole current text.
 */
package allfuture.profile.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

import app.city.location.CityRepository;

import java.util.ArrayList;

/**
 * 搜索文本变化监听
 */
public class CitySearchTextWatcher implements TextWatcher {
  public final CitySelectDialog dialog;

  public CitySearchTextWatcher(CitySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // do nothing
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // Empty text cancels the repository search, and an empty list replaces the shown results, so
    // clearing the field also clears the list.
    if (TextUtils.isEmpty(s.toString())) {
      CityRepository.getInstance().cancelSearch();
      dialog.searchAdapter.setNewData(new ArrayList<>());
    } else {
      // A new search starts on each change, always with the full text rather than the changed
      // part.
      CityRepository.getInstance().searchCities(s.toString());
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    // do nothing
  }
}
