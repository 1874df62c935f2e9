package app.mine.tiding;

import static backend.MainLooper.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendRule;
import d.b.a.a.a.a.c.g.a.a.loadmore.LoadMoreFooter;

/** The notices screen: the notices tab first with its paged notices and the "turn on push" header; the dynamics tab's red dot; its followed dynamics survive a refresh. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private SupportActivity host;
    private NoticeFragment notices;

    @Before
    public void open() {
        backend.signIn(1001);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The dynamics' video cards watch the network: Wi-Fi, as a device reports it.
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
        host = Robolectric.buildActivity(SupportActivity.class).setup().get();
        notices = new NoticeFragment();
        host.loadRootFragment(android.R.id.content, notices);
        host.getSupportFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T> T page(Class<T> type) {
        for (androidx.fragment.app.Fragment child : notices.getChildFragmentManager().getFragments()) {
            if (type.isInstance(child)) {
                return type.cast(child);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void theNoticesComeFirstThenTheDynamicsTabClearsItsDotAndRefreshes() throws InterruptedException {
        XTabLayout tabs = notices.requireView().findViewById(R.id.tab_indicator);
        ViewPager pager = notices.requireView().findViewById(R.id.vp_category);
        View dot = tabs.getTabAt(0).customView.findViewById(R.id.view_red_dot);
        NoticeListFragment list = page(NoticeListFragment.class);
        await(() -> list.adapter.getData().size() == 3 && dot.getVisibility() == View.VISIBLE);
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, list.adapter.getData().size());
        assertEquals(View.VISIBLE, dot.getVisibility());

        assertEquals(1, list.adapter.getHeaderLayoutCount());
        list.requireView().findViewById(R.id.tv_open).performClick();
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(host.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        tabs.getTabAt(0).view.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, dot.getVisibility());
        TidingListFragment dynamics = page(TidingListFragment.class);
        await(() -> dynamics.getAdapter().getData().size() == 1);
        assertEquals("Lanterns by the river", dynamics.getAdapter().getData().get(0).getNewsContent().getTitle());

        JSONObject posted = JSONObject.parseObject(JSONObject.toJSONString(backend.get().list("news").get(0)));
        posted.getJSONObject("newsContent").put("title", "Boats at dawn");
        backend.get().list("news").add(posted);
        ((CustomRefreshLayout) dynamics.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        // The refreshed rows ask for page 2 at once (the load-more is not ended by a first page); wait for its empty answer.
        LoadMoreFooter footer = ReflectionHelpers.getField(dynamics.getAdapter(), "mLoadMoreFooter");
        await(() -> dynamics.getAdapter().getData().size() > 1 && footer.state == 4);
        assertEquals(2, dynamics.getAdapter().getData().size());
        assertEquals("Boats at dawn", dynamics.getAdapter().getData().get(0).getNewsContent().getTitle());
        assertEquals(3, dynamics.pageIndex);
    }

    @Test
    public void aLikeByTwoReadsAsTwo() throws InterruptedException {
        NoticeListFragment list = page(NoticeListFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_notice);
        await(() -> list.adapter.getData().size() == 3);
        int row = list.adapter.getHeaderLayoutCount() + 1; // newest first: n3, then n2, Lin Yue's and Zhou Ming's like
        await(() -> rows.findViewHolderForAdapterPosition(row) != null);
        TextView header = rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.user_header);
        assertEquals("Lin Yue、Zhou Ming (2 in all) liked your post", header.getText().toString());
    }

    @Test
    public void aLikeByTwoShowsEachLikersAvatar() throws InterruptedException {
        NoticeListFragment list = page(NoticeListFragment.class);
        RecyclerView rows = list.requireView().findViewById(R.id.rv_notice);
        await(() -> list.adapter.getData().size() == 3);
        // Zhou Ming, the second liker, is an official account; the list is pulled to refresh
        backend.get().find("notices", "id", "n2").getJSONArray("userAvatarNamePojos").getJSONObject(1).put("official", true);
        ((CustomRefreshLayout) list.requireView().findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> list.adapter.getData().size() == 3
                && list.adapter.getData().get(1).userAvatarNamePojos.get(1).isOfficial());
        int row = list.adapter.getHeaderLayoutCount() + 1;
        await(() -> rows.findViewHolderForAdapterPosition(row) != null);
        View item = rows.findViewHolderForAdapterPosition(row).itemView;
        assertEquals(View.GONE, item.findViewById(R.id.iv_pic).findViewById(R.id.icon_certification).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.iv_second_pic).findViewById(R.id.icon_certification).getVisibility());
    }
}
