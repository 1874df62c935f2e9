/*
 * Adds text color, size and boldness to the shared item style, with a second constructor that
 * swaps in default values for masked arguments.
 */
package app.game.describe;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class TextStyle extends ItemStyle {

  public int textColor;

  public float textSize;

  public boolean bold;

  // each set bit in mask replaces the matching argument with its default;
  // background is always null
  public TextStyle(
      int textColor,
      float textSize,
      boolean bold,
      EdgeInset margin,
      EdgeInset padding,
      Drawable background,
      int mask) {
    // Defaults are color 0, size 16, not bold, margin (16, 15, 16, 0) and an all-zero padding; a
    // fresh inset is made on each call.
    this(
        (mask & 1) != 0 ? 0 : textColor,
        (mask & 2) != 0 ? 16.0F : textSize,
        (mask & 4) != 0 ? false : bold,
        (mask & 8) != 0 ? new EdgeInset(16.0F, 15.0F, 16.0F, 0.0F, 8) : margin,
        (mask & 0x10) != 0 ? new EdgeInset(0.0F, 0.0F, 0.0F, 0.0F, 15) : padding,
        null);
  }

  public TextStyle(
      int textColor,
      float textSize,
      boolean bold,
      EdgeInset margin,
      EdgeInset padding,
      Drawable background) {
    super(padding, margin, background);
    // These checks run after super has stored the values, and a null margin or padding throws
    // here; in the mask form, bits 8 and 0x10 supply non-null insets instead.
    Intrinsics.checkNotNullParameter(margin, "margin");
    Intrinsics.checkNotNullParameter(padding, "padding");

    this.textColor = textColor;
    this.textSize = textSize;
    this.bold = bold;
  }
}
