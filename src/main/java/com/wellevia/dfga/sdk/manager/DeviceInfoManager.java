/*
 * Builds and caches one DeviceInfo snapshot per process and keeps a device row in the database in
 * step with it. getDeviceInfo creates the snapshot on its first call under a double-checked lock.
 * On every call it then refreshes identifiers that can change or may be missing at first.
 * getDevice flattens the snapshot into a map of $-prefixed keys for events. The database write
 * runs on a cached thread pool, so it finishes after getDeviceInfo returns. setAccessType must
 * come before the first getDeviceInfo, because generation reads it once to choose mainland or
 * abroad identifiers.
 */
package com.wellevia.dfga.sdk.manager;

import android.content.Context;

import com.wellevia.dfga.sdk.AccessType;
import com.wellevia.dfga.sdk.bean.DeviceInfo;
import com.wellevia.dfga.sdk.db.DBManager;
import com.wellevia.dfga.sdk.net.DfgaThreadFactory;
import com.wellevia.dfga.sdk.utils.AppEventKey;
import com.wellevia.dfga.sdk.utils.ContextUtils;
import com.wellevia.dfga.sdk.utils.DeviceUtils;
import com.wellevia.dfga.sdk.utils.Logger;
import com.wellevia.dfga.sdk.utils.StringUtils;
import com.wellevia.dfga.sdk.utils.easyprotector.EasyProtectorLib;
import com.wellevia.dfga.sdk.utils.easyprotector.MonitorIndexCache;
import com.wellevia.framework.base.NetworkUtils;

import app.util3.Utils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * device manager class
 * 1、生成设备号数据
 * 2、数据库操作
 * 3、提供外部获取数据接口
 */
public class DeviceInfoManager {

    /**
     * Volatile so the double-checked null test in getDeviceInfo sees a reference assigned on
     * another thread.
     */
    public volatile DeviceInfo mDeviceInfo;
    /**
     * Cached pool: threads are created on demand and reused, and are named through
     * DfgaThreadFactory.
     */
    public ExecutorService mExecutorService;
    /**
     * Defaults to mainland; any other value makes ad id and af id lookups use the abroad path.
     */
    public AccessType mAccessType = AccessType.MAIN_LAND;

    public static class DeviceInfoManagerHolder {
        public static final DeviceInfoManager INSTANCE = new DeviceInfoManager();
    }

    public static DeviceInfoManager getInstance() {
        return DeviceInfoManagerHolder.INSTANCE;
    }

    private DeviceInfoManager() {
        mExecutorService = Executors.newCachedThreadPool(new DfgaThreadFactory("DfgaDevice-Thread"));
    }

    private void generateDeviceInfoAndSave(final Context context, boolean isAbroad) {
        Logger.e(Utils.newBuilder("generateDeviceInfoAndSave(), mDeviceInfo = ").append(mDeviceInfo == null ? "device info is empty." : mDeviceInfo.toString()).toString());
        // Fetched once so the same ad id and af id feed both their setters and the unique device
        // id derivation.
        final String adId = DeviceUtils.getAdId(context, isAbroad);
        final String afId = DeviceUtils.getAfId(context, isAbroad);
        mDeviceInfo = new DeviceInfo()
                .setAdId(adId)
                .setAdmonitor(DeviceUtils.getDeviceId(context))
                .setImei(DeviceUtils.getImei(context))
                .setAfid(afId)
                .setAndroidId(DeviceUtils.getAndroidId(context))
                .setBssid(DeviceUtils.getBssid(context))
                .setCountry(DeviceUtils.getCountry(context))
                .setDeviceCarrier(DeviceUtils.getDeviceCarrier(context))
                .setDeviceId(DeviceUtils.getUniqueId(context))
                .setDeviceModel(DeviceUtils.getDeviceModel())
                .setDeviceName(DeviceUtils.getDeviceName())
                .setDeviceSys(DeviceUtils.getDeviceSys())
                .setDeviceTime(String.valueOf(DeviceUtils.getDeviceTime()))
                .setDeviceType(DeviceUtils.getDeviceType())
                .setDisk(DeviceUtils.getDisk())
                .setIdfa(DeviceUtils.getOaid(context))
                .setIp(DeviceUtils.getIp())
                .setLanguage(DeviceUtils.getLanguage(context))
                .setMac(DeviceUtils.getMac(context))
                .setMainBoard(DeviceUtils.getMainBoard())
                .setMemory(DeviceUtils.getSystemTotalMemory(context))
                .setNet(DeviceUtils.getNetWorkType(context))
                .setNewDeviceId(DeviceUtils.getDeviceUUID(context))
                .setOsType(DeviceUtils.getOSType())
                .setPackageName(context.getPackageName())
                .setPhoneNumber(DeviceUtils.getPhoneNum())
                .setResolution(DeviceUtils.getResolution(context))
                .setSdkVersion("1.3.1")
                .setSimOperatorCode(DeviceUtils.getSimOperatorCode(context))
                .setSsid(DeviceUtils.getSsid(context).replace("'", "''"))
                .setUniqueDeviceId(DeviceUtils.getUdid(context, adId, afId))
                .setVendorId(DeviceUtils.getVaid(context));
        //如果是root设备 设置jb字段
        if (EasyProtectorLib.checkIsRoot()) {
            // Only rooted devices get jb set; otherwise the field keeps DeviceInfo's default.
            mDeviceInfo.setJb("1");
        }
        Logger.e(Utils.newBuilder("generateDeviceInfoAndSave() = , mDeviceInfo = ").append(mDeviceInfo != null ? mDeviceInfo : "device info is empty.").toString());
        // Saving is queued so the caller does not wait on the database; the runnable reads
        // mDeviceInfo when it runs, not when it is queued.
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                saveDevice(context, mDeviceInfo);
            }
        });
    }

    /**
     * Inserts when the table has no device yet, otherwise overwrites the first row by its id, so
     * repeated generation does not add rows.
     */
    private void saveDevice(Context context, DeviceInfo deviceInfo) {
        DeviceInfo first = DBManager.getInstance().getFirstDevice(context);
        boolean result;
        if (first == null) {
            result = DBManager.getInstance().saveDevice(context, deviceInfo);
        } else {
            long id = first.getId();
            result = DBManager.getInstance().updateDevice(context, deviceInfo, id);
        }
        Logger.e(Utils.newBuilder("save device info, result = ").append(result).append(", firstDevice = ").append(first == null ? "device info is empty." : first.getId()).toString());
    }

    /**
     * Memory and network type are read live, not from the snapshot. The $oaid key carries the
     * value stored in the idfa field, and $idfa and $idfv are always empty strings.
     */
    private HashMap<String,String> setDeviceInfo2Map(DeviceInfo deviceInfo) {
        HashMap<String, String> map = new HashMap<>();
        map.put("$os",PropertiesManager.ANDROID);
        map.put("$os_version",deviceInfo.getDeviceSys());
        map.put("$device_brand",deviceInfo.getDeviceType());
        map.put(AppEventKey.EVENT_DEVICE_ID,deviceInfo.getDeviceId());
        map.put("$device_memory", DeviceUtils.getAvailableMemory(ContextUtils.getContext()));
        map.put("$device_model",deviceInfo.getDeviceModel());
        map.put("$imei",deviceInfo.getImei());
        map.put("$ad_id",deviceInfo.getAdId());
        map.put("$oaid",deviceInfo.getIdfa());
        map.put("$android_id",deviceInfo.getAndroidId());
        map.put("$network_type", NetworkUtils.getNetType(ContextUtils.getContext()));
        map.put("$idfa","");
        map.put("$idfv","");
        return map;
    }

    /**
     * When no snapshot can be produced, an illegal-call event is uploaded; debug builds then
     * throw, and release builds return an empty map.
     */
    public HashMap<String,String> getDevice(Context context){
        DeviceInfo deviceInfo = getDeviceInfo(context);
        if (deviceInfo == null){
            IllegalCallManager.uploadIllegalErrorEvent(context, "getDevice device info must be not null");
            if (Logger.isDebugMode()){
                throw new RuntimeException("get device info error!!!");
            } else {
                return new HashMap<>();
            }
        }

        return setDeviceInfo2Map(deviceInfo);
    }

    public DeviceInfo getDeviceInfo(Context context) {
        Logger.e(Utils.newBuilder("getDeviceInfo()1.3.1, mDeviceInfo = ").append(mDeviceInfo == null ? "device info is empty." : mDeviceInfo.toString()).toString());
        // Double-checked: the unlocked test skips the lock once a snapshot exists, and the locked
        // test stops two first callers from both generating.
        if (mDeviceInfo == null) {
            synchronized (this) {
                if (mDeviceInfo == null) {
                    // isAbroad is true for any access type other than MAIN_LAND.
                    generateDeviceInfoAndSave(context, mAccessType == AccessType.MAIN_LAND ? false : true);
                }
            }
        }

        // Refilled whenever StringUtils.isNULL reports admonitor missing, since it may have been
        // unavailable at generation.
        if (mDeviceInfo != null && StringUtils.isNULL(mDeviceInfo.getAdmonitor())){
            mDeviceInfo.setAdmonitor(DeviceUtils.getDeviceId(context));
        }
        //mac无效时重新获取
        if (mDeviceInfo != null && DeviceUtils.isInvalidMac((mDeviceInfo.getMac()))){
            mDeviceInfo.setMac(DeviceUtils.getMac(context));

        }
        // Mainland refreshes oaid and vaid; abroad refreshes ad id and af id through the abroad
        // lookup.
        if (mAccessType == AccessType.MAIN_LAND){
            mDeviceInfo.setIdfa(DeviceUtils.getOaid(context));
            mDeviceInfo.setVendorId(DeviceUtils.getVaid(context));
        } else {
            mDeviceInfo.setAdId(DeviceUtils.getAdId(context,true));
            mDeviceInfo.setAfid(DeviceUtils.getAfId(context,true));
        }
        // These values are used only to derive the unique device id below.
        String adId = DeviceUtils.getAdId(context,mAccessType == AccessType.MAIN_LAND ? false : true);
        String afId = DeviceUtils.getAfId(context,mAccessType == AccessType.MAIN_LAND ? false : true);

        // Overwrites the ad id set in either branch above with the one stored in preferences; idfa
        // is likewise refreshed again.
        mDeviceInfo.setAdId(PreferencesTools.getAdId(context));
        mDeviceInfo.setIdfa(DeviceUtils.getOaid(context));

        // Device ids are recomputed on every call rather than trusted from the cached snapshot.
        mDeviceInfo.setDeviceId(DeviceUtils.getUniqueId(context));
        mDeviceInfo.setNewDeviceId(DeviceUtils.getDeviceUUID(context));
        mDeviceInfo.setUniqueDeviceId(DeviceUtils.getUdid(context,adId,afId));
        //cpu info
        mDeviceInfo.setCpuInfo(PreferencesTools.getCpuInfo(context));
        //gpu info
        mDeviceInfo.setGpuInfo(PreferencesTools.getGpuInfo(context));
        //emulator index
        mDeviceInfo.setEmulatorIndex(String.valueOf(MonitorIndexCache.getMonitorIndexValue(context)));
        mDeviceInfo.setImei(DeviceUtils.getImei(context));
        return mDeviceInfo;
    }

    /**
     * Affects the refresh branch on every later getDeviceInfo call, but affects generation only if
     * the snapshot does not exist yet.
     */
    public void setAccessType(AccessType accessType){
        mAccessType = accessType;
    }
}
