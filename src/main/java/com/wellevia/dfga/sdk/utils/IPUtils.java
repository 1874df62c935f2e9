package com.wellevia.dfga.sdk.utils;

import java.util.regex.Pattern;

public final class IPUtils {
    private static final Pattern IPV4 = Pattern.compile("((25[0-5]|2[0-4]\\d|1?\\d?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1?\\d?\\d)");

    public static boolean isIP(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    public static boolean isPort(String port) {
        try {
            int value = Integer.parseInt(port);
            return value > 0 && value <= 65535;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
