/*
 * A one-argument callback that ignores its input and returns Unit; its shared instance discards
 * title changes from the web page.
 */
package app.home.feed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NoOpStringCallback extends
    Lambda implements Function1 {
  public NoOpStringCallback() {
    super(1);
  }

  @Override
  public Object invoke(Object title) {
    return Unit.INSTANCE;
  }

  public static final NoOpStringCallback instance = new NoOpStringCallback();
}
