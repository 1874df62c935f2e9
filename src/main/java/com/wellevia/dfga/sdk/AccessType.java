package com.wellevia.dfga.sdk;

/**
 * Where the device's ids come from; MAIN_LAND reads OAID and VAID.
 */
public enum AccessType {
    MAIN_LAND
}
