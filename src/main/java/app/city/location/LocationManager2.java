/*
 * Runs a one-shot AMap location fix and turns it into app state. startLocation replaces any
 * previous client. Its listener stores the fix, publishes the POI name and a GPS-converted point,
 * then asks LocationRepository to resolve the coordinates to a City, which LocationCallback writes
 * into locationLiveData. refreshPermission and requestLocation start location only when system
 * location is on and fine-location permission is granted. stopLocation tears down the client and
 * clears the singleton.
 */
package app.city.location;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.common.mvvm.EventLiveData;
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.Util;

import app.allfuture.common.paging.City;
import app.net.request.LocationRepository;
import app.util.Logger;
import app.util4.AppUtils2;
import permissions.dispatcher.PermissionUtils;
import geojson.model.MapPoint;

import androidx.lifecycle.MutableLiveData;

public class LocationManager2 {

    /**
     * volatile for the double-checked locking in getInstance.
     */
    public static volatile LocationManager2 instance;

    public LocationRepository repository = new LocationRepository();

    public MutableLiveData<City> locationLiveData = new MutableLiveData<>();
    public MutableLiveData<String> locationNameLiveData = new MutableLiveData<>();//地图的定位点名称
    public MutableLiveData<String> errorLiveData = new MutableLiveData<>();
    public MutableLiveData<MapPoint> gpsLiveData = new MutableLiveData<>(); //高德坐标转换成的gps坐标

    public AMapLocation lastLocation;//持有最近一次定位的结果
    public EventLiveData<Integer> permissionEvent = new EventLiveData<>();
    /**
     * Begins as a hand-built city (id 1653); getDefaultCity and setDefaultCity read and replace
     * it.
     */
    public City selectedLocation;

    //声明AMapLocationClient类对象
    public AMapLocationClient locationClient = null;

    //是否获得过定位权限
    public boolean permissionGranted = false;

    /** True once a fix has given a located city (LocationCallback). */
    public boolean located;

    public static LocationManager2 getInstance() {
        if (instance == null) {
            synchronized (LocationManager2.class) {
                if (instance == null) {
                    instance = new LocationManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Guarantees that selectedLocation is non-null from construction onward.
     */
    public LocationManager2() {
        City defaultCity = new City();
        defaultCity.setId(1653);
        defaultCity.setName("北京");
        this.selectedLocation = defaultCity;
    }


    public void startLocation() {
        // The old client is stopped and destroyed first, so two clients never deliver to the same
        // LiveData.
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
            locationClient.onDestroy();
        }
        locationClient = new AMapLocationClient(MyApplication.appContext);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setOnceLocation(true); //设置单次定位
        locationClient.setLocationOption(option);

        // A null location is ignored; error code 0 means the fix succeeded.
        AMapLocationListener listener = (AMapLocation location) -> {
            if (location != null) {
                if (location.getErrorCode() == 0) {
                    lastLocation = location;
                    locationNameLiveData.setValue(location.getPoiName());
                    //把高德坐标转Gps坐标
                    MapPoint gpsPoint = Util.INSTANCE.gaode2GPS(location.getLatitude(), location.getLongitude());
                    gpsLiveData.setValue(gpsPoint);
                    /*--------------------------------调取当前经纬度接口验证-----------------------------------------------*/
                    repository.fetchLocationCity("LOCATION", location.getLatitude(), location.getLongitude(), new LocationCallback(LocationManager2.this));
                    Logger.debug("location:", new StringBuilder("")
                            .append(location.getProvince()).append(" ")
                            .append(location.getCity()).append(" ")
                            .append(location.getCityCode()).toString());
                } else {
                    // Any nonzero error code publishes the fallback city and forwards the code
                    // through permissionEvent.
                    locationLiveData.setValue(City.beiJing());
                    permissionEvent.setValue(location.getErrorCode());
                }
            }
        };
        locationClient.setLocationListener(listener);
        locationClient.startLocation();
    }


    public void stopLocation() {
        if (locationClient != null) {
            if (locationClient.isStarted()) {
                locationClient.stopLocation();
            }
            locationClient.onDestroy();
        }
        // Clearing the singleton means the next getInstance builds a fresh manager with new
        // LiveData objects, so observers still holding the old ones receive no further updates.
        instance = null;
    }

    public void refreshPermission(Context context) {
        // Once permission is granted it is never checked again; later calls return immediately.
        if (permissionGranted) {
            return;
        }
        Logger.debug("loc_permission", "refresh called");
        boolean isLocationOn = AppUtils2.isLocationEnabled(context);
        boolean isFineLocationGranted = PermissionUtils.hasSelfPermissions(context, "android.permission.ACCESS_FINE_LOCATION");
        // Needs both the system location service and fine-location permission; otherwise nothing
        // starts and permissionGranted stays false.
        if (isLocationOn && isFineLocationGranted) {
            Logger.debug("loc_permission", "权限开启");
            permissionGranted = true;
            startLocation();
        }
    }

    // The names the LocationManager callers use for the members above.

    public City getDefaultCity() {
        return selectedLocation;
    }

    public void setDefaultCity(City city) {
        selectedLocation = city;
    }

    public MutableLiveData<City> getCityLiveData() {
        return locationLiveData;
    }

    public MutableLiveData<String> getPoiNameLiveData() {
        return locationNameLiveData;
    }

    public boolean getHasLocationPermission() {
        return permissionGranted;
    }

    /**
     * The home notice's "turn on": locates again when location is on and allowed, else opens this
     * app's settings page.
     */
    public void requestLocation(Context context) {
        // Permission was already granted, so the fix is simply taken again.
        if (permissionGranted) {
            startLocation();
            return;
        }
        // refreshPermission may set the flag and start location itself; the settings page opens
        // only if the flag is still false afterwards.
        refreshPermission(context);
        if (!permissionGranted) {
            openAppSettings(context);
        }
    }

    public void openAppSettings(Context context) {
        // Opens this app's system details page through a package: URI built from the context's
        // package name.
        Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }
}
