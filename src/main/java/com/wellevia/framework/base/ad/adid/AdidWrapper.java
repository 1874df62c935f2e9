/*
 * Passes an advertising-ID request, with its context and listener, unchanged to
 * AdidHelper.requestAdid.
 */
package com.wellevia.framework.base.ad.adid;

import android.content.Context;

import app.adid.helper.AdidHelper;

public class AdidWrapper {

    public AdidWrapper() {
    }

    public void getAdid(Context context, final OnGetAdidListener listener) {
        AdidHelper.requestAdid(context, listener);
    }
}
