package allfuture.profile.dialog;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CitySelectDialog;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.CityListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.OverSeaCitiesFragment;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.common.paging.City;
import app.city.location.CityRepository;
import backend.BackendRule;

/** The city picker dialog's handlers: the short grid leads with the located city, a search result, a mainland and an overseas city are handed to the caller, each closing the dialog. */
@RunWith(RobolectricTestRunner.class)
public class CityPickHandlersTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final List<String> picked = new ArrayList<>();
    private final FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();

    @After
    public void forgetCities() {
        CityRepository.instance = null;
    }

    private CitySelectDialog show() throws InterruptedException {
        CitySelectDialog dialog = new CitySelectDialog();
        Bundle args = new Bundle();
        args.putSerializable("location", new City(1902, "广州"));
        dialog.setArguments(args);
        dialog.listener = city -> picked.add(city.getName());
        dialog.show(host.getSupportFragmentManager(), "city");
        await(() -> dialog.shortAdapter != null && dialog.shortAdapter.getData().size() == 6 && dialog.viewpagerCities.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private static void clickRow(RecyclerView list, int position) {
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachWayOfPickingHandsTheCityBackAndCloses() throws InterruptedException {
        CitySelectDialog dialog = show();
        List<String> grid = new ArrayList<>();
        for (Object city : dialog.shortAdapter.getData()) {
            grid.add(((City) city).getName());
        }
        assertEquals(List.of("广州", "北京", "上海", "深圳", "成都", "杭州"), grid);
        assertTrue(((City) dialog.shortAdapter.getData().get(0)).isLocale());
        clickRow(dialog.rvLocaleHistory, 0);
        assertEquals(List.of("广州"), picked);
        assertFalse(dialog.isAdded());

        CitySelectDialog searching = show();
        assertEquals(View.GONE, searching.searchLayout.getVisibility());
        searching.etSearch.requestFocus();
        assertEquals(View.VISIBLE, searching.searchLayout.getVisibility());
        searching.etSearch.setText("nanjing");
        await(() -> !searching.searchAdapter.getData().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("南京", ((City) searching.searchAdapter.getData().get(0)).getName());
        clickRow(searching.rvSearchResult, 0);
        assertEquals(List.of("广州", "南京"), picked);
        assertFalse(searching.isAdded());

        CitySelectDialog mainland = show();
        RecyclerView cities = ((CityListFragment) mainland.fragments.get(0)).rvCity;
        tap(mainland, cities.findViewHolderForAdapterPosition(2).itemView);
        assertEquals(List.of("广州", "南京", "北京"), picked);
        assertFalse(mainland.isAdded());

        CitySelectDialog abroad = show();
        OverSeaCitiesFragment overseas = (OverSeaCitiesFragment) abroad.fragments.get(1);
        abroad.viewpagerCities.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView countries = overseas.requireView().findViewById(R.id.rv_cities);
        RecyclerView firstCountry = find(countries.findViewHolderForAdapterPosition(0).itemView);
        clickRow(firstCountry, 0);
        assertEquals(List.of("广州", "南京", "北京", "东京"), picked);
        assertFalse(abroad.isAdded());
    }

    /** A finger tap on the view, through the dialog's window as the list's touch listener sees it. */
    private static void tap(CitySelectDialog dialog, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = dialog.getDialog().getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
