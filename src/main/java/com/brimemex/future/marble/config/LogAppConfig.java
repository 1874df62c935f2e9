/*
 * Plain holder for the settings of one log output: which priorities are loggable, whether
 * environment, thread and time details are shown, and how many stack frames appear. @Keep keeps
 * its public fields and accessors under their names after code shrinking.
 */
package com.brimemex.future.marble.config;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class LogAppConfig {
    /**
     * Priorities are held as strings. The field stays null until it is set, because nothing here
     * creates a list.
     */
    public List<String> loggablePriorities;
    //是否显示环境信息
    public boolean showEnvInfo = false;
    //是否显示线程信息
    public boolean showThreadInfo = false;
    //需要显示的方法栈的深度
    public int methodCount = 0;
    /**
     * This flag has no initializer, unlike the others, but as a boolean field it still starts out
     * false.
     */
    public boolean showTime;

    public List<String> getLoggablePriorities() {
        return this.loggablePriorities;
    }

    public int getMethodCount() {
        return this.methodCount;
    }

    public boolean isShowEnvInfo() {
        return this.showEnvInfo;
    }

    public boolean isShowThreadInfo() {
        return this.showThreadInfo;
    }

    public boolean isShowTime() {
        return this.showTime;
    }

    public void setLoggablePriorities(List<String> loggablePriorities) {
        this.loggablePriorities = loggablePriorities;
    }

    public void setMethodCount(int methodCount) {
        this.methodCount = methodCount;
    }

    public void setShowEnvInfo(boolean showEnvInfo) {
        this.showEnvInfo = showEnvInfo;
    }

    public void setShowThreadInfo(boolean showThreadInfo) {
        this.showThreadInfo = showThreadInfo;
    }

    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }
}
