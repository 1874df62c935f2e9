/*
 * A single process-wide StateCache, reached through INSTANCE, that keeps a map from string keys to
 * StateFlag objects. INSTANCE is taken from the nested Holder's instance when StateCache is first
 * initialised.
 */
package app.permission.dialog.state;

import java.util.HashMap;

import app.permission.dialog.state.StateCache.Companion.Holder;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class StateCache {
    /**
     * As with any HashMap, putting an existing key replaces its flag.
     */
    public final HashMap<String, StateFlag> cache = new HashMap<>();
    public static final Companion Companion = new Companion(null);
    public static final StateCache INSTANCE;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public static final class Holder {
            public static final Holder placeholder = null;
            public static final StateCache instance = new StateCache();
        }
    }
    static {
        Holder holder = Holder.placeholder;
        INSTANCE = Holder.instance;
    }

}
