/*
 * Holds the properties attached to SDK events: custom properties saved as JSON, a device-info map
 * built from system and package data, and the current and known user ids. All of this lives in one
 * SharedPreferences file opened once and kept in a static field. getDeviceInfoProperties fills the
 * stable device fields once through makeSuperProperties, then refreshes the changing fields
 * (network, session, identifiers) on every call. getCustomProperties restores the custom map from
 * storage whenever the in-memory map is empty, and setCustomProperties writes both memory and
 * storage. Public methods other than getInstance synchronize on the single instance.
 */
package com.wellevia.dfga.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.util.Base64;
import android.util.DisplayMetrics;

import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.net.JsonHelper;
import com.wellevia.dfga.sdk.utils.AppUtils;
import com.wellevia.dfga.sdk.utils.Constant;
import com.wellevia.dfga.sdk.utils.ContextUtils;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.framework.base.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * SDK 事件属性变量管理器
 *
 */
public class PropertiesManager {

    public static final String USERIDS_KEY = "userid_key";
    public static final String CURRENT_USERID_KEY = "current_userid_key";

    public static final String CUSTOM_PROPERTIES_KEY = "user_property_key";
    public static final String DEVICE_PROPERTIES_KEY = "device_property_key";

    public static String ANDROID = "Android";
    public String LANDSCAPE = "horizontal";
    public String PORTRAIT = "portrait";
    public String ANDROID_SDK = "Android-SDK";
    public static final String IS_INSTALLED_KEY = "install_key";

    /**
     * Taken from ContextUtils when the instance is built, and used for every system and preference
     * lookup below.
     */
    public final Context mContext;
    public static volatile PropertiesManager mInstance = null;
    public static final String PROPERTIES_SP = "user_properties";
    /**
     * Static, so only the first constructor opens the file and later instances reuse the same
     * handle.
     */
    public static SharedPreferences mProperties;

    /**
     * An empty map means "not loaded yet", so getCustomProperties goes back to storage on each
     * call while nothing is stored.
     */
    public Map<String, Object> customProperties = new HashMap<>();
    /**
     * Changed in place by makeSuperProperties and getDeviceInfoProperties; callers get this same
     * map object, so a later call also updates maps they already hold.
     */
    public Map<String, Object> deviceInfoProperties = new HashMap<>();

    public PropertiesManager() {
        mContext = ContextUtils.getContext();
        if (mProperties == null) {
            mProperties = mContext.getSharedPreferences(PROPERTIES_SP, Context.MODE_PRIVATE);
        }
    }

    /**
     * Double-checked locking on the volatile field creates exactly one instance even when threads
     * race on the first call.
     */
    public static PropertiesManager getInstance() {
        if (mInstance == null) {
            synchronized (PropertiesManager.class) {
                if (mInstance == null) {
                    mInstance = new PropertiesManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Writes into deviceInfoProperties itself and returns that same map, so the assignment in
     * getDeviceInfoProperties keeps the same object.
     */
    private Map<String, Object> makeSuperProperties(DeviceInfo deviceInfo) {
        final PackageInfo packageInfo = AppUtils.getAppPackageInfo(mContext);
        final DisplayMetrics dm = DeviceUtils.getDisplayMetrics(mContext);
        final Configuration mConfiguration = mContext.getResources().getConfiguration();

        deviceInfoProperties.put("$screen_orientation", mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE ? LANDSCAPE : PORTRAIT);
        // Captured only when the map is first built, so later changes to the session's first-time
        // flag do not reach this field.
        deviceInfoProperties.put("$is_first_time", SessionManager.getInstance().isFirstTime());
        deviceInfoProperties.put("$app_version", packageInfo.versionName);
        deviceInfoProperties.put("$app_build_version", packageInfo.versionName);
        deviceInfoProperties.put("$app_download_channel", PreferencesTools.getDfgaDownloadChannel(mContext));
        deviceInfoProperties.put("$package_name", packageInfo.packageName);
        deviceInfoProperties.put("$android_id", deviceInfo.getAndroidId());
        deviceInfoProperties.put("$device_disk", DeviceUtils.getDisk());
        deviceInfoProperties.put("$device_country", DeviceUtils.getCountry(mContext));
        deviceInfoProperties.put("$device_time_zone", DeviceUtils.getTimeZone(mContext));
        deviceInfoProperties.put("$device_language", DeviceUtils.getLanguage(mContext));
        deviceInfoProperties.put("$device_memory", DeviceUtils.getAvailableMemory(mContext));
        // NO_WRAP keeps the Base64 text on one line; getBytes uses the platform default charset.
        deviceInfoProperties.put("$device_name", Base64.encodeToString(DeviceUtils.getDeviceUserName(mContext).getBytes(), Base64.NO_WRAP));
        deviceInfoProperties.put("$device_brand", DeviceUtils.getDeviceType());
        deviceInfoProperties.put("$device_model", DeviceUtils.getDeviceModel());
        deviceInfoProperties.put("$os", ANDROID);
        deviceInfoProperties.put("$os_version", DeviceUtils.getDeviceSys());
        deviceInfoProperties.put("$screen_height", dm.heightPixels);
        deviceInfoProperties.put("$screen_width", dm.widthPixels);
        deviceInfoProperties.put("$lib", ANDROID_SDK);
        deviceInfoProperties.put("$lib_version", "1.3.1");

        return deviceInfoProperties;
    }

    private String readCustomProperties() {
        // Returns an empty string when nothing has been saved.
        return mProperties.getString(CUSTOM_PROPERTIES_KEY, "");
    }

    private void saveCustomProperties(String customProperties) {
        // commit writes synchronously, so the JSON is stored before the setter returns.
        mProperties.edit().putString(CUSTOM_PROPERTIES_KEY, customProperties).commit();
    }

    public synchronized void clearCustomProperties() {
        customProperties.clear();
        // Clears both memory and storage, so the next getCustomProperties finds nothing to restore
        // and returns an empty map.
        mProperties.edit().remove(CUSTOM_PROPERTIES_KEY).commit();
    }

    public synchronized String getCurrentUerId() {
        // Gives Constant.DefaultValue.NULL when no current user id has been saved or after
        // removeUserId.
        return mProperties.getString(CURRENT_USERID_KEY, Constant.DefaultValue.NULL);
    }

    public synchronized Map<String, Object> getCustomProperties() {
        if(customProperties.isEmpty()) {
            customProperties = JsonHelper.parseJson(readCustomProperties(), new TypeToken<Map<String, Object>>() {
            });
        }

        // Guards against a null result from parsing, so callers always receive a map.
        if (customProperties == null) {
            customProperties = new HashMap<String, Object>();
        }

        return customProperties;
    }

    public synchronized Map<String, Object> getDeviceInfoProperties() {
        // Fetched on every call because the changing fields below read from it.
        DeviceInfo deviceInfo = DeviceInfoManager.getInstance().getDeviceInfo(mContext);

        // After the first call the stable fields keep their first values; for example, screen
        // orientation stays as it was then, even after rotation.
        if(deviceInfoProperties.isEmpty()) {
            // 不变的设备属性信息只读取一次。
            deviceInfoProperties = makeSuperProperties(deviceInfo);
        }

        // These fields are overwritten on every call to reflect the current network, session and
        // identifiers.
        deviceInfoProperties.put("$imei", deviceInfo.getImei());
        deviceInfoProperties.put("$device_ip", DeviceUtils.getIp());
        deviceInfoProperties.put("$is_wifi", NetworkUtils.isWifi(mContext));
        deviceInfoProperties.put("$network_carrier_code", DeviceUtils.getDeviceCarrierCode(mContext));
        deviceInfoProperties.put("$network_type", NetworkUtils.getNetType(mContext));
        // getSession may start a new session when the old one has timed out, so building
        // properties can also renew the session id.
        deviceInfoProperties.put("$session", SessionManager.getInstance().getSession());
        deviceInfoProperties.put("$is_resume_from_background", SessionManager.getInstance().isResumeFromBackground());
        deviceInfoProperties.put("$ad_id", deviceInfo.getAdId());
        deviceInfoProperties.put("$oaid", deviceInfo.getIdfa());

        return deviceInfoProperties;
    }

    /**
     * 是否为首次登录
     *
     * @return 是否为首次登录
     */
    public synchronized boolean ifFirstLogin(String currentUserId) {
        // With no stored set, any id counts as a first login until saveUserId records it.
        Set<String> userids = mProperties.getStringSet(USERIDS_KEY, new HashSet<String>());

        // For example, after saveUserId("u1"), "u1" gives false and "u2" gives true.
        if (!userids.contains(currentUserId)) {
            return true;
        }

        return false;
    }

    /**
     * Returns the stored flag before setting it to true, so the very first call returns false and
     * every later call returns true.
     */
    public synchronized boolean isInstalled() {
        boolean isInstalled = mProperties.getBoolean(IS_INSTALLED_KEY, false);
        mProperties.edit().putBoolean(IS_INSTALLED_KEY, true).commit();
        return isInstalled;
    }

    public synchronized void removeUserId(String userid) {
        // Clears the current id whichever id is passed in.
        mProperties.edit().remove(CURRENT_USERID_KEY).commit();

        // The set from getStringSet must not be modified, so it is copied into a new HashSet
        // before the change is written back.
        HashSet<String> userids = new HashSet<>(5);
        Set<String> useridsTmp = mProperties.getStringSet(USERIDS_KEY, new HashSet<String>());
        userids.addAll(useridsTmp);

        userids.remove(userid);
        mProperties.edit().putStringSet(USERIDS_KEY, userids).commit();
    }

    public synchronized void saveUserId(String currentUserId) {
        // Sets the current id and adds it to the known-id set; the set absorbs duplicates.
        mProperties.edit().putString(CURRENT_USERID_KEY, currentUserId).commit();

        HashSet<String> userids = new HashSet<>(5);
        Set<String> useridsTmp = mProperties.getStringSet(USERIDS_KEY, new HashSet<String>());
        userids.addAll(useridsTmp);

        userids.add(currentUserId);
        mProperties.edit().putStringSet(USERIDS_KEY, userids).commit();
    }

    public synchronized void setCustomProperties(Map<String, String> customProperties) {
        // A null or empty map is ignored and cannot clear stored properties; clearCustomProperties
        // does that.
        if (customProperties != null && !customProperties.isEmpty()) {
            this.customProperties.clear();
            this.customProperties.putAll(customProperties);
            // Only the argument map is serialized, so the stored JSON matches the replaced
            // in-memory contents.
            saveCustomProperties(new Gson().toJson(customProperties));
        }
    }

}
