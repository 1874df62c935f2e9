// Stand-in for the MIIT OAID library's native loader (com.bun.miitmdid.core.JLibrary), which no
// registry serves. There is no native code to load here, so InitEntry does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
