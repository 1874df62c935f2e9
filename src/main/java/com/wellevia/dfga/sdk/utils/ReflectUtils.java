package com.wellevia.dfga.sdk.utils;

public final class ReflectUtils {

    /** Calls a static method by name; null when the class or method is absent or the call fails. */
    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, types).invoke(null, args);
        } catch (Exception e) {
            Logger.e(e.toString());
            return null;
        }
    }
}
