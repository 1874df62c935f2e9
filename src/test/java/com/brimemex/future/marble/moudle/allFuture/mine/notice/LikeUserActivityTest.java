package com.brimemex.future.marble.moudle.allFuture.mine.notice;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;

/** Who liked a message (link /likeUsersList): the likers with the viewer's follow state; a tap on follow follows. */
@RunWith(RobolectricTestRunner.class)
public class LikeUserActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    /** A finger tap on the view, through the window as the list's touch listener sees it. */
    private static void tap(LikeUserActivity activity, View target) {
        int[] at = new int[2];
        target.getLocationOnScreen(at);
        float x = at[0] + target.getWidth() / 2f;
        float y = at[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = activity.getWindow().getDecorView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theLikersAreListedAndOneCanBeFollowed() throws InterruptedException {
        backend.signIn(1001);
        Robolectric.buildActivity(EmptyActivity.class).setup();
        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/likeUsersList?userMsgId=m1", true, SchemeHandler.FROM_OTHERS));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LikeUserActivity.class.getName(), intent.getComponent().getClassName());
        LikeUserActivity activity = Robolectric.buildActivity(LikeUserActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.rv_data);
        await(() -> list.getAdapter().getItemCount() >= 2);
        shadowOf(Looper.getMainLooper()).idle();
        View linYue = list.findViewHolderForAdapterPosition(0).itemView;
        View zhouMing = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Lin Yue", ((TextView) linYue.findViewById(R.id.tv_name)).getText().toString());
        assertTrue(((FollowButton) linYue.findViewById(R.id.fb_follow)).isFollow());
        FollowButton follow = zhouMing.findViewById(R.id.fb_follow);
        assertFalse(follow.isFollow());

        tap(activity, follow);
        await(() -> follow.isFollow());
        assertEquals(activity.getString(R.string.already_follow), follow.getText().toString());
        assertNotNull(backend.get().find("homeFollows", "toId", 1003));
        assertEquals(1001, backend.get().find("homeFollows", "toId", 1003).getLongValue("fromId"));
    }
}
