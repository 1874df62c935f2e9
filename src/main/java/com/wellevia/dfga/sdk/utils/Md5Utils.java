package com.wellevia.dfga.sdk.utils;

public final class Md5Utils {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String text) {
        return SHA1Utils.digest("MD5", text);
    }
}
