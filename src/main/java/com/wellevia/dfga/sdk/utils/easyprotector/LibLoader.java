/*
 * Loads a native library by name; implementations may throw UnsatisfiedLinkError or
 * SecurityException.
 */
package com.wellevia.dfga.sdk.utils.easyprotector;

public interface LibLoader {
    void loadLibrary(final String soName) throws UnsatisfiedLinkError, SecurityException;
}
