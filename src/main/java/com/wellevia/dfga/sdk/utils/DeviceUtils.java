/*
 * Collects device, network, locale and storage facts for the SDK and returns almost all of them as
 * strings. Most getters follow one pattern: start from Constant.DefaultValue.NULL, read a platform
 * API or the framework-level DeviceUtils inside a try block, log any exception and keep the
 * default, then pass the result through getValidData so that null or empty becomes that default.
 * Some getters skip that last step and can return whatever the framework or platform gives back.
 * Several getters call each other: getSsid uses getNetWorkType, getMac falls back to
 * getMacFromWifi, getLanguage uses getCountry, getTimeZone uses getLocale, and getSessionId uses
 * getUniqueId.
 */
package com.wellevia.dfga.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.wellevia.dfga.sdk.manager.PreferencesTools;

import java.io.BufferedReader;
import java.io.File;
import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

public final class DeviceUtils {
    /**
     * Returned by getNetWorkType when there is no active network or the type is not recognised;
     * getSsid compares against it to skip Wi-Fi lookups.
     */
    public static final String NO_NET = "no";
    /**
     * Fallback of getTimeZone when context is null or the lookup fails, written in the same
     * signed-hours form as a computed offset.
     */
    public static final String GMT_PLUS_8 = "+8";

    /**
     * The flag decides whether the stored value from PreferencesTools is read at all; when false
     * the result is the default value.
     */
    public static String getAdId(Context context, boolean isNeedAdId) {
        String adId = Constant.DefaultValue.NULL;
        return DeviceUtils.getValidData(isNeedAdId ? PreferencesTools.getAdId(context) : adId);
    }

    /**
     * Same pattern as getAdId: the stored value is read only when the flag is true, and empty or
     * null becomes the default.
     */
    public static String getAfId(Context context, boolean isNeedOaId) {
        String afId = Constant.DefaultValue.NULL;
        String validAfId = DeviceUtils.getValidData(isNeedOaId ? PreferencesTools.getAfId(context) : afId);
        return validAfId;
    }

    /**
     * Unlike most getters, the result is not passed through getValidData, so whatever the
     * framework returns, including empty, reaches the caller.
     */
    public static String getAndroidId(Context context) {
        String aid = Constant.DefaultValue.NULL;
        try {
            aid = com.wellevia.framework.base.device.DeviceUtils.getAndroidId(context);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return aid;
    }

    public static String getAvailableDisk() {
        String ad = Constant.DefaultValue.NULL;
        try {
            // 机身存储空间（单位：兆）
            ad = String.valueOf(com.wellevia.framework.base.device.DeviceUtils.getFreeAppDataStorage() / 1024 / 1024);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(ad);
    }

    public static String getAvailableMemory(Context context) {
        String am = Constant.DefaultValue.NULL;
        try {
            // Available system memory in mebibytes, using the same double division as
            // getAvailableDisk.
            am = String.valueOf(com.wellevia.framework.base.device.DeviceUtils.getSystemAvailableMemory(context) / 1024 / 1024);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(am);
    }

    public static String getAvailableNativeHeap() {
        String ana = Constant.DefaultValue.NULL;
        try {
            // Divided by 1024 only once, so this value is in kibibytes, not mebibytes like the
            // memory and disk getters.
            ana = String.valueOf(Debug.getNativeHeapFreeSize() / 1024);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(ana);
    }

    public static String getBssid(Context context) {
        String bssid = Constant.DefaultValue.NULL;
        try {
            // The application context is used for the Wi-Fi service, so any Context passed in
            // works.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (null != info) {
                    bssid = info.getBSSID();
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(bssid);
    }

    public static String getCountry(Context context) {
        String country = Constant.DefaultValue.NULL;
        try {
            // Country comes from the resources configuration locale, not from the JVM default
            // locale used by getLanguage.
            country = context.getResources().getConfiguration().locale.getCountry();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(country);
    }

    public static String getCurrentFormatTime() {
        // Pattern with millisecond precision, for example "2020-01-02 03:04:05.006"; the real
        // formatting happens in getCurrentFormatTime(String).
        return DeviceUtils.getCurrentFormatTime("yyyy-MM-dd HH:mm:ss.SSS");
    }

    public static String getDeviceCarrier(Context context) {
        String deviceCarrier = Constant.DefaultValue.NULL;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getSimOperator is a numeric operator code string; a few fixed codes are mapped to
            // fixed carrier labels, and any other code falls back to the operator name reported by
            // the SIM.
            if (mTelephonyManager.getSimOperator().equals("46000") || mTelephonyManager.getSimOperator().equals("46002")
                    || mTelephonyManager.getSimOperator().equals("46007")) {
                deviceCarrier = "中国移动";
            } else if (mTelephonyManager.getSimOperator().equals("46001")) {
                deviceCarrier = "中国联通";
            } else if (mTelephonyManager.getSimOperator().equals("46003")) {
                deviceCarrier = "中国电信";
            } else {
                deviceCarrier = mTelephonyManager.getSimOperatorName();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(deviceCarrier);
    }

    /**
     * 客户端基本信息获取
     *
     * @param context
     * @return 运营商编号
     */
    public static String getDeviceCarrierCode(Context context) {
        // Returns the raw operator code with no mapping, unlike getDeviceCarrier.
        String carrier = Constant.DefaultValue.NULL;
        try {
            TelephonyManager mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            carrier = mTelephonyManager.getSimOperator();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(carrier);
    }

    @Deprecated
    public static String getDeviceId(Activity activity) {
        // Only the application context of the activity is handed on; the overload taking a Context
        // does the same call directly.
        return com.wellevia.framework.base.device.DeviceUtils.getDeviceId(activity.getApplicationContext());
    }

    public static String getDeviceModel() {
        String deviceModel = Constant.DefaultValue.NULL;
        try {
            deviceModel = Build.MODEL;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(deviceModel);
    }

    public static String getDeviceName() {
        String deviceBrand = Constant.DefaultValue.NULL;
        try {
            // Brand string from Build; the result skips getValidData, so an empty brand is
            // returned as is.
            deviceBrand = Build.BRAND;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return deviceBrand;
    }

    public static String getDeviceSys() {
        String deviceSys = Constant.DefaultValue.NULL;
        try {
            deviceSys = Build.VERSION.RELEASE;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(deviceSys);
    }

    public static long getDeviceTime() {
        // Epoch milliseconds, the same value System.currentTimeMillis would give.
        return Calendar.getInstance().getTimeInMillis();
    }

    public static String getDeviceType() {
        String deviceManufacturer = Constant.DefaultValue.NULL;
        try {
            deviceManufacturer = Build.MANUFACTURER;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(deviceManufacturer);
    }

    public static String getDeviceUUID(Context context) {
        // Wraps the framework's v2 UUID; getUniqueId returns the older UUID from the same
        // framework.
        return DeviceUtils.getValidData(com.wellevia.framework.base.device.DeviceUtils.getDeviceUUID_v2(context));
    }

    public static String getDeviceUserName(Context context) {
        String name = Constant.DefaultValue.NULL;
        // No try block here, so a failure in the settings lookup reaches the caller; an empty or
        // missing Bluetooth name leaves the default.
        String bluetoothName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        if (!TextUtils.isEmpty(bluetoothName)) {
            name = bluetoothName;
        }
        return name;
    }

    /**
     * 获取磁盘空间
     *
     * @return
     */
    public static String getDisk() {
        String disk = Constant.DefaultValue.NULL;
        try {
            // Only a mounted external storage is measured; in any other state the default value is
            // returned.
            if (Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState())) {
                File sdcardDir = Environment.getExternalStorageDirectory();

                StatFs sdStatFs = new StatFs(sdcardDir.getPath());

                long blockSize = sdStatFs.getBlockSize();
                long blockCount = sdStatFs.getBlockCount();
                // Total size, not free space: block count times block size in bytes, then
                // mebibytes. 30000000 blocks of 4096 bytes give 122880000000 bytes, which comes
                // out as "117187".
                disk = String.valueOf((blockCount * blockSize) / 1024 / 1024);
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(disk);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        // Created before the try, so on failure the caller gets a metrics object that was never
        // filled in rather than null.
        DisplayMetrics dm = new DisplayMetrics();
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            display.getMetrics(dm);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return dm;
    }

    public static String getForegroundId(Context context) {
        String foregroundId = Constant.DefaultValue.NULL;
        Random random = new Random(); // 定义随机类
        try {
            // The long time and the int random are added numerically before conversion to a
            // string, so each call yields a new hash unrelated to the device.
            foregroundId = Md5Utils.md5(String.valueOf((System.currentTimeMillis() + random.nextInt())));
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(foregroundId);
    }

    public static String getFormalSsid(String ssid) {
        // The argument must not be null, since it is lower-cased before comparison; the
        // placeholder SSID is matched in any letter case and replaced by the default value.
        if (TextUtils.equals("<unknown ssid>", ssid.toLowerCase())) {
            ssid = Constant.DefaultValue.NULL;
        }
        return ssid;
    }

    /**
     * 获取idfa设备标识。不需要收集
     *
     * @return
     */
    @Deprecated
    public static String getIdfa() {
        return Constant.DefaultValue.NULL;
    }

    @SuppressLint("MissingPermission")
    public static String getImei(Context context) {
        return com.wellevia.framework.base.device.DeviceUtils.getImei(context);
    }

    /**
     * Only interfaces whose display name is wlan0 or eth0 are scanned. Loopback and link-local
     * addresses are skipped; the first remaining IPv4 address is returned at once, while a
     * remaining IPv6 address is only remembered, so when no IPv4 follows, the last such IPv6
     * address is returned.
     */
    public static String getIp() {
        String ip = Constant.DefaultValue.NULL;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                if (intf.getDisplayName().equals("wlan0") || intf.getDisplayName().equals("eth0")) {
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        boolean isIPv4 = inetAddress instanceof Inet4Address;
                        boolean isIPv6 = inetAddress instanceof Inet6Address;
                        Logger.d("isIPv4 = " + isIPv4 + ", isIPv6 = " + isIPv6);
                        Logger.d("HostAddress = " + inetAddress.getHostAddress());
                        Logger.d("isLinkLocalAddress = " + inetAddress.isLinkLocalAddress());
                        Logger.d("isLoopbackAddress = " + inetAddress.isLoopbackAddress());
                        if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                            ip = inetAddress.getHostAddress();
                            if (isIPv4) {
                                // Returning here skips the final log line and getValidData, which
                                // is harmless because a non-empty address string is already set.
                                return ip;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            Logger.e(e.toString());
        }
        // Reached only when no IPv4 address was found, so it logs either an IPv6 address or the
        // default.
        Logger.e("ip = " + ip);
        return DeviceUtils.getValidData(ip);
    }

    /**
     * 获取语言信息
     *
     * @return
     */
    public static String getLanguage(Context context) {
        StringBuilder ll = new StringBuilder();
        // Language of the default locale plus the resource country when a context is given; "zh"
        // and "CN" give "zh-CN", and with a null context the result is just "zh".
        ll.append(Locale.getDefault().getLanguage());
        if (context != null) {
            ll.append("-");
            // When the country is empty, getCountry returns the default value, which is appended
            // after the dash in its place.
            ll.append(getCountry(context));
        }
        return DeviceUtils.getValidData(ll.toString());
    }

    /**
     * 如果找不到user locale，就用default locale
     *
     * @param applicationContext
     * @return
     */
    public static Locale getLocale(Context applicationContext) {
        if (applicationContext == null) {
            return Locale.getDefault();
        }
        Locale locale = null;
        try {
            // The configuration is reset to defaults first, so a locale that is not filled in
            // stays null and triggers the Locale.getDefault fallback below.
            Configuration conf = new Configuration();
            conf.setToDefaults();
            Settings.System.getConfiguration(applicationContext.getContentResolver(), conf);
            locale = conf.locale;
        } catch (Throwable e) {
            Logger.e("getLocale: fail to read user config locale", e);
        }

        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale;
    }

    /**
     * @return 大写十六进制、以冒号分隔的mac地址
     */
    public static String getMac(Context context) {
        // Starts from a placeholder that isInvalidMac rejects; if no wlan0 interface is found it
        // stays, and the Wi-Fi manager fallback below is used.
        String strMac = "02:00:00:00:00:FE";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Interface names are matched ignoring case; every interface in the list is
                // visited, so if several match, the last one sets the result.
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                } else {
                    byte[] bMac = nif.getHardwareAddress();
                    // A missing hardware address returns the placeholder at once, skipping both
                    // the Wi-Fi manager fallback and getValidData.
                    if (null == bMac) {
                        return strMac;
                    }

                    StringBuilder buf = new StringBuilder();
                    for (byte b : bMac) {
                        // Each byte is written as two upper-case hex digits plus a colon; a
                        // negative byte is formatted as its unsigned value, so a byte of -85
                        // becomes "AB".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        // Drops the trailing colon left by the loop, turning "0A:1B:" into
                        // "0A:1B".
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    strMac = buf.toString();
                }
            }
            // The Wi-Fi manager is asked only when the interface scan gave nothing usable,
            // including the case of a known placeholder address.
            if (isInvalidMac(strMac)) {
                strMac = getMacFromWifi(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("get mac failed, maybe forget \"android.permission.INTERNET\"? Error:" + e.getMessage());
        }

        return DeviceUtils.getValidData(strMac);
    }

    @SuppressLint("HardwareIds")
    public static String getMacFromWifi(Context context) {
        Logger.i("get mac from WifiManager");
        // Uses a different placeholder from getMac so the two sources can be told apart; both
        // placeholders are rejected by isInvalidMac.
        String mac = "02:00:00:00:00:FD";
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo info = wifiManager.getConnectionInfo();
                if (null != info) {
                    // The manager's value is returned without getValidData, so callers other than
                    // getMac may receive null or a placeholder.
                    mac = info.getMacAddress();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e("getMacFromWifi" + e.getMessage());
        }
        return mac;
    }

    public static String getMainBoard() {
        String mainBoard = Constant.DefaultValue.NULL;
        try {
            mainBoard = Build.BOARD;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(mainBoard);
    }

    public static String getNetWorkType(Context context) {
        // Starts as the no-network value; a mobile network whose subtype matches none of the
        // branches below keeps it, so the result is "no" even though a connection exists.
        String netWorkType = DeviceUtils.NO_NET;
        try {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = conn.getActiveNetworkInfo();
            if (mNetworkInfo == null) {
                return NO_NET;
            }
            int type = mNetworkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                netWorkType = "wifi";
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int subtype = mNetworkInfo.getSubtype();
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // LTE counts as "4G" only when not roaming; a roaming LTE connection matches no
                // branch and stays "no". The same roaming check applies to the EVDO_0 and CDMA
                // subtypes in the next two branches.
                if (subtype == TelephonyManager.NETWORK_TYPE_LTE && !telephony.isNetworkRoaming()) {// LTE是3g到4g的过渡，是3.9G的全球标准
                    netWorkType = "4G";
                } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                        || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                        || (subtype == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephony.isNetworkRoaming())) {
                    netWorkType = "3G";
                } else if (subtype == TelephonyManager.NETWORK_TYPE_GPRS
                        || subtype == TelephonyManager.NETWORK_TYPE_EDGE
                        || (subtype == TelephonyManager.NETWORK_TYPE_CDMA && !telephony.isNetworkRoaming())) {
                    netWorkType = "2G";
                }
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(netWorkType);
    }

    public static String getOSType() {
        String osType = Constant.DefaultValue.NULL;
        try {
            // Always the constant "2"; the try block cannot change the outcome.
            osType = String.valueOf(2);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return osType;
    }

    public static String getOaid(Context context) {
        // Returned straight from the framework with no default substitution.
        return com.wellevia.framework.base.device.DeviceUtils.getMiitOAID(context);
    }

    /**
     * 获取手机号。不需要收集
     *
     * @return
     */
    public static String getPhoneNum() {
        String phoneNum = Constant.DefaultValue.NULL;
        return phoneNum;
    }

    public static String getResolution(Context context) {
        String resolution = Constant.DefaultValue.NULL;
        try {
            WindowManager windowManager = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);
            // Width and height of the default display in pixels, for example "1080x2340".
            resolution = displayMetrics.widthPixels + "x" + displayMetrics.heightPixels;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(resolution);
    }

    public static String getSessionId(Context context) {
        String sessionId = Constant.DefaultValue.NULL;
        Random random = new Random();//定义随机类
        try {
            // Strings are concatenated rather than added, so the hash input is the legacy device
            // id followed by the time digits and the random number; each call gives a new session
            // id.
            sessionId = Md5Utils.md5(DeviceUtils.getUniqueId(context) + System.currentTimeMillis() + random.nextInt());
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(sessionId);
    }

    /**
     * 客户端基本信息获取
     * 获取sim卡运营商编号
     */
    public static String getSimOperatorCode(Context context) {

        String info = Constant.DefaultValue.NULL;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Same raw operator code as getDeviceCarrierCode, with no mapping to a carrier label.
            String iNumeric = telephonyManager.getSimOperator();
            info = iNumeric;
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(info);
    }

    public static String getSsid(Context context) {
        String ssid = Constant.DefaultValue.NULL;
        if (context != null) {
            String netType = DeviceUtils.getNetWorkType(context);
            // The Wi-Fi manager is only asked when some network is active; with a null context or
            // no network the default value is returned.
            if (!TextUtils.equals(netType, DeviceUtils.NO_NET)) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        WifiInfo info = wifiManager.getConnectionInfo();
                        if (null != info) {
                            ssid = info.getSSID();
                            // The platform reports SSIDs wrapped in double quotes; the quotes are
                            // removed only when there is at least one character between them, so
                            // "\"Home\"" becomes "Home".
                            if (ssid.length() > 2 && ssid.charAt(0) == '"'
                                    && ssid.charAt(ssid.length() - 1) == '"') {
                                ssid = ssid.substring(1, ssid.length() - 1);
                            }
                        }
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                    // A failure, including a null SSID reaching the length check, resets the
                    // result to the default before it is normalised below.
                    ssid = Constant.DefaultValue.NULL;
                }

                ssid = DeviceUtils.getFormalSsid(ssid);
            }
        }
        return ssid;
    }

    public static String getSystemTotalMemory(Context context) {
        String memory = Constant.DefaultValue.NULL;
        BufferedReader localBufferedReader = null;
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);
            // totalMem is in bytes, and the result is whole mebibytes; 4294967296 bytes gives
            // "4096".
            memory = String.valueOf(mi.totalMem / (1024 * 1024));
        } catch (Exception e) {
            Logger.e(e.toString());
        } finally {
            try {
                if (localBufferedReader != null) {
                    localBufferedReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return DeviceUtils.getValidData(memory);
    }

    /**
     * 获取时区信息，设备时区
     *
     * @param context
     * @return 默认以+8返回
     */
    public static String getTimeZone(Context context) {
        if (context == null) {
            return GMT_PLUS_8;
        }

        try {
            Calendar calendar = Calendar.getInstance(getLocale(context));
            if (calendar != null) {
                TimeZone timeZone = calendar.getTimeZone();
                // Whole hours of the raw offset, truncated toward zero and ignoring daylight
                // saving; an offset of 19800000 ms gives "+5", -18000000 ms gives "-5", and zero
                // gives "0" with no sign.
                int timeZoneOffset = timeZone.getRawOffset() / (60 * 60 * 1000);
                if (timeZoneOffset > 0) {
                    return "+" + timeZoneOffset;
                } else {
                    return "" + timeZoneOffset;
                }
            }
        } catch (Throwable e) {
            Logger.e("getTimeZone: error in getTimeZone", e);
        }
        return GMT_PLUS_8;
    }

    public static String getTotalMemory(Context context) {
        String totalMemory = Constant.DefaultValue.NULL;
        try {
            // Same double division as the other memory getters, so the result is in mebibytes.
            totalMemory = String.valueOf(com.wellevia.framework.base.device.DeviceUtils.getSystemTotalMemory(context) / 1024 / 1024);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(totalMemory);
    }

    public static String getTotalNativeHeap() {
        String tnh = Constant.DefaultValue.NULL;
        try {
            // Kibibytes, matching getAvailableNativeHeap.
            tnh = String.valueOf(Debug.getNativeHeapSize() / 1024);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(tnh);
    }

    public static String getUdid(Context context, String keyPrivatePath, String model) {
        String ud = Constant.DefaultValue.NULL;
        // Arguments equal to the default value are replaced by empty strings before they reach the
        // framework.
        if (ud.equals(keyPrivatePath)) {
            keyPrivatePath = "";
        }
        if (Constant.DefaultValue.NULL.equals(model)) {
            model = "";
        }
        try {
            ud = com.wellevia.framework.base.device.DeviceUtils.getDfgaUdid(context, keyPrivatePath, model);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        // The framework's result is returned without getValidData, so it can be empty.
        return ud;
    }

    /**
     * 不建议使用，请改用getDeviceUUID
     *
     * @param context
     * @return 旧版设备uuid
     */
    @Deprecated
    public static String getUniqueId(Context context) {
        String deviceId = Constant.DefaultValue.NULL;
        try {
            deviceId = com.wellevia.framework.base.device.DeviceUtils.getOldDeviceUUID(context);
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return DeviceUtils.getValidData(deviceId);
    }

    public static String getVaid(Context context) {
        // Returned straight from the framework, like getOaid.
        return com.wellevia.framework.base.device.DeviceUtils.getMiitVAID(context);
    }

    /**
     * 获取有效数据
     *
     * @param data
     * @return
     */
    public static String getValidData(String data) {
        // The normaliser used by most getters: null or an empty string becomes the default value,
        // anything else is returned unchanged.
        if (TextUtils.isEmpty(data)) {
            data = Constant.DefaultValue.NULL;
        }
        return data;
    }

    /**
     * IOS系统情况下，可以获取厂商id，
     * Android不存在，默认为空
     */
    @Deprecated
    public static String getVendorId() {
        return Constant.DefaultValue.NULL;
    }

    /**
     * 检测获取可用的mac
     */
    public static boolean isInvalidMac(String strMac) {
        // Rejects values StringUtils treats as null plus four fixed placeholder addresses, two of
        // which are the fallbacks used by getMac and getMacFromWifi.
        return StringUtils.isNULL(strMac)
                || "02:00:00:00:00:00".equals(strMac)
                || "02:00:00:00:00:FF".equals(strMac)
                || "02:00:00:00:00:FE".equals(strMac)
                || "02:00:00:00:00:FD".equals(strMac);
    }

    public static String getCurrentFormatTime(String format) {
        // A new formatter is created per call, so no SimpleDateFormat is shared between threads;
        // Locale.US keeps digits and names locale-independent.
        SimpleDateFormat simpleFormat = new SimpleDateFormat(format, Locale.US);
        return simpleFormat.format(new Date());
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        return com.wellevia.framework.base.device.DeviceUtils.getDeviceId(context);
    }

    /**
     * Gathers up to five non-empty naming settings in fixed order: secure Bluetooth name, global
     * device name, the system Bluetooth name and system device name, then lock screen owner info.
     * Duplicates are kept, and an empty list means none were set.
     */
    public static List<String> getDeviceName(Context context) {
        ArrayList<String> data = new ArrayList<>();

        String bluetoothName = Settings.Secure.getString(context.getContentResolver(), "bluetooth_name");
        if (!TextUtils.isEmpty(bluetoothName)) {
            data.add(bluetoothName);
        }
        String deviceName = Settings.Global.getString(context.getContentResolver(), "device_name");
        if (!TextUtils.isEmpty(deviceName)) {
            data.add(deviceName);
        }
        String system_bluetoothName = Settings.System.getString(context.getContentResolver(), "bluetooth_name");
        if (!TextUtils.isEmpty(system_bluetoothName)) {
            data.add(system_bluetoothName);
        }
        String system_deviceName = Settings.System.getString(context.getContentResolver(), "device_name");
        if (!TextUtils.isEmpty(system_deviceName)) {
            data.add(system_deviceName);
        }
        String lockScreenOwnerInfo = Settings.Secure.getString(context.getContentResolver(), "lock_screen_owner_info");
        if (!TextUtils.isEmpty(lockScreenOwnerInfo)) {
            data.add(lockScreenOwnerInfo);
        }
        return data;
    }

}
