/*
 * Holds the client log host and two monitor log hosts in static fields set by setHost, and builds
 * endpoint URLs from them by appending fixed paths. setHost must run before the URL getters; until
 * then the hosts are empty and the getters return bare paths such as "/rc". The logx helpers
 * choose between the two monitor hosts, either by alternating or at random.
 */
package com.wellevia.dfga.sdk.net;

import android.text.TextUtils;

import com.wellevia.dfga.sdk.DfgaConfig;
import com.wellevia.dfga.sdk.net.app.NetType;
import com.wellevia.dfga.sdk.utils.Logger;

import java.util.Arrays;
import java.util.Random;

public class DownloadParams {

    public static String HTTP = "http://";
    public static String HTTPS = "https://";

    public static String clientLogHost = "";
    public static String monitorLogHost1 = "";
    public static String monitorLogHost2 = "";


    public static boolean isValidUrl(String url){
        return url.startsWith(HTTP) || url.startsWith(HTTPS);
    }

    public synchronized static void setHost(DfgaConfig config){
        Logger.e("client.domain: %s\nlogx.domain: %s\nlog.domain: %s\ncompany.domain:%s", config.clientLogDomain, Arrays.toString(config.logxDomain), config.logDomain,config.companyDomain);
        if(!TextUtils.isEmpty(config.companyDomain)){
            clientLogHost = "https://clientlog."+config.companyDomain;
            monitorLogHost1 = "https://log1."+config.companyDomain;
            monitorLogHost2 = "https://log2."+config.companyDomain;
        }
        if(!TextUtils.isEmpty(config.clientLogDomain)){
            clientLogHost = formatDomain(config.clientLogDomain);
        }
        if(config.logxDomain!=null&&config.logxDomain.length>0){
            if(config.logxDomain.length==2){
                monitorLogHost1 = formatDomain(config.logxDomain[0]);
                monitorLogHost2 = formatDomain(config.logxDomain[1]);
            }else if(config.logxDomain.length==1){
                monitorLogHost1 = formatDomain(config.logxDomain[0]);
                monitorLogHost2 = "";
            }
        }
        Logger.e("client.host: %s\nlog1.host: %s\nlog2.host: %s", clientLogHost, monitorLogHost1, monitorLogHost2);
    }

    public static String getMonitorLogHost1() {
        return monitorLogHost1;
    }

    public static String getMonitorLogHost2() {
        return monitorLogHost2;
    }

    public static String formatDomain(String domain){
        if(domain.startsWith("http://")||domain.startsWith("https://")){
            return domain;
        }
        return "https://" + domain;
    }

    public static String getDfgaErrorUrl(String monitorLogHost){
        return monitorLogHost + "/sdklog";
    }

    public static String getUploadEventUrl() {
        return clientLogHost + "/rc";
    }

    public static String getClientLogConfigUrl(){
        return clientLogHost + "/getconfig";
    }

    public static String getMonitorLogConfigUrl(){
        return monitorLogHost1 + "/getconfig";
    }

    /**
     * Any NetType other than INIT or UPLOAD returns the bare client host.
     */
    public static String getAppUrl(NetType netType) {
        StringBuffer urlSb = new StringBuffer(clientLogHost);
        switch (netType) {
            case INIT:
                urlSb.append("/upload/getConfig");
                break;
            case UPLOAD:

                urlSb.append("/upload/save");
                break;
        }
        return urlSb.toString();
    }

    /**
     * With two hosts, returns the second when passed the first and the first otherwise; with one
     * host it always returns the first, whatever is passed.
     */
    public static String getNextLogxHost(String logxHost) {
        String host = monitorLogHost1;

        if (!TextUtils.isEmpty(monitorLogHost2)) {
            host = TextUtils.equals(host, logxHost) ? monitorLogHost2 : monitorLogHost1;
        }

        return host;
    }

    /**
     * When a second host is set, either host is picked with equal chance.
     */
    public static String getRandomLogxHost() {
        Random random = new Random();
        String host = monitorLogHost1;

        if (!TextUtils.isEmpty(monitorLogHost2)) {
            host = random.nextInt(2) == 0 ? monitorLogHost1 : monitorLogHost2;
        }

        return host;
    }

    public static String getLogxUrl(String logxHost) {
        return logxHost + "/rcwarn";
    }
}
