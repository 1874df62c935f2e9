package app.game.describe;

import android.graphics.drawable.Drawable;

/**
 * An item style that carries only a margin.
 */
public final class SpacingStyle extends ItemStyle {

  // only the margin is taken from the arguments; padding and background stay null
  public SpacingStyle(EdgeInset padding, EdgeInset margin, Drawable background, int mask) {

    // Mask bit 2 drops the margin too; 5 keeps it.
    super(null, (mask & 2) != 0 ? null : margin, null);
    int paddingMask = mask & 1;
    int backgroundMask = mask & 4;
  }
}
