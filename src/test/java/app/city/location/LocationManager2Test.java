package app.city.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class LocationManager2Test {
    @Rule
    public final BackendRule backend = new BackendRule();

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        android.location.LocationManager system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        LocationManager2.instance = null;
    }

    @After
    public void tearDown() {
        AMapLocationClient.standInLocation = AMapLocationClient.defaultLocation();
        LocationManager2.getInstance().stopLocation();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oneFixIsConvertedAndItsCityLookedUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.standInLocation = new AMapLocation(31.2304, 121.4737, "上海市", "上海市", "021", "310101", "人民广场");
        LocationManager2 manager = LocationManager2.getInstance();

        manager.refreshPermission(app);
        await(() -> manager.locationLiveData.getValue() != null);

        assertTrue(manager.permissionGranted);
        assertEquals("上海", manager.locationLiveData.getValue().getName());
        assertTrue(manager.locationLiveData.getValue().isLocale());
        assertTrue(manager.located);
        assertEquals("人民广场", manager.locationNameLiveData.getValue());
        assertEquals("021", manager.lastLocation.getCityCode());
        // the GPS point lies a few hundred metres from the Gaode one
        assertEquals(31.2304, manager.gpsLiveData.getValue().latitude, 0.01);
        assertTrue(Math.abs(manager.gpsLiveData.getValue().longitude - 121.4737) > 0.001);
        // the selection stays the user's until they switch
        assertEquals(1653, manager.selectedLocation.getId());
    }

    @Test
    public void aPointInNoKnownCityFallsBackToBeijing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.standInLocation = new AMapLocation(64.1466, -21.9426, null, null, null, null, "Reykjavik");
        LocationManager2 manager = LocationManager2.getInstance();

        manager.refreshPermission(app);
        await(() -> manager.locationLiveData.getValue() != null);

        assertEquals(1653, manager.locationLiveData.getValue().getId());
        assertFalse(manager.located);
        assertNotNull(manager.errorLiveData.getValue());
    }

    @Test
    public void withoutPermissionNothingStartsUntilItIsGranted() throws Exception {
        LocationManager2 manager = LocationManager2.getInstance();

        manager.refreshPermission(app);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.getHasLocationPermission());
        assertNull(manager.locationClient);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        manager.refreshPermission(app);
        await(() -> manager.getCityLiveData().getValue() != null);
        assertTrue(manager.getHasLocationPermission());
        assertEquals("北京", manager.getCityLiveData().getValue().getName());
    }

    @Test
    public void aFailedFixGivesBeijingAndTheErrorCode() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.standInLocation = AMapLocation.error(4);
        LocationManager2 manager = LocationManager2.getInstance();

        manager.refreshPermission(app);
        await(() -> manager.locationLiveData.getValue() != null);

        assertEquals(1653, manager.locationLiveData.getValue().getId());
        assertEquals(Integer.valueOf(4), manager.permissionEvent.getValue());
        assertNull(manager.lastLocation);
    }
}
