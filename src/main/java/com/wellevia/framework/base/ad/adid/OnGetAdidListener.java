package com.wellevia.framework.base.ad.adid;

public interface OnGetAdidListener {
    /** Called on the main thread with the ad id, or "" when there is none. */
    void onAdidComplete(String adid);
}
