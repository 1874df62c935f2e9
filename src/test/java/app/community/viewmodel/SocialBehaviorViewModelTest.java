package app.community.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static backend.MainLooper.await;

import androidx.lifecycle.ViewModelProvider;

import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.allfuture.common.paging.SocialAction;
import backend.BackendRule;

/** A card's like and share: the counts the next read returns, and the signed-out refusal. */
@RunWith(RobolectricTestRunner.class)
public class SocialBehaviorViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static SocialBehaviorViewModel viewModel() {
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class).setup().get();
        return new ViewModelProvider(activity).get(SocialBehaviorViewModel.class);
    }

    private static SocialAction on(long socialId, String action) {
        SocialAction request = new SocialAction();
        request.socialId = socialId;
        request.socialType = "circle";
        request.action = action;
        return request;
    }

    @Test
    public void likeAndShareChangeTheCountsTheNextReadReturns() throws InterruptedException {
        backend.signIn(1001);
        SocialBehaviorViewModel viewModel = viewModel();
        Object card = new Object();

        viewModel.like(card, on(5001, SocialAction.ACTION_LIKE));
        await(() -> viewModel.getResultLiveData().getValue() != null);
        assertSame(card, viewModel.getResultLiveData().getValue().getFirst());
        assertEquals(4, backend.get().find("socialPosts", "id", 5001).getIntValue("likeNum"));

        viewModel.getResultLiveData().setValue(null);
        viewModel.transmit(card, on(5001, SocialAction.ACTION_TRANSMIT));
        await(() -> viewModel.getResultLiveData().getValue() != null);
        assertEquals(2, backend.get().find("socialPosts", "id", 5001).getIntValue("transmitNum"));
    }

    @Test
    public void signedOutLikeIsRefusedAndCountsStay() throws InterruptedException {
        SocialBehaviorViewModel viewModel = viewModel();

        viewModel.like(new Object(), on(5001, SocialAction.ACTION_LIKE));
        await(() -> viewModel.getErrorLiveData().getValue() != null);

        assertNotNull(viewModel.getErrorLiveData().getValue());
        assertNull(viewModel.getResultLiveData().getValue());
        assertEquals(3, backend.get().find("socialPosts", "id", 5001).getIntValue("likeNum"));
    }
}
