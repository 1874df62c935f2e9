package app.city.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;
import com.brimemex.future.marble.moudle.allFuture.common.db.AllFutureDatabase;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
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
import app.home.location.HomeFragment;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/** The city picker: the located and hot cities first, a pinyin search, the chosen city handed back (102), from the home city label too. */
@RunWith(RobolectricTestRunner.class)
public class CitySelectFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** The page that opens the picker and takes its result. */
    public static class Caller extends SupportFragment {
        int resultCode;
        Bundle data;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return new FrameLayout(inflater.getContext());
        }

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    @After
    public void tearDown() {
        LocationManager2.getInstance().stopLocation();
        CityRepository.instance = null;
        UserManager.instance = null;
        LocationManager2.instance = null;
    }

    /** Forgets the city the home page stored for the next start (its save runs on a worker). */
    private static void forgetStoredCity() throws InterruptedException {
        Thread clear = new Thread(() -> {
            SupportSQLiteDatabase db = AllFutureDatabase.Companion.getInstance().getOpenHelper().getWritableDatabase();
            for (int i = 0; i < 200 && db.query("SELECT * FROM USER_INFO WHERE selectedLocation LIKE '%上海%'").getCount() == 0; i++) {
                SystemClock.sleep(10);
            }
            db.execSQL("DELETE FROM USER_INFO");
        });
        clear.start();
        clear.join();
    }

    @Test
    public void aCityFoundByPinyinIsHandedBackAndBecomesTheSelection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        android.location.LocationManager system = (android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager2.instance = null;
        LocationManager2.getInstance().refreshPermission(app);
        FragmentHosting.await(() -> LocationManager2.getInstance().locationLiveData.getValue() != null);

        Caller caller = new Caller();
        FragmentHosting.host(caller);
        CitySelectFragment picker = CitySelectFragment.CitySelectFragmentFactory.newInstance(CitySelectFragment.Companion, true, 0);
        caller.startForResult(picker, 7);
        FragmentHosting.await(() -> picker.cityHistoryAdapter != null && picker.cityHistoryAdapter.getData().size() > 1);

        City located = (City) picker.cityHistoryAdapter.getData().get(0);
        assertEquals("北京", located.getName());
        assertTrue(located.isLocale());

        FragmentHosting.await(() -> picker.getChildFragmentManager().getFragments().size() == 2);
        CityListFragment mainland = (CityListFragment) picker.getChildFragmentManager().getFragments().get(0);
        OverSeaCitiesFragment overseas = (OverSeaCitiesFragment) picker.getChildFragmentManager().getFragments().get(1);
        assertEquals("B", mainland.initials.get(0));
        assertTrue(overseas.areas.size() > 0);

        ((EditText) picker.requireView().findViewById(R.id.et_search)).setText("shanghai");
        FragmentHosting.await(() -> !picker.citySearchAdapter.getData().isEmpty());
        assertEquals("上海", ((City) picker.citySearchAdapter.getData().get(0)).getName());

        picker.citySearchAdapter.getOnItemClickListener().onItemClick(picker.citySearchAdapter, null, 0);
        FragmentHosting.await(() -> caller.data != null);

        assertEquals(102, caller.resultCode);
        assertEquals("上海", ((City) caller.data.getSerializable("selected_city")).getName());
        assertEquals("上海", LocationManager2.getInstance().selectedLocation.getName());
    }

    @Test
    public void aSearchClearedWithinItsDelayLeavesTheResultsEmpty() throws Exception {
        Caller caller = new Caller();
        FragmentHosting.host(caller);
        CitySelectFragment picker = CitySelectFragment.CitySelectFragmentFactory.newInstance(CitySelectFragment.Companion, true, 0);
        caller.startForResult(picker, 7);
        FragmentHosting.await(() -> picker.getView() != null);
        EditText search = picker.requireView().findViewById(R.id.et_search);
        search.setText("shanghai");
        FragmentHosting.await(() -> picker.citySearchAdapter != null && !picker.citySearchAdapter.getData().isEmpty());

        search.setText("beijing");
        search.setText("");
        MainLooper.settle();
        assertTrue(picker.citySearchAdapter.getData().isEmpty());
    }

    @Test
    public void theHomeCityLabelOpensThePickerAndAHotCityTappedThereBecomesTheHomeCity() throws Exception {
        AllFutureMainActivity activity = backend.openHome(7);
        HomeFragment home = activity.findFragment(MainTabFragment.class).homeFragment;
        TextView label = home.requireView().findViewById(R.id.tv_location);
        assertEquals("北京", label.getText().toString());

        home.requireView().findViewById(R.id.cl_location).performClick();
        MainLooper.await(() -> activity.getTopFragment() instanceof CitySelectFragment);
        CitySelectFragment picker = (CitySelectFragment) activity.getTopFragment();
        MainLooper.await(() -> picker.cityHistoryAdapter != null && picker.cityHistoryAdapter.getData().size() > 1);
        int shanghai = -1;
        for (int i = 0; i < picker.cityHistoryAdapter.getData().size(); i++) {
            if ("上海".equals(((City) picker.cityHistoryAdapter.getData().get(i)).getName())) shanghai = i;
        }
        RecyclerView hot = picker.requireView().findViewById(R.id.rv_locale_history);
        MainLooper.await(() -> hot.getChildCount() > 0);
        hot.findViewHolderForAdapterPosition(shanghai).itemView.performClick();
        MainLooper.await(() -> "上海".contentEquals(label.getText()));
        assertEquals("上海", label.getText().toString());
        assertTrue(activity.getTopFragment() instanceof MainTabFragment);
        assertEquals("上海", LocationManager2.getInstance().selectedLocation.getName());
        forgetStoredCity();
    }
}
