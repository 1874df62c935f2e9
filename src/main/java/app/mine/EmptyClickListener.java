/*
 * Shared click listener whose handler ignores every click.
 */
package app.mine;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {
  public static final EmptyClickListener INSTANCE = new EmptyClickListener();

  @Override
  public final void onClick(View it) {}
}
