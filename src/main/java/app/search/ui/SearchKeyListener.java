/*
 * Turns releases of the Enter and Back keys in a search layout into search and right-text-click
 * callbacks on its listener.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.View;

import com.brimemex.future.marble.AHcommon.SearchLayout;

public class SearchKeyListener implements View.OnKeyListener {
  public final SearchLayout searchLayout;

  public SearchKeyListener(SearchLayout searchLayout) {
    this.searchLayout = searchLayout;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Matching only ACTION_UP fires each callback once per press rather than on both key down and
    // key up.
    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {//点击搜索键
      if (searchLayout.listener != null) {
        searchLayout.listener.onSearch(searchLayout.editText.getText().toString());
      }
    } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
      if (searchLayout.listener != null) {
        searchLayout.listener.onRightTextClick(true);
      }
    }
    // Returning false leaves the key unconsumed, so default handling still runs.
    return false;
  }
}
