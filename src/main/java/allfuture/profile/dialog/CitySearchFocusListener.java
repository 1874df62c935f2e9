/*
 * Shows the dialog's searchLayout when the view gains focus. Losing focus leaves the layout as it
 * is, so it stays visible until other code hides it.
 */
package allfuture.profile.dialog;

import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;

/**
 * 搜索焦点监听
 */
public class CitySearchFocusListener implements View.OnFocusChangeListener {
  public final CitySelectDialog dialog;

  public CitySearchFocusListener(CitySelectDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      dialog.searchLayout.setVisibility(View.VISIBLE);
    }
  }
}
