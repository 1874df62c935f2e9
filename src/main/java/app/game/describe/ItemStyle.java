/*
 * Base style holding a padding inset, a margin inset and a background drawable; the constructor
 * takes padding before margin.
 */
package app.game.describe;

import android.graphics.drawable.Drawable;

public class ItemStyle {

  public EdgeInset margin;

  public Drawable background;

  public EdgeInset padding;

  public ItemStyle(EdgeInset padding, EdgeInset margin, Drawable background) {
    this.padding = padding;
    this.margin = margin;
    this.background = background;
  }
}
