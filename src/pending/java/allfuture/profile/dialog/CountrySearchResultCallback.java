/*
 * Passed to n in CountrySearchTextWatcher, where it gets the country search result. It puts the
 * list into the dialog's searchAdapter and shows noResult when there are no matches.
 */
package allfuture.profile.dialog;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

import app.allfuture.common.paging.Country;

import java.util.List;

/**
 * 搜索成功后回调
 */
public class CountrySearchResultCallback implements d1.a.r.c {
  public final CountrySelectDialog dialog;

  public CountrySearchResultCallback(CountrySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void a(Object o) throws Exception {
    // The unchecked cast expects a List of Country.
    List<Country> list = (List<Country>) o;
    this.dialog.searchAdapter.setNewData(list);
    // A null list counts as no result, the same as an empty one.
    if (list == null || list.size() == 0) {
      this.dialog.noResult.setVisibility(View.VISIBLE);
    } else {
      this.dialog.noResult.setVisibility(View.GONE);
    }
  }
}
