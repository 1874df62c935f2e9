/*
 * When a country search result is tapped, passes the Country at that position in the dialog's
 * searchAdapter to selectListener with 0 as the second argument, then calls k on the dialog.
 */
package allfuture.profile.dialog;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

import app.allfuture.common.paging.Country;

public class CountryCodeClickListener extends d.b.a.a.a.a.c.g.a.a.k.a {
  public final CountrySelectDialog dialog;

  public CountryCodeClickListener(CountrySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onItemClick(d.b.a.a.a.a.c.g.a.a.c adapter, View view, int position) {
    if (this.dialog.selectListener != null) {
      Country item = (Country) this.dialog.searchAdapter.getData().get(position);
      this.dialog.selectListener.onCountrySelect(item, 0);
    }
    // k is called whether or not a selectListener is set.
    this.dialog.k();
  }
}
