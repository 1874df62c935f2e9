package app.festival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import androidx.lifecycle.MutableLiveData;
import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.PageData;
import backend.BackendRule;

/** The festival channel's feed: the coming festivals of every region, and a region's earlier ones. */
@RunWith(RobolectricTestRunner.class)
public class FestivalViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private static List<String> titles(MutableLiveData<PageData<ActivityEntry>> page) {
        List<String> titles = new ArrayList<>();
        for (ActivityEntry festival : page.getValue().getList()) {
            titles.add(festival.getTitle());
        }
        return titles;
    }

    @Test
    public void theFeedGoesOnFromTheDayAndBackForTheRegion() throws Exception {
        FestivalViewModel viewModel = new FestivalViewModel();
        viewModel.loadFeed(0, "2030-06-01", false, false, 1);
        waitFor(() -> viewModel.historyLiveData.getValue() != null);
        assertEquals(List.of("Dragon Boat Festival", "Midsummer"), titles(viewModel.historyLiveData));

        viewModel.loadFeed(1, "2030-06-01", true, true, 1);
        waitFor(() -> viewModel.newerLiveData.getValue() != null);
        assertEquals(List.of("Labour Day"), titles(viewModel.newerLiveData));
    }
}
