package app.remind.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.activity.ArtistInfoActivity;
import com.brimemex.future.marble.moudle.allFuture.common.activity.VenueInfoActivity;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.PurePerformanceListFragment;
import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import backend.BackendRule;
import backend.MainLooper;

/** An artist's and a venue's pages: the schedules to come and the past ones, each in its tab; a row opens its detail page. */
@RunWith(RobolectricTestRunner.class)
public class RemindListFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static List<String> titles(PurePerformanceListFragment tab) {
        List<String> titles = new ArrayList<>();
        for (Object entry : tab.adapter.getData()) {
            titles.add(((ListEntry<ActivityInfo>) entry).getItem().title);
        }
        return titles;
    }

    @Test
    public void anArtistsComingAndPastSchedulesAreListedAndOpenTheirDetail() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistInfoActivity.class).putExtra("intent_param_1", 503L);
        ArtistInfoActivity activity = Robolectric.buildActivity(ArtistInfoActivity.class, intent).setup().get();
        RemindListFragment coming = (RemindListFragment) activity.fragments.get(0);
        RemindListFragment past = (RemindListFragment) activity.fragments.get(1);
        MainLooper.await(() -> coming.adapter != null && past.adapter != null
                && !coming.adapter.getData().isEmpty() && !past.adapter.getData().isEmpty());

        assertEquals(List.of("Spring piano recital"), titles(coming));
        assertEquals(List.of("Comedy evening"), titles(past));
        assertEquals(View.GONE, coming.noDataView.getVisibility());
        // each tab's view model holds its items under its own kind: coming schedules, past concerts
        assertEquals(coming.adapter.getData(), coming.viewModel.scheduleItems.getValue());
        assertEquals(past.adapter.getData(), past.viewModel.concertItems.getValue());

        View row = coming.performances.getLayoutManager().findViewByPosition(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            coming.performances.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.getLeft() + 10, row.getTop() + 10, 0));
        }
        MainLooper.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AllFutureH5Activity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").endsWith("/detail?id=5102&type=concert&source=0"));
    }

    @Test
    public void aVenuesComingAndPastPerformancesAreListed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VenueInfoActivity.class).putExtra("intent_param_1", 301);
        VenueInfoActivity activity = Robolectric.buildActivity(VenueInfoActivity.class, intent).setup().get();
        PurePerformanceListFragment coming = activity.fragments.get(0);
        PurePerformanceListFragment past = activity.fragments.get(1);
        MainLooper.await(() -> coming.adapter != null && past.adapter != null
                && !coming.adapter.getData().isEmpty() && !past.adapter.getData().isEmpty());

        assertEquals(List.of("Winter symphony", "Spring piano recital"), titles(coming));
        assertEquals(List.of("Comedy evening"), titles(past));
    }
}
