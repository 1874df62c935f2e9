// Stand-in for the AMap location SDK's AMapLocation (com.amap.api.location): one fix of the
// stand-in location device, or an error code (0 is success, 12 is "no location permission").
package com.amap.api.location;

public class AMapLocation {
    public static final int LOCATION_SUCCESS = 0;
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;

    private final double latitude;
    private final double longitude;
    private int errorCode;
    private String province;
    private String city;
    private String cityCode;
    private String adCode;
    private String poiName;

    public AMapLocation(double latitude, double longitude, String province, String city, String cityCode,
                        String adCode, String poiName) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.adCode = adCode;
        this.poiName = poiName;
    }

    /** A failed fix with the given error code. */
    public static AMapLocation error(int errorCode) {
        AMapLocation location = new AMapLocation(0, 0, null, null, null, null, null);
        location.errorCode = errorCode;
        return location;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getPoiName() {
        return poiName;
    }
}
