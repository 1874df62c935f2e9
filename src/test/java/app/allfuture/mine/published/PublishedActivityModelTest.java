package app.allfuture.mine.published;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;

import androidx.lifecycle.LiveData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.common.paging.PageData;
import app.user.bean.ActivityInfo;
import backend.BackendRule;

/** My published activities: the page with its audit states, and a delete that the next read no longer returns. */
@RunWith(RobolectricTestRunner.class)
public class PublishedActivityModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void aDeletedActivityIsGoneFromTheNextPage() {
        backend.signIn(1001);
        PublishedActivityViewModel model = new PublishedActivityViewModel();
        model.loadPublishedActivities(1, 20);
        PageData<ActivityInfo> page = await(model.getPublishedActivities(), null);
        assertEquals(List.of("REJECT", "WAIT", "AGREE"), states(page));

        ActivityInfo waiting = page.getList().get(1);
        model.deletePublishedActivity(waiting.getId(), waiting.getAuditStatus(), waiting.getOriginalActivityId(), 1);
        assertEquals(Integer.valueOf(1), await(model.getDeletedPosition(), null));
        model.loadPublishedActivities(1, 20);

        assertEquals(List.of("REJECT", "AGREE"), states(await(model.getPublishedActivities(), page)));
    }

    private static List<String> states(PageData<ActivityInfo> page) {
        List<String> states = new ArrayList<>();
        for (ActivityInfo info : page.getList()) {
            states.add(info.getAuditStatus());
        }
        return states;
    }

    /** Runs the main looper until the live data holds a value other than the old one. */
    private static <T> T await(LiveData<T> data, T old) {
        long end = System.currentTimeMillis() + 5000;
        while (data.getValue() == null || data.getValue() == old) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
        return data.getValue();
    }
}
