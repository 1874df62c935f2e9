/*
 * Shows the CountrySelectDialog's searchLayout when the view gains focus. Losing focus leaves the
 * layout visible until other code hides it.
 */
package allfuture.profile.dialog;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CountrySelectDialog;

/**
 * 搜索焦点监听
 */
public class CountrySearchFocusListener implements View.OnFocusChangeListener {
  public final CountrySelectDialog dialog;

  public CountrySearchFocusListener(CountrySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      dialog.searchLayout.setVisibility(View.VISIBLE);
    }
  }
}
