/*
 * Starts a country search for each change in the text field and keeps the handle in the dialog's
 * searchDisposable. Empty text calls a on the pending handle when its d check is false, and shows
 * an empty list. Other text first treats the previous handle the same way, then builds a chain
 * that includes a 500 ms value, a CountrySearchFunction for the keyword and
 * CountrySearchResultCallback.
 */
package allfuture.profile.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

import app.search.filter.PinyinFilter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * 搜索文本变化监听
 */
public class CountrySearchTextWatcher implements TextWatcher {
  public final CountrySelectDialog dialog;

  public CountrySearchTextWatcher(CountrySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // do nothing
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (TextUtils.isEmpty(s.toString())) {
      // This is the same check-then-a step as in the other branch, so clearing the field stops an
      // outstanding search before the list is emptied.
      d1.a.p.b pending = dialog.searchDisposable;
      if (pending != null && !pending.d()) {
        pending.a();
      }
      dialog.searchAdapter.setNewData(new ArrayList<>());
    } else {
      CountrySelectDialog countryDialog = this.dialog;
      String keyword = s.toString();
      // The PinyinFilter is created on the first non-empty text and then kept on the dialog for
      // reuse.
      if (countryDialog.pinyinFilter == null) {
        countryDialog.pinyinFilter = new PinyinFilter();
      }
      // Cancel the previous pending search before starting a new one
      d1.a.p.b disposable = countryDialog.searchDisposable;
      if (disposable != null && !disposable.d()) {
        countryDialog.searchDisposable.a();
      }
      // The chain starts from an empty string, and the keyword is given to CountrySearchFunction.
      // The returned handle replaces searchDisposable, so the next change can reach it.
      countryDialog.searchDisposable = d1.a.d_2.k("").g(500L, TimeUnit.MILLISECONDS).p(d1.a.v.a.b_4).m(d1.a.o.a.a.a())
          .l(new CountrySearchFunction(countryDialog, keyword))
          .n(new CountrySearchResultCallback(countryDialog), d1.a.s.b.a.d_4, d1.a.s.b.a.b, d1.a.s.b.a.c);
    }
  }

  @Override
  public void afterTextChanged(Editable s) {
    // do nothing
  }
}
