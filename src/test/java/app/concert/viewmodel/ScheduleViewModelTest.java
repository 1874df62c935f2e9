package app.concert.viewmodel;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.common.paging.ActivityInfo;
import app.allfuture.common.paging.ListEntry;
import backend.BackendRule;

/** A venue's schedules: the performances to come and the past ones, each row typed by its channel. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static List<String> rows(List<ListEntry<ActivityInfo>> entries) {
        List<String> rows = new ArrayList<>();
        for (ListEntry<ActivityInfo> entry : entries) {
            rows.add(entry.getItemType() + " " + entry.getItem().title);
        }
        return rows;
    }

    @Test
    public void loadsAVenuesUpcomingAndPastPerformances() throws Exception {
        ScheduleViewModel viewModel = new ScheduleViewModel();

        viewModel.loadSchedulePage(301, 1, 20);
        viewModel.loadConcertPage(301, 1, 20);
        for (int i = 0; i < 200 && (viewModel.concertItems.getValue() == null || viewModel.scheduleItems.getValue() == null); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // Upcoming, soonest first; a concert row is type 4, any other type 6.
        assertEquals(java.util.Arrays.asList("4 Winter symphony", "4 Spring piano recital"), rows(viewModel.scheduleItems.getValue()));
        assertEquals(2, viewModel.scheduleLiveData.getValue().getTotalElements());
        assertEquals(java.util.Arrays.asList("6 Comedy evening"), rows(viewModel.concertItems.getValue()));
    }
}
