package com.brimemex.future.marble.moudle.allFuture.miratix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;

import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.node.AvatarSingleNodeActivity;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendRule;
import backend.MainLooper;

/** The guest list of a variety show: opened by its link, a row opens the guest, its buttons follow and unfollow. */
@RunWith(RobolectricTestRunner.class)
public class NodeInfoListActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** A tap on the view at its centre, as the list's touch listener reads it. */
    private static void tap(RecyclerView list, View target) {
        int[] on = new int[2];
        target.getLocationOnScreen(on);
        int[] base = new int[2];
        list.getLocationOnScreen(base);
        float x = on[0] + target.getWidth() / 2f;
        float y = on[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
            event.offsetLocation(-base[0], -base[1]);
            list.dispatchTouchEvent(event);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theGuestLinkListsTheGuestsWhoOpenAndAreFollowedAndUnfollowedFromTheirRow() throws Exception {
        backend.signIn(1001);
        Robolectric.buildActivity(EmptyActivity.class).setup();
        String guests = "{\"actorList\":[{\"id\":501,\"name\":\"Lin Yue\",\"extraRemark\":\"Host\",\"action\":\"allfuturelocal://app/stardetail?id=501\"},"
                + "{\"id\":502,\"name\":\"Chen Mo\"}]}";
        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/varietyGuest?content=" + Uri.encode(guests), true, SchemeHandler.FROM_OTHERS));
        Intent intent = next();
        assertEquals(NodeInfoListActivity.class.getName(), intent.getComponent().getClassName());

        NodeInfoListActivity activity = Robolectric.buildActivity(NodeInfoListActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.rvArtist;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.AT_MOST));
        list.layout(0, list.getTop(), 1080, list.getTop() + list.getMeasuredHeight());
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("Lin Yue", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("Host", ((TextView) first.findViewById(R.id.role)).getText().toString());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.role).getVisibility());

        tap(list, first.findViewById(R.id.name));
        Intent opened = next();
        assertNotNull(opened);
        assertEquals(AvatarSingleNodeActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(501L, opened.getLongExtra("intent_param_2", -1));

        tap(list, list.getChildAt(1).findViewById(R.id.btn_follow));
        MainLooper.await(() -> backend.get().find("homeFollows", "toId", 502) != null);
        assertNotNull(backend.get().find("homeFollows", "toId", 502));
        assertTrue(activity.nodeInfos.get(1).isHasFollowed());

        list.layout(0, list.getTop(), 1080, list.getBottom());
        tap(list, list.getChildAt(1).findViewById(R.id.btn_followed));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommonDialogFragment) {
                f.requireView().findViewById(R.id.btn_confirm).performClick();
            }
        }
        MainLooper.await(() -> backend.get().find("homeFollows", "toId", 502) == null);
        assertNull(backend.get().find("homeFollows", "toId", 502));
        assertFalse(activity.nodeInfos.get(1).isHasFollowed());
    }

    @Test
    public void anInfoListLinkShowsItsTitleOverItsEntries() {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        String entries = "[{\"id\":801,\"name\":\"Riverside Arena\"}]";
        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/nativewithjson?type=infoList&title=Venues&jsonString="
                + Uri.encode(entries), true, SchemeHandler.FROM_OTHERS));
        NodeInfoListActivity activity = Robolectric.buildActivity(NodeInfoListActivity.class, next()).setup().get();

        assertEquals("Venues", activity.topbarLayout.getTv_mainTitle().getText().toString());
        assertEquals("Riverside Arena", activity.nodeInfos.get(0).getName());
        assertEquals(1, activity.rvArtist.getAdapter().getItemCount());
    }
}
