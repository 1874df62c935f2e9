/*
 * Holds only a static Companion object and has no state or behaviour of its own.
 */
package app.permission.dialog.state;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StateHolder {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

}
