/*
 * Network helpers: a connectivity check, URL scheme defaulting, and a telnet probe whose outcome
 * comes back as a short JSON-like string. telnet takes the first entry of a comma-separated
 * "ip:port" list and validates both parts with IPUtils. It then resolves the address and passes it
 * to NetTelnet, appending whatever the listener receives to one buffer. The returned text holds
 * only the listener output delivered before execTelnet returns, so its content depends on whether
 * NetTelnet calls back synchronously.
 */
package com.wellevia.dfga.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.wellevia.dfga.sdk.netcheck.module.NetTelnet;
import com.wellevia.dfga.sdk.netcheck.module.listener.NetTelnetListener;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * 网络的工具类
 */
public class NetWorkUtils {

    public static boolean isNetworkConnected(Context context) {
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null and the method returns false.
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }

    public static String prefixUrl(String url) {
        String httpScheme = "http://";
        if (TextUtils.isEmpty(url) ||
                !(url.startsWith(httpScheme) || url.startsWith("https://"))) {
            url = httpScheme + url;
        }

        return url;
    }

    public static String telnet(String domain) {
        if (TextUtils.isEmpty(domain)) {// 异常值
            Logger.e("domain is null!!!");
            return "{}";
        }
        StringBuffer stringBuffer = new StringBuffer();
        String ip, port;
        if (domain.contains(",")) {// ip,ip
            domain = domain.split(",")[0];
        }

        if (domain.contains(":")) {
            // The port is the text after the last colon, so "[::1]:8080" gives port "8080", and
            // removing ":8080" and the brackets leaves ip "::1".
            port = domain.substring(domain.lastIndexOf(":") + 1);
            ip = domain.replaceAll("\\s+", "").replace(":" + port, "")
                    .replace("[", "").replace("]", "");
        } else {// 异常值处理
            ip = "";
            port = "";
        }

        Logger.d("ip = " + ip + ", port = " + port);
        // Input without a colon reaches this check with an empty ip and port.
        if (!IPUtils.isIP(ip) || !IPUtils.isPort(port)) {
            stringBuffer.append("{}");// 异常值
            Logger.d(new StringBuilder("telnet check: ")
                    .append(stringBuffer.toString()).toString());
            return stringBuffer.toString();
        }

        InetAddress address = getIpByName(ip);
        // 解析失败时只写入左括号
        stringBuffer.append(address != null ? "{\"gtel\":\"" : "{");
        NetTelnet.getInstance().execTelnet(address, port, new NetTelnetListener() {
            @Override
            public void onNetTelnetFinished(final String result) {
                // The finished result closes the string after any update logs, giving
                // {"gtel":"<updates><result>"} when the address resolved.
                stringBuffer.append(result).append("\"}");
                Logger.e(result);
            }

            @Override
            public void onNetTelnetUpdated(String log) {
                Logger.e(log);
                stringBuffer.append(log);
            }
        });
        Logger.d(new StringBuilder("telnet check: ").append(stringBuffer.toString()).toString());
        return stringBuffer.toString();
    }

    /**
     * ip转换成地址 构造一个ip地址，不请求域名解析，直接指向ip
     */
    private static InetAddress getIpByName(String IP) {
        try {
            // 如果ip是字符串，但不是域名，则new InetAddress，不请求域名解析
            return InetAddress.getByName(IP);
        } catch (UnknownHostException e) {
            // A failed resolution is logged and yields null.
            Logger.e(e.getMessage());
        }
        return null;
    }
}
