/*
 * Config source for the app-level task. It requests config from the INIT app URL through
 * NetService.getAppConfig and sends the response through BaseConfig.handleResult. Interval and
 * piece size are fixed at 0, so a config built from disk carries zeros and ConfigManager falls
 * back to its defaults of 3 and 50.
 */
package com.wellevia.dfga.sdk.config;

import android.content.Context;

import com.wellevia.dfga.sdk.bean.Config;
import com.wellevia.dfga.sdk.manager.PreferencesTools;
import com.wellevia.dfga.sdk.net.DownloadParams;
import com.wellevia.dfga.sdk.net.NetService;
import com.wellevia.dfga.sdk.net.app.NetType;

public final class AppClientLogConfig extends BaseConfig {
    public AppClientLogConfig(Context context) {
        super(context);
    }

    @Override
    public int getInterval(Context context) {
        return 0;
    }

    @Override
    public int getPiece(Context context) {
        return 0;
    }

    @Override
    public String getBaseUrl() {
        return DownloadParams.getAppUrl(NetType.INIT);
    }

    @Override
    public void updateConfig(Config config) {
        // Persists only the server time. The server's interval and piece size stay only in
        // mConfig, which handleResult sets before calling this.
        PreferencesTools.setDfgaAppDeltaTime(mContext, config.getServerTime());
    }

    @Override
    public void getConfigFromNet(Context context, int tid, final OnConfigFinish onConfigFinish) {
        NetService.getAppConfig(context, getBaseUrl(), new ConfigCallback() {
            @Override
            public void onError(Throwable e) {
                finishUpdate(onConfigFinish, false);
            }

            @Override
            public void onResult(String result) {
                handleResult(result, onConfigFinish);
            }
        });
    }
}
