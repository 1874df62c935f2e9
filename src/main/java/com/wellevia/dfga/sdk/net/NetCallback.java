package com.wellevia.dfga.sdk.net;

public interface NetCallback<T> {
    void onError(Throwable e);

    void onResponse(T t);
}
