/*
 * Keeps one static map from each WindowAwareLayout subclass to a single instance of it.
 */
package app.ui.window;

import java.util.HashMap;

public final class ViewRegistry {
  public static final ViewRegistry INSTANCE = null;
  public static final HashMap<Class<? extends WindowAwareLayout>, WindowAwareLayout> viewCache =
      new HashMap<Class<? extends WindowAwareLayout>, WindowAwareLayout>();
}
