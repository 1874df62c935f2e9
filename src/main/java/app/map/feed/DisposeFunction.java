/*
 * Shared, stateless callback that proceeds with whatever permission request it receives and
 * returns Unit. The single INSTANCE means no new object is needed for each use.
 */
package app.map.feed;

import permissions.dispatcher.PermissionRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisposeFunction extends Lambda implements Function1 {
  public static final DisposeFunction INSTANCE = new DisposeFunction();

  public DisposeFunction() {
    super(1);
  }

  @Override public Object invoke(Object value) {
    PermissionRequest it = (PermissionRequest) value;
    // A null request throws before proceed is called.
    Intrinsics.checkNotNullParameter(it, "it");
    it.proceed();
    return Unit.INSTANCE;
  }
}
