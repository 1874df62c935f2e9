// Stand-in for the ad-id library's lookup (obfuscated as com.wellevia.framework.base.ad.adid.c),
// which no registry serves. The advertising-id service is not rebuilt: this device has none, so
// the lookup answers an empty id, as on a device without an ad-id provider.
package com.wellevia.framework.base.ad.adid;

import android.content.Context;

public class c {
    public static c a(Context context) {
        return new c();
    }

    /** The advertising id, or "" when the device has no ad-id provider. */
    public String a() {
        return "";
    }
}
