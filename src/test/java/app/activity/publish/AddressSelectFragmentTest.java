package app.activity.publish;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;
import com.zalrotro.fragmentation.SupportFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendRule;

/** The event form's address page: the places near the event's point are listed and the chosen one goes back to the form. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** Stands where the event form opens the address page (AppConfig.firstCode) and keeps what comes back. */
    public static class Opener extends SupportFragment {
        Bundle result;

        @Override
        public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
            if (requestCode == 123 && resultCode == 1) {
                result = data;
            }
        }
    }

    @Test
    public void aPlaceNearTheEventIsHandedBackToTheForm() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<SupportActivity> controller = Robolectric.buildActivity(SupportActivity.class);
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        SupportActivity activity = controller.setup().get();
        Opener opener = new Opener();
        activity.loadRootFragment(android.R.id.content, opener);
        shadowOf(Looper.getMainLooper()).idle();
        AddressSelectFragment address = new AddressSelectFragment();
        address.setLongitude(116.39747);
        address.setLatitude(39.908823);
        opener.startForResult(address, 123);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView places = address.requireView().findViewById(R.id.search_result);
        await(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0);
        TopbarLayout topBar = address.requireView().findViewById(R.id.top_bar);
        topBar.findViewById(R.id.text_topbar_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PoiItem chosen = opener.result.getParcelable("intent_param_result");
        assertEquals("天安门", chosen.getTitle());
        assertEquals("110101", chosen.getAdCode());
    }
}
