package app.activity.publish;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/** The event form's address page: a keyword search over the map stand-in's places; the tapped place goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class AddressSearchTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aKeywordFindsTheCitysPlacesAndTheTappedOneIsHandedBack() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        AddressSelectFragmentTest.Opener opener = new AddressSelectFragmentTest.Opener();
        activity.loadRootFragment(android.R.id.content, opener);
        shadowOf(Looper.getMainLooper()).idle();
        AddressSelectFragment address = new AddressSelectFragment();
        opener.startForResult(address, 123);
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) address.requireView().findViewById(R.id.et_search)).setText("博物");
        RecyclerView places = address.requireView().findViewById(R.id.search_result);
        await(() -> places.getAdapter() != null && places.getAdapter().getItemCount() == 2 && places.getChildCount() == 2);
        List<String> titles = new ArrayList<>();
        for (Object place : ((AddressSelectAdapter) places.getAdapter()).getData()) {
            titles.add(((PoiItem) place).getTitle());
        }
        assertEquals(List.of("故宫博物院", "中国国家博物馆"), titles);

        View row = places.getChildAt(1);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            places.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getLeft() + 10, row.getTop() + 10, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
        address.requireView().findViewById(R.id.top_bar).findViewById(R.id.text_topbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("中国国家博物馆", ((PoiItem) opener.result.getParcelable("intent_param_result")).getTitle());
    }
}
