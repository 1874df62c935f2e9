package com.wellevia.framework.base.ad.oaid;

/**
 * One waiting OAID request of MiitHelper: its listener, its number and the SDK's init code.
 */
public class OaidRequest {
    public final OnGetOaidListener listener;
    public final int index;
    public final int errorCode;

    public OaidRequest(OnGetOaidListener listener, int index, int errorCode) {
        this.listener = listener;
        this.index = index;
        this.errorCode = errorCode;
    }
}
