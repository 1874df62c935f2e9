/*
 * Runs the container's layoutChildren once, just before the next draw, then unregisters itself;
 * returning true lets that draw go ahead.
 */
package app.future.view;

import android.view.ViewTreeObserver;

import com.brimemex.future.marble.moudle.allFuture.common.myview.CardLabelContainer;

public final class CardLabelPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final CardLabelContainer container;

  @Override
  public boolean onPreDraw() {
    this.container.layoutChildren();
    // Removing itself keeps layoutChildren from running on every later frame.
    this.container.getViewTreeObserver().removeOnPreDrawListener(this);
    return true;
  }

  public CardLabelPreDrawListener(CardLabelContainer container) {

    super();
    this.container = container ;
  }
}
