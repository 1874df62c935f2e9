package com.wellevia.dfga.sdk.netcheck.module.listener;

public interface NetTelnetListener {
    void onNetTelnetFinished(String result);

    void onNetTelnetUpdated(String log);
}
