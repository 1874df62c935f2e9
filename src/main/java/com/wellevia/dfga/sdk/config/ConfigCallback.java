package com.wellevia.dfga.sdk.config;

public interface ConfigCallback {
    void onError(Throwable e);

    void onResult(String result);
}
