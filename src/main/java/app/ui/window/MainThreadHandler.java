/*
 * Loading this class builds a Handler on the main thread's Looper; its companion object carries no
 * members or state.
 */
package app.ui.window;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MainThreadHandler {
  public static final Companion Companion = new Companion(null);

  static {
    new Handler(Looper.getMainLooper());
  }

  public static final class Companion {
    public Companion(DefaultConstructorMarker defaultConstructorMarker) {
    }
  }
}
