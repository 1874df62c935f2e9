// Stand-in for the MIIT OAID library's entry point (com.bun.miitmdid.core.MdidSdkHelper), which no
// registry serves. It answers every device as not supported: InitSdk returns a code other than 0
// (supported) and 1008614 (answer comes through the listener), and never calls the listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    public static final int NOT_SUPPORTED = -1;

    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        return NOT_SUPPORTED;
    }
}
