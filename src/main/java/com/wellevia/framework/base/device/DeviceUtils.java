package com.wellevia.framework.base.device;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device ids shared by the framework and the analytics SDK. Ids handed in (ad id, OAID) or
 * made here (the device UUID) are kept in the "framework_device" preferences; an unknown value
 * reads as NULL.
 */
public class DeviceUtils {
    public static final String NULL = "NULL";

    private static final String PREFS = "framework_device";
    private static final String KEY_UUID_V2 = "device_uuid_v2";
    private static final String KEY_ADID = "adid";
    private static final String KEY_OAID = "miit_oaid";
    private static final String KEY_VAID = "miit_vaid";
    private static final String KEY_AAID = "miit_aaid";
    private static final String KEY_MIIT_ERROR = "miit_error_code";
    private static final String KEY_SDK_TYPE = "sdk_type";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String read(Context context, String key) {
        return prefs(context).getString(key, NULL);
    }

    private static void write(Context context, String key, String value) {
        prefs(context).edit().putString(key, TextUtils.isEmpty(value) ? NULL : value).apply();
    }

    /** A random UUID made on first use and kept for the life of the install. */
    public static synchronized String getDeviceUUID_v2(Context context) {
        String uuid = prefs(context).getString(KEY_UUID_V2, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs(context).edit().putString(KEY_UUID_V2, uuid).apply();
        }
        return uuid;
    }

    /** The older id, derived from the Android id. */
    public static String getOldDeviceUUID(Context context) {
        return UUID.nameUUIDFromBytes(getAndroidId(context).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? NULL : id;
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    /** The first-use id of the device for the log servers, from its UUID and the ad ids. */
    public static String getDfgaUdid(Context context, String adId, String afId) {
        String seed = getDeviceUUID_v2(context) + adId + afId;
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** Apps may not read the IMEI. */
    public static String getImei(Context context) {
        return NULL;
    }

    public static String getAdid(Context context) {
        return read(context, KEY_ADID);
    }

    public static void setAdid(Context context, String adid) {
        write(context, KEY_ADID, adid);
    }

    public static String getMiitOAID(Context context) {
        return read(context, KEY_OAID);
    }

    public static void setMiitOAID(Context context, String oaid) {
        write(context, KEY_OAID, oaid);
    }

    public static String getMiitVAID(Context context) {
        return read(context, KEY_VAID);
    }

    public static String getMiitAAID(Context context) {
        return read(context, KEY_AAID);
    }

    public static String getCoreMiitErrorCode(Context context) {
        return read(context, KEY_MIIT_ERROR);
    }

    public static void setCoreMiitErrorCode(Context context, String code) {
        write(context, KEY_MIIT_ERROR, code);
    }

    public static void setSdkType(Context context, String sdkType) {
        write(context, KEY_SDK_TYPE, sdkType);
    }

    /** The OAID library ships for the ARM and x86 ABIs only. */
    public static boolean ifSupportDeviceCPU() {
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm") || abi.startsWith("x86")) {
                return true;
            }
        }
        return false;
    }

    public static long getSystemAvailableMemory(Context context) {
        return memoryInfo(context).availMem;
    }

    public static long getSystemTotalMemory(Context context) {
        return memoryInfo(context).totalMem;
    }

    private static ActivityManager.MemoryInfo memoryInfo(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info;
    }

    /** Free bytes of the app data partition. */
    public static long getFreeAppDataStorage() {
        return Environment.getDataDirectory().getUsableSpace();
    }
}
