/*
 * A click listener that does nothing; its shared instance absorbs taps on the year-month picker
 * panel.
 */
package app.dialog.filter;

import android.view.View;

public final class ConsumeClickListener implements View.OnClickListener {
  public static final ConsumeClickListener instance = new ConsumeClickListener();
  
  public ConsumeClickListener() {
  }

  @Override
  public final void onClick(View view) {
  }
}
