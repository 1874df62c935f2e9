package com.wellevia.dfga.sdk;

import java.util.Arrays;

/**
 * What the host app hands to DfgaPlatform.initAppInfo: its task and app ids, channel and project
 * names, the known device ids, and the domains of the log servers.
 */
public class DfgaConfig {
    public int taskId;
    public int appId;
    public int channelId;
    public String taskVersion;
    public int oneAppId;
    public String platform;
    public int mediaId;
    public String projectName;
    public String appDownloadChannel;
    public String cid;
    public String eid;
    public String adId;
    public String afId;
    public String oaId;
    /** Gives https://clientlog.<companyDomain> and https://log1./log2.<companyDomain>. */
    public String companyDomain;
    /** Overrides the client log host; a bare domain gets https://. */
    public String clientLogDomain;
    /** One or two monitor log hosts. */
    public String[] logxDomain;
    public String logDomain;

    @Override
    public String toString() {
        return "DfgaConfig{taskId=" + taskId + ", appId=" + appId + ", channelId=" + channelId + ", projectName='"
                + projectName + "', appDownloadChannel='" + appDownloadChannel + "', companyDomain='" + companyDomain
                + "', clientLogDomain='" + clientLogDomain + "', logxDomain=" + Arrays.toString(logxDomain) + '}';
    }
}
