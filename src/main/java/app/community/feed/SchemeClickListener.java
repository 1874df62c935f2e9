/*
 * Click listener that passes the bound ActivityInfo's action link to the SchemeHandler singleton,
 * with the FROM_OTHERS origin, each time the view is tapped.
 */
package app.community.feed;

import android.view.View;

import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

import app.social.feed.model.ActivityInfo;

public final class SchemeClickListener implements View.OnClickListener {
  public final ActivityInfo item;
  public SchemeClickListener(ActivityInfo item) {
    this.item = item;
  }
  @Override
  public final void onClick(View view) {
    SchemeHandler.getInstance().handleLink(this.item.getAction(), true, SchemeHandler.FROM_OTHERS);
  }
}
