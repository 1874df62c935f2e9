/*
 * Holds a channel's name, numeric id and optional tag as a value type whose equality, hash and
 * text form all use those three fields.
 */
package app.game.describe;

import app.util3.Utils;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ChannelItem {

  @NotNull
  public final String name;

  public final int id;

  /**
   * The tag is the only field that can change, and changing it changes equals and hashCode, so an
   * item should not be altered while it is a key in a hash-based set or map.
   */
  @Nullable
  public String tag;

  @Override
  public boolean equals(@Nullable Object o) {
    if (this != o) {
      if (o instanceof ChannelItem) {
        ChannelItem other = (ChannelItem) o;
        if (Intrinsics.areEqual(this.name, other.name)
            && this.id == other.id
            && Intrinsics.areEqual(this.tag, other.tag)) {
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
    String value = this.name;
    int result = value != null ? value.hashCode() : 0;

    // Fields fold with factor 31: for a name hash n, id 2 and a null tag the result is
    // (n*31+2)*31.
    result = (result * 31 + this.id) * 31;
    value = this.tag;
    return result + (value != null ? value.hashCode() : 0);
  }

  @NotNull
  @Override
  public String toString() {
    StringBuilder builder = Utils.newStringBuilder("ChannelItem(name=").append(this.name)
        .append(", id=").append(this.id).append(", tag=");

    return Utils.appendAndToString(builder, this.tag, ")");
  }


  public ChannelItem(@NotNull String name, int id, @Nullable String tag) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    this.id = id;
    this.tag = tag;
  }
}
