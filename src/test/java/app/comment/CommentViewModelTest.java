package app.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static backend.MainLooper.await;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.allfuture.comment.model.SocialPost;
import app.allfuture.common.paging.ImageInfo;
import app.tag.Tag2;
import backend.BackendRule;

/** Publishing a circle post and deleting it, and the refusals the composer and the thread show. */
@RunWith(RobolectricTestRunner.class)
public class CommentViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private CommentViewModel viewModel;

    @Before
    public void setUp() {
        backend.signIn(1001);
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        viewModel = new ViewModelProvider(activity).get(CommentViewModel.class);
    }

    @Test
    public void aPostGoesToItsCircleFeedAndItsAuthorCanDeleteIt() throws InterruptedException {
        ImageInfo picture = new ImageInfo();
        picture.setUrl("https://img.example/lake.jpg");
        picture.setWidth(1200);
        picture.setHeight(800);
        Tag2 circle = new Tag2(301, "Live music");
        CommentDraft draft = new CommentDraft(0, "Taxi to the lake", "ACTIVITY", "Who shares a taxi on Friday?",
                List.of(picture), null, List.of(circle), 33);
        viewModel.postCircle(draft.toPublishRequest());
        await(() -> viewModel.getCirclePosted().getValue() != null);

        SocialPost post = viewModel.getCirclePosted().getValue();
        assertEquals("Taxi to the lake", post.getTitle());
        JSONObject stored = backend.get().list("socialPosts").get(0);
        assertEquals(post.getId(), stored.getLongValue("id"));
        assertTrue(stored.getJSONArray("feeds").contains("circle"));
        assertEquals(301, stored.getJSONArray("circles").getJSONObject(0).getIntValue("id"));
        assertEquals("IMAGE", stored.getJSONArray("content").getJSONObject(1).getString("type"));
        assertEquals("Marble Tester", stored.getJSONObject("authorInfo").getString("username"));

        viewModel.deleteCircle(post.getId());
        await(() -> viewModel.getDeletedCircleId().getValue() != null);
        assertEquals(Long.valueOf(post.getId()), viewModel.getDeletedCircleId().getValue());
        assertNull(backend.get().find("socialPosts", "id", post.getId()));
    }

    @Test
    public void anEmptyPostIsRefusedWithTheServersMessage() throws InterruptedException {
        viewModel.postCircle(new CommentDraft(0, null, "ACTIVITY", null, null, null, null, 0).toPublishRequest());
        await(() -> viewModel.getErrorMessage().getValue() != null);
        assertEquals("empty post", viewModel.getErrorMessage().getValue());
        assertEquals("empty post", ShadowToast.getTextOfLatestToast());
        assertNull(viewModel.getCirclePosted().getValue());
    }

    @Test
    public void someoneElsesCommentStaysWhenDeleteIsRefused() throws InterruptedException {
        viewModel.deleteComment(6001);
        await(() -> viewModel.getErrorMessage().getValue() != null);
        assertNull(viewModel.getDeletedCommentId().getValue());
        assertNotNull(backend.get().find("comments", "id", 6001));

        int comments = backend.get().find("socialPosts", "id", 5001).getIntValue("commentNum");
        viewModel.deleteComment(6002);
        await(() -> viewModel.getDeletedCommentId().getValue() != null);
        assertNull(backend.get().find("comments", "id", 6002));
        assertEquals(comments - 1, backend.get().find("socialPosts", "id", 5001).getIntValue("commentNum"));
    }
}
