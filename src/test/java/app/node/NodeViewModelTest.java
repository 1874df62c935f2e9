package app.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendRule;

/** A node page's data: the artist or venue header, and the figures of an organization. */
@RunWith(RobolectricTestRunner.class)
public class NodeViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void theArtistAndTheVenueLoadAndAMissingOrganizationReportsAnError() throws Exception {
        NodeViewModel viewModel = new NodeViewModel();
        viewModel.loadArtist(501);
        viewModel.loadVenue(801);
        waitFor(() -> viewModel.artistData.getValue() != null && viewModel.venueData.getValue() != null);
        assertEquals("Lin Yue", viewModel.artistData.getValue().getName());
        assertEquals("0x1A2B3C", viewModel.artistData.getValue().getBgColor());
        assertEquals("1 River Road", viewModel.venueData.getValue().address);

        viewModel.loadRelatedList(70);
        waitFor(() -> viewModel.relatedListData.getValue() != null);
        assertEquals(2, viewModel.relatedListData.getValue().size());

        viewModel.loadRelatedList(71);
        waitFor(() -> viewModel.errorMessage.getValue() != null);
    }
}
