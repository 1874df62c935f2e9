/*
 * Pairs two LogAppConfig instances, one for Android log output and one for disk log output. Both
 * are public fields that stay null until they are set.
 */
package com.brimemex.future.marble.config;

import androidx.annotation.Keep;

@Keep
public class LogMainAppConfig {
    public LogAppConfig androidLogConfig;
    public LogAppConfig diskLogConfig;

    public LogAppConfig getAndroidLogConfig() {
        return this.androidLogConfig;
    }

    public LogAppConfig getDiskLogConfig() {
        return this.diskLogConfig;
    }

    public void setAndroidLogConfig(LogAppConfig androidLogConfig) {
        this.androidLogConfig = androidLogConfig;
    }

    public void setDiskLogConfig(LogAppConfig diskLogConfig) {
        this.diskLogConfig = diskLogConfig;
    }
}
