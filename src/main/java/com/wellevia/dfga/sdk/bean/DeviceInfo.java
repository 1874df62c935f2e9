/*
 * Holds one device's collected attributes as a single record, used both as an ORMLite row in the
 * deviceinfo table and as a Gson object whose exposed fields are written under short serialized
 * keys. It adds identifier, hardware, network and locale fields to the carrier, IP, network type,
 * OS type and SDK version fields it inherits from SimpleDeviceInfo, and it reads and writes those
 * inherited fields directly. Callers fill a record through chained setters, each returning the
 * same instance. The constructor sets defaults first, equals and hashCode compare the same fields,
 * and toSimpleDeviceInfo copies only the inherited part into a new base object.
 */
package com.wellevia.dfga.sdk.bean;

import com.wellevia.dfga.sdk.gson.Exclude;
import com.wellevia.dfga.sdk.utils.Constant;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

/**
 * 设备信息实体类
 */
@DatabaseTable(tableName = "deviceinfo")
public final class DeviceInfo extends SimpleDeviceInfo {
    /**
     * Column name given to the generated primary key in the id field's DatabaseField annotation,
     * kept as a public constant so the same name can be referenced outside the annotation.
     */
    public static final String ID = "id";

    /**
     * 主键
     */
    @Exclude
    @DatabaseField(generatedId = true, columnName = ID)
    public int id;

    /**
     * 设备首次使用的udid
     */
    @Expose
    @SerializedName("udid")
    @DatabaseField(columnName = "udid")
    public String uniqueDeviceId;
    /**
     * 设备登记ID
     */
    @Expose
    @SerializedName("did")
    @DatabaseField(columnName = "deviceId")
    public String deviceId;
    /**
     * 新设备id
     */
    @Expose
    @SerializedName("ndid")
    @DatabaseField(columnName = "ndid")
    public String newDeviceId;
    /**
     * 广告 id
     */
    @Expose
    @SerializedName("adid")
    @DatabaseField(columnName = "adid")
    public String adId;
    /**
     * afid
     */
    @Expose
    @SerializedName("afid")
    @DatabaseField(columnName = "afid")
    public String afid;
    /**
     * 安卓id
     */
    @Expose
    @SerializedName("anid")
    @DatabaseField(columnName = "androidId")
    public String androidId;
    /**
     * 设备类型
     */
    @Expose
    @SerializedName("dtp")
    @DatabaseField(columnName = "deviceType")
    public String deviceType;
    /**
     * 设备型号
     */
    @Expose
    @SerializedName("dmd")
    @DatabaseField(columnName = "deviceModel")
    public String deviceModel;
    /**
     * 操作系统版本
     */
    @Expose
    @SerializedName("dss")
    @DatabaseField(columnName = "deviceSys")
    public String deviceSys;
    /**
     * 设备名称
     */
    @Expose
    @SerializedName("dnm")
    @DatabaseField(columnName = "deviceName")
    public String deviceName;
    /**
     * mac 地址
     */
    @Expose
    @SerializedName("mac")
    @DatabaseField(columnName = "mac")
    public String mac;
    /**
     * IDFA
     */
    @Expose
    @SerializedName("idfa")
    @DatabaseField(columnName = "idfa")
    public String idfa;
    /**
     * 厂商 id
     */
    @Expose
    @SerializedName("vdid")
    @DatabaseField(columnName = "vendorId")
    public String vendorId;
    /**
     * 是否 root
     */
    @Expose
    @SerializedName("jb")
    @DatabaseField(columnName = "jb")
    public String jb;

    /**
     * 分辨率
     */
    @Expose
    @SerializedName("res")
    @DatabaseField(columnName = "resolution")
    public String resolution;
    /**
     * ssid
     */
    @Expose
    @SerializedName("ssid")
    @DatabaseField(columnName = "ssid")
    public String ssid;
    /**
     * bssid
     */
    @Expose
    @SerializedName("bsid")
    @DatabaseField(columnName = "bssid")
    public String bssid;
    /**
     * 内存大小信息
     */
    @Expose
    @SerializedName("mmr")
    @DatabaseField(columnName = "memory")
    public String memory;
    /**
     * 磁盘信息
     */
    @Expose
    @SerializedName("disk")
    @DatabaseField(columnName = "disk")
    public String disk;
    /**
     * 主板信息
     */
    @Expose
    @SerializedName("mbd")
    @DatabaseField(columnName = "main_board")
    public String mainBoard;

    /**
     * 设备时间
     */
    @Expose
    @SerializedName("dt")
    @DatabaseField(columnName = "device_time")
    public String deviceTime;
    /**
     * 设备当前国家
     */
    @Expose
    @SerializedName("cty")
    @DatabaseField(columnName = "country")
    public String country;
    /**
     * 运营商编号
     */
    @Expose
    @SerializedName("soc")
    @DatabaseField(columnName = "sim_operator_code")
    public String simOperatorCode;
    /**
     * 地区语言
     */
    @Expose
    @SerializedName("lag")
    @DatabaseField(columnName = "language")
    public String language;
    /**
     * 手机电话号码
     */
    @Expose
    @SerializedName("phn")
    @DatabaseField(columnName = "phone_number")
    public String phoneNumber;

    /**
     * admonitor
     */
    @Expose
    @SerializedName("adm")
    @DatabaseField(columnName = "adm")
    public String admonitor;
    /**
     * 包名
     */
    @Expose
    @SerializedName("pn")
    @DatabaseField(columnName = "pn")
    public String packageName;

    /**
     * CPU 信息
     */
    @Expose
    @SerializedName("cpu")
    @DatabaseField(columnName = "ref0")
    public String cpuInfo;
    /**
     * GPU信息
     */
    @Expose
    @SerializedName("gpu")
    @DatabaseField(columnName = "ref1")
    public String gpuInfo;
    /**
     * 设备 IMEI
     */
    @Expose
    @SerializedName("imei")
    @DatabaseField(columnName = "ref2")
    public String imei;
    /**
     * 模拟器索引
     */
    @Expose
    @SerializedName("emn")
    @DatabaseField(columnName = "ref3")
    public String emulatorIndex;
    /**
     * 预留字段
     */
    @DatabaseField(columnName = "ref4")
    public String reservedField4;
    @DatabaseField(columnName = "ref5")
    public String reservedField5;
    @DatabaseField(columnName = "ref6")
    public String reservedField6;
    @DatabaseField(columnName = "ref7")
    public String reservedField7;
    @DatabaseField(columnName = "ref8")
    public String reservedField8;
    @DatabaseField(columnName = "ref9")
    public String reservedField9;

    /**
     * 扩展字段
     */
    @DatabaseField(columnName = "ext")
    public String ext;

    /**
     * Gives most string fields the shared Constant.DefaultValue.NULL so that a value not yet
     * collected is stored and sent as that constant rather than left empty; fields not assigned
     * here, such as uniqueDeviceId, newDeviceId, androidId, deviceModel, resolution, cpuInfo,
     * imei, the reserved fields, ext and all inherited fields, start as Java null until a setter
     * runs.
     */
    public DeviceInfo() {
        this.adId = Constant.DefaultValue.NULL;
        this.afid = Constant.DefaultValue.NULL;
        this.bssid = Constant.DefaultValue.NULL;
        this.country = Constant.DefaultValue.NULL;
        this.deviceId = Constant.DefaultValue.NULL;
        this.deviceName = Constant.DefaultValue.NULL;
        this.disk = Constant.DefaultValue.NULL;
        this.idfa = Constant.DefaultValue.NULL;
        this.language = Constant.DefaultValue.NULL;

        // Unlike its neighbours, mac starts as a fixed literal address string instead of the
        // shared default, so a record whose MAC was never set still carries a value in the usual
        // colon-separated form.
        this.mac="02:00:00:00:00:FF";
        this.mainBoard = Constant.DefaultValue.NULL;
        this.memory = Constant.DefaultValue.NULL;
        this.phoneNumber = Constant.DefaultValue.NULL;
        this.simOperatorCode = Constant.DefaultValue.NULL;
        this.ssid = Constant.DefaultValue.NULL;
        this.vendorId = Constant.DefaultValue.NULL;
        this.jb = Constant.DefaultValue.NULL;
        this.admonitor = Constant.DefaultValue.NULL;
        this.packageName = Constant.DefaultValue.NULL;
    }

    /**
     * Value equality over most stored fields, so two records read separately from the database, or
     * a loaded row and a freshly filled object, can be compared by content; hashCode must keep
     * using exactly the same field set or hash-based collections will misbehave.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check lets any DeviceInfo through; a plain SimpleDeviceInfo is never
        // equal to a DeviceInfo here, even if their inherited values match.
        if (!(o instanceof DeviceInfo)) {
            return false;
        }
        DeviceInfo info = (DeviceInfo) o;
        // The comparison covers id, every collected field, reservedField6 to reservedField9 and
        // ext, but not reservedField4, reservedField5 or the inherited carrier, ip, net, osType
        // and sdkVersion, so two records differing only in those count as equal; because id is
        // included, an unsaved object with id 0 is never equal to its saved copy once ORMLite has
        // assigned a key.
        return getId() == info.getId() && Objects.equals(getAdId(), info.getAdId())
                && Objects.equals(getAfid(), info.getAfid()) && Objects.equals(getAndroidId(), info.getAndroidId())
                && Objects.equals(getBssid(), info.getBssid()) && Objects.equals(getCountry(), info.getCountry())
                && Objects.equals(getDeviceId(), info.getDeviceId())
                && Objects.equals(getDeviceModel(), info.getDeviceModel())
                && Objects.equals(getDeviceName(), info.getDeviceName())
                && Objects.equals(getDeviceSys(), info.getDeviceSys())
                && Objects.equals(getDeviceTime(), info.getDeviceTime())
                && Objects.equals(getDeviceType(), info.getDeviceType()) && Objects.equals(getDisk(), info.getDisk())
                && Objects.equals(getIdfa(), info.getIdfa()) && Objects.equals(getLanguage(), info.getLanguage())
                && Objects.equals(getMac(), info.getMac()) && Objects.equals(getMainBoard(), info.getMainBoard())
                && Objects.equals(getMemory(), info.getMemory())
                && Objects.equals(getNewDeviceId(), info.getNewDeviceId())
                && Objects.equals(getPhoneNumber(), info.getPhoneNumber())
                && Objects.equals(getResolution(), info.getResolution())
                && Objects.equals(getSimOperatorCode(), info.getSimOperatorCode())
                && Objects.equals(getSsid(), info.getSsid())
                && Objects.equals(getUniqueDeviceId(), info.getUniqueDeviceId())
                && Objects.equals(getVendorId(), info.getVendorId()) && Objects.equals(getJb(), info.getJb())
                && Objects.equals(getAdmonitor(), info.getAdmonitor())
                && Objects.equals(getPackageName(), info.getPackageName())
                && Objects.equals(getCpuInfo(), info.getCpuInfo()) && Objects.equals(getGpuInfo(), info.getGpuInfo())
                && Objects.equals(getImei(), info.getImei())
                && Objects.equals(getEmulatorIndex(), info.getEmulatorIndex())
                && Objects.equals(reservedField6, info.reservedField6)
                && Objects.equals(reservedField7, info.reservedField7)
                && Objects.equals(reservedField8, info.reservedField8)
                && Objects.equals(reservedField9, info.reservedField9) && Objects.equals(ext, info.ext);
    }

    public String getAdId() {
        return adId;
    }

    public String getAdmonitor() {
        return admonitor;
    }

    public String getAfid() {
        return afid;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getBssid() {
        return bssid;
    }

    public String getCountry() {
        return country;
    }

    public String getCpuInfo() {
        return cpuInfo;
    }

    /**
     * Reads the field inherited from SimpleDeviceInfo directly; the override keeps the getter
     * available on this type alongside the other accessors.
     */
    @Override
    public String getDeviceCarrier() {
        return deviceCarrier;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceSys() {
        return deviceSys;
    }

    public String getDeviceTime() {
        return deviceTime;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDisk() {
        return disk;
    }

    public String getEmulatorIndex() {
        return emulatorIndex;
    }

    public String getGpuInfo() {
        return gpuInfo;
    }

    /**
     * Zero until ORMLite inserts the row and writes the generated key back into the id field;
     * after that it is the database identity that equals and hashCode also depend on.
     */
    public int getId() {
        return id;
    }

    public String getIdfa() {
        return idfa;
    }

    public String getImei() {
        return imei;
    }

    /**
     * Returns the inherited ip field unchanged; this class adds no handling of its own for the
     * address.
     */
    @Override
    public String getIp() {
        return ip;
    }

    public String getJb() {
        return jb;
    }

    public String getLanguage() {
        return language;
    }

    public String getMac() {
        return mac;
    }

    /**
     * 主板
     */
    public String getMainBoard() {
        return mainBoard;
    }

    public String getMemory() {
        return memory;
    }

    @Override
    public String getNet() {
        return net;
    }

    public String getNewDeviceId() {
        return newDeviceId;
    }

    @Override
    public String getOsType() {
        return osType;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getResolution() {
        return resolution;
    }

    @Override
    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSimOperatorCode() {
        return simOperatorCode;
    }

    public String getSsid() {
        return ssid;
    }

    public String getUniqueDeviceId() {
        return uniqueDeviceId;
    }

    public String getVendorId() {
        return vendorId;
    }

    /**
     * Built from the same fields, in the same order, as equals, which keeps the contract that
     * equal records hash alike; Objects.hash accepts null entries, so fields left null by the
     * constructor do not throw.
     */
    @Override
    public int hashCode() {
        // Adding a field to equals without adding it here, or the reverse, would break that
        // contract, so the two lists must change together.
        return Objects.hash(getId(), getAdId(), getAfid(), getAndroidId(), getBssid(), getCountry(), getDeviceId(), getDeviceModel(), getDeviceName(), getDeviceSys(), getDeviceTime(), getDeviceType(), getDisk(), getIdfa(), getLanguage(), getMac(), getMainBoard(), getMemory(), getNewDeviceId(), getPhoneNumber(), getResolution(), getSimOperatorCode(), getSsid(), getUniqueDeviceId(), getVendorId(), getJb(), getAdmonitor(), getPackageName(), getCpuInfo(), getGpuInfo(), getImei(), getEmulatorIndex(), reservedField6, reservedField7, reservedField8, reservedField9, ext);
    }

    /**
     * Each setter stores the argument as given, with no null or format check, and returns this so
     * calls can be chained, for example new DeviceInfo().setAdId(a).setMac(m).
     */
    public DeviceInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public DeviceInfo setAdmonitor(String admonitor) {
        this.admonitor = admonitor;
        return this;
    }

    public DeviceInfo setAfid(String afid) {
        this.afid = afid;
        return this;
    }

    public DeviceInfo setAndroidId(String androidId) {
        this.androidId = androidId;
        return this;
    }

    public DeviceInfo setBssid(String bssid) {
        this.bssid = bssid;
        return this;
    }

    public DeviceInfo setCountry(String country) {
        this.country = country;
        return this;
    }

    public DeviceInfo setCpuInfo(String cpuInfo) {
        this.cpuInfo = cpuInfo;
        return this;
    }

    /**
     * Overrides the base setter with a DeviceInfo return type, so a chain that passes through an
     * inherited setter still returns the full record and can continue with DeviceInfo-only
     * setters.
     */
    @Override
    public DeviceInfo setDeviceCarrier(String deviceCarrier) {
        this.deviceCarrier = deviceCarrier;
        return this;
    }

    public DeviceInfo setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public DeviceInfo setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
        return this;
    }

    public DeviceInfo setDeviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    public DeviceInfo setDeviceSys(String deviceSys) {
        this.deviceSys = deviceSys;
        return this;
    }

    public DeviceInfo setDeviceTime(String deviceTime) {
        this.deviceTime = deviceTime;
        return this;
    }

    public DeviceInfo setDeviceType(String deviceType) {
        this.deviceType = deviceType;
        return this;
    }

    public DeviceInfo setDisk(String disk) {
        this.disk = disk;
        return this;
    }

    public DeviceInfo setEmulatorIndex(String emulatorIndex) {
        this.emulatorIndex = emulatorIndex;
        return this;
    }

    public DeviceInfo setGpuInfo(String gpuInfo) {
        this.gpuInfo = gpuInfo;
        return this;
    }

    public DeviceInfo setIdfa(String idfa) {
        this.idfa = idfa;
        return this;
    }

    public DeviceInfo setImei(String imei) {
        this.imei = imei;
        return this;
    }

    @Override
    public DeviceInfo setIp(String ip) {
        this.ip = ip;
        return this;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit in the middle of a setter chain
     * and has to be called as its own statement.
     */
    public void setJb(String jb) {
        this.jb = jb;
    }

    public DeviceInfo setLanguage(String language) {
        this.language = language;
        return this;
    }

    public DeviceInfo setMac(String mac) {
        this.mac = mac;
        return this;
    }

    public DeviceInfo setMainBoard(String mainBoard) {
        this.mainBoard = mainBoard;
        return this;
    }

    public DeviceInfo setMemory(String memory) {
        this.memory = memory;
        return this;
    }

    @Override
    public DeviceInfo setNet(String net) {
        this.net = net;
        return this;
    }

    public DeviceInfo setNewDeviceId(String newDeviceId) {
        this.newDeviceId = newDeviceId;
        return this;
    }

    @Override
    public DeviceInfo setOsType(String osType) {
        this.osType = osType;
        return this;
    }

    public DeviceInfo setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public DeviceInfo setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    public DeviceInfo setResolution(String resolution) {
        this.resolution = resolution;
        return this;
    }

    @Override
    public DeviceInfo setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
        return this;
    }

    public DeviceInfo setSimOperatorCode(String simOperatorCode) {
        this.simOperatorCode = simOperatorCode;
        return this;
    }

    public DeviceInfo setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }

    public DeviceInfo setUniqueDeviceId(String uniqueDeviceId) {
        this.uniqueDeviceId = uniqueDeviceId;
        return this;
    }

    public DeviceInfo setVendorId(String vendorId) {
        this.vendorId = vendorId;
        return this;
    }

    /**
     * Creates a new SimpleDeviceInfo holding only the five inherited values, carrier, ip, net,
     * osType and sdkVersion, and leaves every identifier, hardware and locale field behind; later
     * changes to this record do not reach the returned object.
     */
    public SimpleDeviceInfo toSimpleDeviceInfo() {
        // The chain works because each SimpleDeviceInfo setter returns its receiver; the values
        // are the current contents of the inherited fields, nulls included.
        return new SimpleDeviceInfo().setDeviceCarrier(deviceCarrier).setIp(ip).setNet(net).setOsType(osType).setSdkVersion(sdkVersion);
    }

    /**
     * Lists id, the inherited values and every collected field, labelling uniqueDeviceId as udid
     * to match its serialized key, but leaves out the reserved fields and ext; string
     * concatenation prints any null field as the text null.
     */
    @Override
    public String toString() {
        return "DeviceInfo{" +
                "id=" + id +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", udid='" + uniqueDeviceId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", newDeviceId='" + newDeviceId + '\'' +
                ", adId='" + adId + '\'' +
                ", afid='" + afid + '\'' +
                ", androidId='" + androidId + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", deviceSys='" + deviceSys + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceCarrier='" + deviceCarrier + '\'' +
                ", mac='" + mac + '\'' +
                ", idfa='" + idfa + '\'' +
                ", vendorId='" + vendorId + '\'' +
                ", jb='" + jb + '\'' +
                ", ip='" + ip + '\'' +
                ", net='" + net + '\'' +
                ", osType='" + osType + '\'' +
                ", resolution='" + resolution + '\'' +
                ", ssid='" + ssid + '\'' +
                ", bssid='" + bssid + '\'' +
                ", memory='" + memory + '\'' +
                ", disk='" + disk + '\'' +
                ", mainBoard='" + mainBoard + '\'' +
                ", deviceTime='" + deviceTime + '\'' +
                ", country='" + country + '\'' +
                ", simOperatorCode='" + simOperatorCode + '\'' +
                ", language='" + language + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", admonitor='" + admonitor + '\'' +
                ", packageName='" + packageName + '\'' +
                ", cpuInfo='" + cpuInfo + '\'' +
                ", gpuInfo='" + gpuInfo + '\'' +
                ", imei='" + imei + '\'' +
                ", emulatorIndex='" + emulatorIndex + '\'' +
                '}';
    }
}
