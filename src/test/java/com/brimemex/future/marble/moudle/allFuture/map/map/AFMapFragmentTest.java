package com.brimemex.future.marble.moudle.allFuture.map.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.city.FragmentHosting;
import com.brimemex.future.marble.moudle.allFuture.map.map.gaode.AFGaoDeMapFragment;
import app.city.location.LocationManager2;
import app.ui.share.BaseFragment;
import backend.BackendRule;

/** The map component: markers for nodes, the camera, locating the user, and places near a point. */
@RunWith(RobolectricTestRunner.class)
public class AFMapFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The page the map sits in, as the event map and the address picker hold it. */
    public static class Page extends BaseFragment {
        final AFMapFragment map = AFMapFragment.newInstance();

        @Override
        public int getLayoutId() {
            return 0;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            root.setId(View.generateViewId());
            return root;
        }

        @Override
        public void initView(View view, Bundle savedInstanceState) {
            loadRootFragment(view.getId(), map);
        }
    }

    private Page page;

    @Before
    public void setUp() throws Exception {
        LocationManager2.instance = null;
        page = new Page();
        FragmentHosting.host(page);
    }

    @After
    public void tearDown() {
        LocationManager2.getInstance().stopLocation();
    }

    private AMap aMap() {
        return ((MapView) page.map.requireView().findViewById(R.id.mapView)).getMap();
    }

    private static UniversalMapNode place(String id, double lat, double lon) {
        return new UniversalMapNode(new PoiItem(id, new LatLonPoint(lat, lon), id, id));
    }

    @Test
    public void nodesBecomeMarkersAndTheCameraFollowsAndClampsItsZoom() throws Exception {
        page.map.addMarkers(Arrays.asList(place("a", 39.90, 116.39), place("b", 39.95, 116.45)), AFMarkerType.UNIVERSAL);
        List<Marker> markers = aMap().getMapScreenMarkers();
        assertEquals(2, markers.size());
        assertEquals(new LatLng(39.90, 116.39), markers.get(0).getPosition());

        page.map.updateCameraPos(121.47, 31.23, false);
        page.map.updateCameraZoom(25, false);
        FragmentHosting.await(() -> true);
        assertEquals(AFMapFragment.MAX_ZOOM, page.map.getZoom(), 0.001);
        // the camera works in Gaode coordinates and answers in GPS ones
        assertEquals(31.23, page.map.getLocation().latitude, 0.0001);
        assertTrue(aMap().getCameraPosition().target.longitude - 121.47 > 0.001);

        page.map.clearMarkers();
        assertTrue(aMap().getMapScreenMarkers().isEmpty());
    }

    @Test
    public void theLocateButtonCentresTheMapOnTheUser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        page.map.requireView().findViewById(R.id.iv_controlPosition).performClick();
        FragmentHosting.await(() -> Math.abs(aMap().getCameraPosition().target.latitude - 39.909) < 0.001);

        LatLng target = aMap().getCameraPosition().target;
        assertEquals(39.90923, target.latitude, 0.0005);
        assertEquals(116.397428, target.longitude, 0.0005);
        assertTrue(LocationManager2.getInstance().permissionGranted);
        assertEquals(1, aMap().getMapScreenMarkers().size()); // the "you are here" marker
        LatLng marker = aMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(target.latitude, marker.latitude, 0.00001);
        assertEquals(target.longitude, marker.longitude, 0.00001);
    }

    @Test
    public void withLocationOffLocatingFailsWithCodeTwo() throws Exception {
        LocationManager system = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(system).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        boolean[] failed = new boolean[1];
        page.map.refreshLocation(null, () -> {
            failed[0] = true;
            return kotlin.Unit.INSTANCE;
        });
        FragmentHosting.await(() -> failed[0]);
        assertTrue(failed[0]);
        assertEquals(Integer.valueOf(2), LocationManager2.getInstance().permissionEvent.getValue());
    }

    @Test
    public void placesWithinTheRadiusComeNearestFirst() throws Exception {
        List<PoiItem> found = new ArrayList<>();
        AFGaoDeMapFragment gaode = (AFGaoDeMapFragment) page.map.getChildFragmentManager().findFragmentById(R.id.gaodeMapFragment);
        gaode.queryNearby(39.90923, 116.397428, 1000, new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int code) {
                assertEquals(PoiSearch.CODE_SUCCESS, code);
                found.addAll(result.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem item, int code) {
            }
        });
        FragmentHosting.await(() -> !found.isEmpty());
        assertNotNull(found);
        assertEquals("天安门", found.get(0).getTitle());
        for (PoiItem item : found) {
            assertEquals("010", item.getCityCode());
        }
        assertEquals(5, found.size());
    }
}
