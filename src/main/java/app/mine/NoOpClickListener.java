/*
 * Shared click listener whose onClick does nothing; use INSTANCE.
 */
package app.mine;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
  public static final NoOpClickListener INSTANCE = new NoOpClickListener();

  @Override
  public final void onClick(View view) {
  }
}
