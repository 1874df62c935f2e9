package app.activity.publish;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSONObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import app.allfuture.comment.model.ActivityItem;
import app.richeditor.model.RichContentItem;
import app.richeditor.model.RichDocument;
import backend.BackendRule;
import imagepicker.model.ImageItem;
import kotlinx.coroutines.CoroutineExceptionHandler;

/** The event form's post step: the draft with its rich-text detail is saved, or the server's refusal is shown. */
@RunWith(RobolectricTestRunner.class)
public class PostActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static RichDocument detail(String text) {
        RichContentItem block = new RichContentItem();
        block.type = 0;
        block.source = text;
        block.curIndex = 0;
        LinkedList<RichContentItem> list = new LinkedList<>();
        list.add(block);
        return new RichDocument(false, list);
    }

    private static void post(PublishViewModel viewModel, ActivityItem draft, RichDocument detail) {
        new PostActivity(viewModel, null, draft, detail).launchIn(new ToastExceptionHandler(CoroutineExceptionHandler.Key, viewModel));
    }

    @Test
    public void anEventIsSavedAmongTheUsersActivities() throws InterruptedException {
        backend.signIn(1001);
        PublishViewModel viewModel = new PublishViewModel();
        ActivityItem draft = new ActivityItem();
        draft.title = "Lantern fair";
        draft.coverUrl = "https://img.sample-portal.example/cover/lanterns.jpg";
        draft.address = "Riverside Park";
        post(viewModel, draft, detail("Lanterns on the river from seven"));
        await(() -> viewModel.resultCode.getValue() != null);

        assertEquals(Integer.valueOf(1), viewModel.resultCode.getValue());
        List<JSONObject> mine = backend.get().list("publishedActivities");
        JSONObject saved = mine.get(mine.size() - 1);
        assertEquals("Lantern fair", saved.getString("name"));
        assertEquals(1001, saved.getLongValue("userId"));
        assertEquals("Lanterns on the river from seven", saved.getJSONArray("detail").getJSONObject(0).getString("text"));
        assertEquals("TEXT", saved.getJSONArray("detail").getJSONObject(0).getString("type"));
    }

    @Test
    public void anEventWithoutATitleIsRefusedWithTheServersMessage() throws InterruptedException {
        backend.signIn(1001);
        PublishViewModel viewModel = new PublishViewModel();
        int before = backend.get().list("publishedActivities").size();
        post(viewModel, new ActivityItem(), null);
        await(() -> viewModel.messageLiveData.getValue() != null);

        assertNull(viewModel.resultCode.getValue());
        assertEquals("no title", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.get().list("publishedActivities").size());
    }

    @Test
    public void aPreviewWhoseCoverUploadFailsReportsTheFailure() throws InterruptedException {
        backend.get().stop();
        PublishViewModel viewModel = new PublishViewModel();
        ImageItem cover = new ImageItem("/sdcard/DCIM/lanterns.jpg", 1080, 720);
        new ParsePreviewData(viewModel, cover, new ActivityItem(), detail("Lanterns"), Collections.emptyList(), null)
                .launchIn(new LogExceptionHandler(CoroutineExceptionHandler.Key, viewModel));
        await(() -> viewModel.messageLiveData.getValue() != null);

        assertNotNull(viewModel.messageLiveData.getValue());
        assertNull(viewModel.stateLiveData.getValue());
    }
}
