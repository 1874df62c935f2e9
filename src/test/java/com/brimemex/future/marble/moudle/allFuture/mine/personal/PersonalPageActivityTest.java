package com.brimemex.future.marble.moudle.allFuture.mine.personal;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.common.dialog.CommonDialogFragment;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.allFuture.mine.widget.FollowButton;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import app.common.adapter.BaseQuickAdapter;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/** The personal page (link /mainPage?userId=): another user's profile and dynamics with unfollow on confirm; the own page shows edit. */
@RunWith(RobolectricTestRunner.class)
public class PersonalPageActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Before
    public void signIn() {
        backend.signIn(1001);
        // The dynamics' video cards watch the network: a Wi-Fi connection, as the device would report it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        UserInfo me = new UserInfo();
        me.setId(1001);
        me.setUserName("Marble Tester");
        UserManager.getInstance().saveUserInfo(me);
    }

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    private static PersonalPageActivity open(long userId) {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        assertTrue(SchemeHandler.getInstance().handleLink("allfuturelocal://app/mainPage?userId=" + userId, true, SchemeHandler.FROM_OTHERS));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalPageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PersonalPageActivity.class, intent).setup().get();
    }

    @Test
    public void anotherUsersPageShowsHimAndUnfollowsOnConfirm() throws InterruptedException {
        PersonalPageActivity activity = open(1002);
        TextView name = activity.findViewById(R.id.tv_username);
        await(() -> "Lin Yue".equals(name.getText().toString()));
        FollowButton follow = activity.findViewById(R.id.fb_follow);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_edit).getVisibility());
        assertTrue(follow.isFollow());
        RecyclerView dynamics = activity.findViewById(R.id.rv_active);
        await(() -> dynamics.getAdapter().getItemCount() > 0);
        assertEquals(View.VISIBLE, dynamics.getVisibility());

        unfollowOnConfirm(activity);

        assertFalse(follow.isFollow());
        assertNull(backend.get().find("homeFollows", "toId", 1002));
        assertTrue(((TextView) activity.findViewById(R.id.tv_fans_count)).getText().toString().contains("0"));
    }

    /** A tap on the follow button of a followed user's page, then on the dialog's confirm. */
    private static void unfollowOnConfirm(PersonalPageActivity activity) throws InterruptedException {
        FollowButton follow = activity.findViewById(R.id.fb_follow);
        follow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialogFragment) {
                confirm = (DialogFragment) fragment;
            }
        }
        confirm.requireView().findViewById(R.id.btn_confirm).performClick();
        await(() -> !follow.isFollow());
    }

    @Test
    public void theOwnPageOpenedAfterAnUnfollowAndAFollowListsItsDynamicOnce() throws InterruptedException {
        PersonalPageActivity his = open(1002);
        TextView name = his.findViewById(R.id.tv_username);
        await(() -> "Lin Yue".equals(name.getText().toString()));
        unfollowOnConfirm(his);
        FollowButton follow = his.findViewById(R.id.fb_follow);
        follow.performClick();
        await(follow::isFollow);

        PersonalPageActivity mine = open(1001);
        BaseQuickAdapter<?, ?> dynamics = (BaseQuickAdapter<?, ?>) ((RecyclerView) mine.findViewById(R.id.rv_active)).getAdapter();
        await(() -> !dynamics.getData().isEmpty());
        MainLooper.settle();
        assertEquals(1, dynamics.getData().size());
    }

    @Test
    public void theOwnPageShowsEditInsteadOfFollow() throws InterruptedException {
        PersonalPageActivity activity = open(1001);
        TextView name = activity.findViewById(R.id.tv_username);
        await(() -> "Marble Tester".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.fb_follow).getVisibility());
    }
}
