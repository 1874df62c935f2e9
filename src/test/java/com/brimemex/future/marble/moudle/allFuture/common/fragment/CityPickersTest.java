package com.brimemex.future.marble.moudle.allFuture.common.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.allfuture.common.paging.City;
import app.city.FragmentHosting;
import app.city.location.CityRepository;
import app.city.location.LocationManager2;
import app.city.search.CitySelectFragment;
import app.city.search.pager.CityPagerAdapter;
import backend.BackendRule;

/** The city picker's mainland list and overseas page: the city tapped in either is handed back to the caller. */
@RunWith(RobolectricTestRunner.class)
public class CityPickersTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The page that opens the picker and takes the city it hands back. */
    public static class Caller extends SupportFragment {
        City city;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            city = (City) data.getSerializable("selected_city");
        }
    }

    @After
    public void tearDown() {
        LocationManager2.getInstance().stopLocation();
        CityRepository.instance = null;
    }

    private static <T> T page(Caller caller, int index) throws InterruptedException {
        CitySelectFragment picker = CitySelectFragment.CitySelectFragmentFactory.newInstance(CitySelectFragment.Companion, false, 0);
        caller.startForResult(picker, 7);
        FragmentHosting.await(() -> picker.isAdded() && CityRepository.getInstance().cityConfigLiveData.getValue() != null);
        // The page's tab is chosen.
        ViewPager pager = picker.requireView().findViewById(R.id.viewpager_cities);
        pager.setCurrentItem(index, false);
        FragmentHosting.await(() -> ((CityPagerAdapter) pager.getAdapter()).getFragment(index) != null
                && ((CityPagerAdapter) pager.getAdapter()).getFragment(index).getView() != null);
        return (T) ((CityPagerAdapter) pager.getAdapter()).getFragment(index);
    }

    private static void tap(RecyclerView list, int position) throws InterruptedException {
        list.scrollToPosition(position);
        FragmentHosting.await(() -> list.getLayoutManager().findViewByPosition(position) != null);
        View row = list.getLayoutManager().findViewByPosition(position);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getLeft() + 10, row.getTop() + 10, 0));
        }
    }

    @Test
    public void aMainlandOrOverseasCityTappedIsHandedBack() throws Exception {
        // With location access the picker asks for none.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.instance = null;
        LocationManager2.getInstance().refreshPermission(app);
        Caller caller = new Caller();
        FragmentHosting.host(caller);

        // Mainland: the hot cities head the list, then each initial with its cities.
        CityListFragment mainland = page(caller, 0);
        assertEquals("C", mainland.items.get(2).header);
        tap(mainland.rvCity, 4);
        FragmentHosting.await(() -> caller.city != null);
        assertEquals("成都", caller.city.getName());

        // Overseas: an area scrolls to its countries; a city of a country is handed back.
        caller.city = null;
        OverSeaCitiesFragment overseas = page(caller, 1);
        assertEquals("欧洲", overseas.areas.get(2).getAreaName());
        tap(overseas.rvAreas, 2);
        FragmentHosting.await(() -> overseas.areaAdapter.selectedIndex == 2);
        assertEquals(3, ((LinearLayoutManager) overseas.rvCities.getLayoutManager()).findFirstVisibleItemPosition());
        RecyclerView france = overseas.rvCities.getLayoutManager().findViewByPosition(3).findViewById(R.id.rv_cities);
        france.getChildAt(0).performClick();
        FragmentHosting.await(() -> caller.city != null);
        assertEquals("巴黎", caller.city.getName());
    }
}
