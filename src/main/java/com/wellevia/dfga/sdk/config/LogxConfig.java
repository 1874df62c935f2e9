/*
 * Config for monitor logs. It uses the same base fetch flow as the client-log config but with the
 * monitor-log URL and the monitor-log preference keys for interval and piece size. Those keys back
 * the disk fallback while no server config is held.
 */
package com.wellevia.dfga.sdk.config;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.Config;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.net.DownloadParams;

public final class LogxConfig extends BaseConfig{
    public LogxConfig(Context context) {
        super(context);
    }

    @Override
    public String getBaseUrl() {
        return DownloadParams.getMonitorLogConfigUrl();
    }

    @Override
    public int getInterval(Context context) {
        return PreferencesTools.getMonitorLogIntervalTime(context);
    }

    @Override
    public int getPiece(Context context) {
        return PreferencesTools.getMonitorLogUpdatePiece(context);
    }

    @Override
    public void updateConfig(Config config) {
        PreferencesTools.setMonitorLogIntervalTime(mContext, config.getInterval());
        PreferencesTools.setMonitorLogUpdatePiece(mContext, config.getPieceSize());
    }
}
