package com.wellevia.dfga.sdk.net.app;

/**
 * The order of these constants sets their ordinal() values.
 */
public enum NetType {
    INIT, UPLOAD,
}
