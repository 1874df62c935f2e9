package com.wellevia.framework.base.log;

/**
 * The framework's debug switch; the SDK logs when it or its own switch is on.
 */
public class Log {
    public static boolean sDebug = false;

    public static boolean isDebug() {
        return sDebug;
    }
}
