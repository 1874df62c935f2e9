package app.feed.celebrity;

import static org.junit.Assert.assertEquals;

import app.allfuture.common.paging.PageData;
import app.feed.follow.model.RecommendItem;
import backend.BackendRule;
import backend.MainLooper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The celebrity channel's lists: a region's page, a name search, and following one into the tabs. */
@RunWith(RobolectricTestRunner.class)
public class CelebrityViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private final CelebrityViewModel viewModel = new CelebrityViewModel();

    private static List<String> names(List<RecommendItem> items) {
        List<String> names = new ArrayList<>();
        for (RecommendItem item : items) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void aRegionTabAndTheSearchListOnlyTheirCelebrities() throws InterruptedException {
        viewModel.loadRegionPage(1, 20, "Mainland");
        MainLooper.await(() -> viewModel.regionPage.getValue() != null);
        PageData<RecommendItem> page = viewModel.regionPage.getValue();
        assertEquals(List.of("Lin Wei", "Chen Jie"), names(page.list));

        viewModel.regionPage.setValue(null);
        viewModel.fetchSearchRegionList(1, 20, "lin");
        MainLooper.await(() -> viewModel.regionPage.getValue() != null);
        assertEquals(List.of("Lin Wei", "Emma Lind", "Linh Tran"), names(viewModel.regionPage.getValue().list));
    }

    @Test
    public void aFollowedCelebrityBecomesATabAndUnfollowingRemovesIt() throws InterruptedException {
        backend.signIn(7);
        viewModel.followCelebrity(1, 904, 1004, 3, "figure", 2);
        MainLooper.await(() -> viewModel.followSucceeded.getValue() != null);
        viewModel.loadCelebrities();
        MainLooper.await(() -> viewModel.loadState.getValue() == 2);
        assertEquals(List.of("Sato Yui"), names(viewModel.celebrities.getValue()));

        viewModel.followSucceeded.setValue(null);
        viewModel.followCelebrity(0, 904, 1004, 3, "figure", 2);
        MainLooper.await(() -> viewModel.followSucceeded.getValue() != null);
        viewModel.loadCelebrities();
        MainLooper.await(() -> viewModel.loadState.getValue() == 2);
        assertEquals(List.of(), names(viewModel.celebrities.getValue()));
    }
}
