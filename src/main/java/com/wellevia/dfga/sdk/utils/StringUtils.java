package com.wellevia.dfga.sdk.utils;

import android.text.TextUtils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StringUtils {

    public static String getStackTrace(Throwable e) {
        if (e == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        e.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }

    /** True for null, empty and the NULL placeholder. */
    public static boolean isNULL(String value) {
        return TextUtils.isEmpty(value) || Constant.DefaultValue.NULL.equals(value);
    }

    /** Name of the method that called the caller of this method. */
    public static String getCallerMethodName() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > 4 ? stack[4].getClassName() + "." + stack[4].getMethodName() : "";
    }
}
