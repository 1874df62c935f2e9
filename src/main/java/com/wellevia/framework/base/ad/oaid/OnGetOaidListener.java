package com.wellevia.framework.base.ad.oaid;

public interface OnGetOaidListener {
    void onOaidListener(String result);
}
