/*
 * Priority levels; their declaration order gives the ordinals, so IMMEDIATE ranks highest.
 */
package com.wellevia.dfga.sdk.manager.request;

public enum Priority {
    LOW,
    NORMAL,
    HIGH,
    IMMEDIATE
}
