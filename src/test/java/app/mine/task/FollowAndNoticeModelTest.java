package app.mine.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.allfuture.common.paging.PageData;
import app.user.bean.AttentionRelation;
import app.user.bean.FollowRelation;
import app.user.bean.MessageItem;
import backend.BackendRule;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/** The follow list and the notices as the Mine tab's view models read them from the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class FollowAndNoticeModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void unfollowingAUserTakesHimOffTheNextRead() {
        backend.signIn(1001);
        MineViewModel model = new MineViewModel();
        model.getFollowList(0, 0, 1, 20, null);
        PageData<FollowRelation> follows = await(model.followListLiveData);
        assertEquals(1, follows.getList().size());
        FollowRelation followed = follows.getList().get(0);
        assertEquals("Lin Yue", followed.getToUser().getUserName());
        assertTrue(followed.isHasFollowed());

        AttentionRelation unfollow = new AttentionRelation();
        unfollow.setToId(followed.getToUser().getId());
        unfollow.setAttentionType(0);
        unfollow.setRelationType(0);
        model.saveUserFollow(unfollow, 4);
        assertEquals(Integer.valueOf(4), await(model.followSavedLiveData));
        model.followListLiveData.setValue(null);
        model.getFollowList(0, 0, 1, 20, null);

        assertEquals(0, await(model.followListLiveData).getList().size());
        assertNull(backend.get().find("homeFollows", "toId", 1002));
    }

    @Test
    public void readingTheNoticesClearsTheirUnreadCount() {
        backend.signIn(1001);
        NoticeViewModel model = new NoticeViewModel();
        countNotices(model);
        long unread = await(model.noticeCount);
        assertTrue(unread > 0);

        model.getNoticeList(1, 20, false);
        PageData<MessageItem> page = await(model.notices);
        assertTrue(page.getList().size() > unread);
        model.noticeCount.setValue(null);
        countNotices(model);

        assertEquals(Long.valueOf(0), await(model.noticeCount));
    }

    private static void countNotices(NoticeViewModel model) {
        BuildersKt.launch(ViewModelKt.getViewModelScope(model), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, (scope, continuation) -> NoticeCountJobKt.getNoticeCount(model, continuation));
    }

    /** Runs the main looper until the live data holds a value (the backend answers on its own thread). */
    static <T> T await(MutableLiveData<T> data) {
        long end = System.currentTimeMillis() + 5000;
        while (data.getValue() == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            SystemClock.sleep(10);
        }
        return data.getValue();
    }
}
