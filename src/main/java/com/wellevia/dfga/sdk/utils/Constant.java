package com.wellevia.dfga.sdk.utils;

/**
 * SDK constants: the task id of app events and the placeholder stored for a value that is unknown.
 */
public final class Constant {
    /** Task id of the app (analytics) events; their rows carry type "5". */
    public static final int APP_TASK = 5;

    public static final class DefaultValue {
        public static final String NULL = "NULL";
    }
}
