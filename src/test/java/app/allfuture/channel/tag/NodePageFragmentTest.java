package app.allfuture.channel.tag;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import backend.MainLooper;

/** The channel node page (job 7): the tag's name from its detail, and the follow button. */
@RunWith(RobolectricTestRunner.class)
public class NodePageFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void theNodePageShowsTheTagsNameAndFollowsIt() throws InterruptedException {
        backend.signIn(1001);
        ChannelNodeActivity.actionStart(Robolectric.buildActivity(EmptyActivity.class).setup().get(), 602, 0);
        ChannelNodeActivity page = Robolectric.buildActivity(ChannelNodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TopbarLayout topbar = page.findViewById(R.id.topbar);
        MainLooper.await(() -> "Music festivals".contentEquals(topbar.getTv_mainTitle().getText()));
        assertEquals("Music festivals", ((TextView) page.findViewById(R.id.tv_name).findViewById(R.id.tv_title)).getText().toString());

        TextView follow = page.findViewById(R.id.btn_follow);
        follow.performClick();
        MainLooper.await(() -> backend.get().find("homeFollows", "toId", 602) != null && follow.isEnabled());
        assertEquals(1001L, backend.get().find("homeFollows", "toId", 602).getLongValue("fromId"));
        assertEquals(page.getString(R.string.already_follow), follow.getText().toString());
    }
}
