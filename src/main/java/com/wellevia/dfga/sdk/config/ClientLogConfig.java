/*
 * Config for client logs. It uses the base fetch flow against the client-log config URL and keeps
 * interval and piece size in the client-log preference keys, which getConfigFromDisk reads back
 * while no server config is held.
 */
package com.wellevia.dfga.sdk.config;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.Config;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.net.DownloadParams;

public final class ClientLogConfig extends BaseConfig {
    public ClientLogConfig(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return DownloadParams.getClientLogConfigUrl();
    }

    @Override
    public int getInterval(Context context) {
        return PreferencesTools.getClientLogIntervalTime(context);
    }

    @Override
    public int getPiece(Context context) {
        return PreferencesTools.getClientLogUpdatePiece(context);
    }

    @Override
    public void updateConfig(Config config) {
        PreferencesTools.setClientLogIntervalTime(mContext, config.getInterval());
        PreferencesTools.setClientLogUpdatePiece(mContext, config.getPieceSize());
    }

    @Override
    public void getConfigFromNet(Context context, int tid, final OnConfigFinish onConfigFinish) {
        super.getConfigFromNet(context, tid, onConfigFinish);
    }


}
