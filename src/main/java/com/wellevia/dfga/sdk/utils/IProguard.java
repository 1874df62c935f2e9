package com.wellevia.dfga.sdk.utils;

/**
 * Marks the SDK's public entry points, whose names must stay as they are.
 */
public interface IProguard {
}
