/*
 * Shows or hides a search layout's clear button and search icon as its field gains or loses focus,
 * then passes the focus state to the layout's listener if one is set.
 */
package app.search.ui;

import android.text.TextUtils;
import android.view.View;

import com.brimemex.future.marble.AHcommon.SearchLayout;

public class SearchFocusListener implements View.OnFocusChangeListener {
  public final SearchLayout searchLayout;

  public SearchFocusListener(SearchLayout searchLayout) {
    this.searchLayout = searchLayout;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      searchLayout.deleteButton.setVisibility(TextUtils.isEmpty(searchLayout.getText()) ? View.GONE : View.VISIBLE);
      searchLayout.searchImage.setVisibility(
          TextUtils.isEmpty(searchLayout.getText()) && searchLayout.searchImageVisible ? View.VISIBLE : View.GONE);
    } else {
      //失去焦点
      searchLayout.deleteButton.setVisibility(View.GONE);
      // Without focus the icon follows only the flag, even when text is present; with focus it
      // also needs an empty field.
      searchLayout.searchImage.setVisibility(searchLayout.searchImageVisible ? View.VISIBLE : View.GONE);
    }
    if (searchLayout.listener != null) {
      searchLayout.listener.onFocusChange(hasFocus);
    }
  }
}
