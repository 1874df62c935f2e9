package com.wellevia.dfga.sdk.utils;

/**
 * Results of the DfgaPlatform calls that return an int.
 */
public final class APIErrorCode {
    public static final int API_OK = 0;
    public static final int INTERNAL_ERROR = -1;
    public static final int INVALID_KEY_PREFIX = -2;
    public static final int INVALID_VALUE_PREFIX = -3;
    public static final int KEY_IS_TOO_LONG = -4;
}
