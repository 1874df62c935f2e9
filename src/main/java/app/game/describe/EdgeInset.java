/*
 * Stores four float insets, start, top, end and bottom, as a mutable value with field-wise
 * equality, a matching hash and a readable text form. Its mask constructor lets callers zero
 * chosen sides, which the style presets in this package use.
 */
package app.game.describe;

import app.util3.Utils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EdgeInset {

  public float start;

  public float top;

  public float end;

  public float bottom;

  @Override
  public boolean equals(@Nullable Object o) {
    if (this != o) {
      if (o instanceof EdgeInset) {
        EdgeInset other = (EdgeInset) o;
        // Float.compare makes NaN equal to NaN and keeps 0.0 and -0.0 apart, unlike ==.
        if (Float.compare(this.start, other.start) == 0 && Float.compare(this.top, other.top) == 0 && Float.compare(this.end, other.end) == 0 && Float.compare(
            this.bottom, other.bottom) == 0) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = Float.floatToIntBits(this.start) * 31;
    result += Float.floatToIntBits(this.top);
    result = result * 31 + Float.floatToIntBits(this.end);
    return result * 31 + Float.floatToIntBits(this.bottom);
  }

  @NotNull
  @Override
  public String toString() {
    return Utils.newStringBuilder("EdgeInset(start=").append(this.start).append(", top=").append(this.top)
        .append(", end=").append(this.end).append(", bottom=").append(this.bottom)
        .append(")").toString();
  }

  public EdgeInset(float start, float top, float end, float bottom) {
    this.start = start;
    this.top = top;
    this.end = end;
    this.bottom = bottom;
  }

  // each set bit in mask replaces the matching value with 0
  public EdgeInset(float start, float top, float end, float bottom, int mask) {
    // Bits map 1 to start, 2 to top, 4 to end and 8 to bottom; for example (16, 15, 16, 0, 8) and
    // (16, 24, 16, 5, 8) both end with bottom 0.
    this((mask & 1) != 0 ? 0.0F : start,
        (mask & 2) != 0 ? 0.0F : top,
        (mask & 4) != 0 ? 0.0F : end,
        (mask & 8) != 0 ? 0.0F : bottom);
  }

  public EdgeInset() {
    // Mask 15 sets every bit, so all four sides are 0.
    this(0f, 0f, 0f, 0f, 15);
  }

}
