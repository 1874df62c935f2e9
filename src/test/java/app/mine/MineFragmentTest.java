package app.mine;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.follow.FansListFragment;
import app.follow.FollowFragment;
import app.mine.tiding.NoticeFragment;
import backend.BackendRule;

/** The Mine tab: the cached profile at once, then the fresh one with coins and red dots; sign-in; its entries open their screens. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private SupportActivity host;
    private MineFragment mine;

    @After
    public void forgetUser() {
        UserManager.instance = null;
    }

    private void open() {
        host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        mine = new MineFragment();
        host.loadRootFragment(android.R.id.content, mine);
        host.getSupportFragmentManager().executePendingTransactions();
    }

    private String text(int id) {
        return ((TextView) mine.requireView().findViewById(id)).getText().toString();
    }

    private void signInAs(String cachedName) {
        backend.signIn(1001);
        UserInfo cached = new UserInfo();
        cached.setId(1001);
        cached.setUserName(cachedName);
        UserManager.getInstance().saveUserInfo(cached);
    }

    @Test
    public void theCachedProfileIsReplacedByTheFreshOneAndSigningInAddsCoins() throws InterruptedException {
        signInAs("Cached Name");
        open();
        assertEquals("Cached Name", text(R.id.tv_username));
        await(() -> "Marble Tester".equals(text(R.id.tv_username)) && text(R.id.tv_gold_number).startsWith("120"));
        assertEquals("Likes concerts and festivals", text(R.id.tv_summary));
        await(() -> mine.requireView().findViewById(R.id.tv_notice_count).getVisibility() == View.VISIBLE);

        mine.requireView().findViewById(R.id.tv_sign_in).performClick();
        await(() -> "Signed in".equals(text(R.id.tv_sign_in)) && text(R.id.tv_gold_number).startsWith("130"));
        assertEquals("Signed in", text(R.id.tv_sign_in));
        assertEquals(130, backend.get().find("users", "id", 1001).getLongValue("coins"));
    }

    @Test
    public void aSignInAfterTheFirstDayCountsTheDaysInItsToast() throws InterruptedException {
        signInAs("Marble Tester"); // two days signed in so far (stubs/backend/data/mine.json)
        open();
        await(() -> text(R.id.tv_gold_number).startsWith("120"));
        mine.requireView().findViewById(R.id.tv_sign_in).performClick();
        await(() -> "Signed in".equals(text(R.id.tv_sign_in)));
        assertEquals("Signed in 3 days in a row: +10 coins", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrganisationHasTheBlueCertificationBadge() throws InterruptedException {
        backend.signIn(1004); // City Hall Events, an official organisation (stubs/backend/data/mine.json)
        open();
        await(() -> "City Hall Events".equals(text(R.id.tv_username)));
        assertEquals("City Hall Events", text(R.id.tv_username));
        ImageView badge = mine.requireView().findViewById(R.id.icon_certification);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.drawable.future_my_v_big_blue, shadowOf(badge.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theEntriesOpenTheirScreens() throws InterruptedException {
        signInAs("Marble Tester");
        // The notices' dynamics tab has video cards, which watch the network: Wi-Fi, as a device reports it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        open();
        int[] entries = {R.id.ntv_attention, R.id.layout_notice, R.id.ntv_fans};
        Class<?>[] screens = {FollowFragment.class, NoticeFragment.class, FansListFragment.class};
        for (int i = 0; i < entries.length; i++) {
            mine.requireView().findViewById(entries[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(screens[i], host.getTopFragment().getClass());
        }
    }

    @Test
    public void signingInWithoutAUserOpensTheLogin() {
        open();
        mine.requireView().findViewById(R.id.tv_sign_in).performClick();
        Intent login = shadowOf(host).getNextStartedActivity();
        assertTrue(login.getComponent().getClassName().endsWith("WanMeiLoginActivity"));
    }
}
