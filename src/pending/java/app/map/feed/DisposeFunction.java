package app.map.feed;

import j1.a.a;
import p0.Unit;
import p0.y.b.Function1;
import p0.y.c.Intrinsics;
import p0.y.c.Lambda;

/**
 * Stateless, so one shared instance serves every caller. A null argument throws.
 */
public final class DisposeFunction extends Lambda implements Function1 {
  public static final DisposeFunction INSTANCE = new DisposeFunction();

  public DisposeFunction() {
    super(1);
  }

  @Override public Object invoke(Object obj) {
    a it = (a) obj;
    Intrinsics.checkNotNullParameter(it, "it");
    it.a();
    return Unit.INSTANCE;
  }
}
