/*
 * Shared click listener that passes AppConfig.redPacketIncomeUrl to SchemeHandler with true and
 * FROM_OTHERS, read at the moment of the click.
 */
package app.mine;

import android.view.View;

import app.config2.AppConfig;

import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;

public final class SchemeLinkClickListener implements View.OnClickListener {
  public static final SchemeLinkClickListener INSTANCE = new SchemeLinkClickListener();

  @Override
  public final void onClick(View it) {
    SchemeHandler.getInstance().handleLink(AppConfig.redPacketIncomeUrl, true, SchemeHandler.FROM_OTHERS);
  }
}
