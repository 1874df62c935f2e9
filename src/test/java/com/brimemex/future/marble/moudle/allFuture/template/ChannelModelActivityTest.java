package com.brimemex.future.marble.moudle.allFuture.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.brimemex.future.marble.moudle.allFuture.main.AllFutureMainActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.model.bean.UserInfo;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Channel;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.ChannelHelperKt;
import com.gartanex.future.marble.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.allfuture.dialog.filter.AllFutureDialogFragment;
import app.city.location.LocationManager2;
import app.home.location.HomeFragment;
import app.home.tabs.MainTabFragment;
import app.mine.UserManager;
import backend.BackendRule;
import backend.MainLooper;

/** A channel page: the layout code picks the list fragment, which shows the channel's cards; the channel's dialog opens. */
@RunWith(RobolectricTestRunner.class)
public class ChannelModelActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static ChannelModelActivity open(String layout) {
        EmptyActivity caller = Robolectric.buildActivity(EmptyActivity.class).setup().get();
        Channel channel = ChannelHelperKt.generateDefaultChannelInfo("show", FeedDefaultConfigKt.DEFAULT_FEED_SOURCE + "?channelCode=show");
        channel.setType(layout);
        channel.getFeeds().getStyle().setLayout("list_category_001");
        ChannelModelActivity.actionStart(caller, channel);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(ChannelModelActivity.class, intent).setup().get();
    }

    @Test
    public void theListLayoutShowsTheChannelsCardsAndTheChannelsDialogOpens() throws Exception {
        ChannelModelActivity page = open("list_category_001");
        CategoryChannelFragment list = page.findFragment(CategoryChannelFragment.class);
        MainLooper.await(() -> list.categoryChannelFeedAdapter != null && !list.categoryChannelFeedAdapter.getData().isEmpty()
                && page.findFragment(AllFutureDialogFragment.class) != null);

        List<Long> ids = new ArrayList<>();
        list.categoryChannelFeedAdapter.getData().forEach(w -> { if (w.getItemType() == 1) ids.add(w.getItem().getId()); });
        assertEquals(List.of(4002L, 4001L, 4003L), ids);
        assertTrue(page.findFragment(AllFutureDialogFragment.class) != null);
    }

    /** From the home tab, which keeps the user's channels, a /templateChannel link opens that channel's page with its cards. */
    @Test
    public void theChannelLinkFromTheHomeTabOpensTheChannelsCards() throws Exception {
        backend.get().insert("homeChannels", JSON.parseObject("{id: 407, group: 'other', name: 'Shows', code: 'show', positionType: 'channel'}"));
        backend.signIn(7);
        UserInfo user = new UserInfo();
        user.setId(7);
        UserManager.getInstance().saveUserInfo(user);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AllFutureMainActivity main = Robolectric.buildActivity(AllFutureMainActivity.class).setup().get();
        HomeFragment home = main.findFragment(MainTabFragment.class).homeFragment;
        MainLooper.await(() -> home.getPagerAdapter() != null);

        SchemeHandler.getInstance().handleLink("allfuturelocal://app/templateChannel?channelCode=show", true, SchemeHandler.FROM_HOMEPAGE);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ChannelModelActivity page = Robolectric.buildActivity(ChannelModelActivity.class, intent).setup().get();
        CategoryChannelFragment list = page.findFragment(CategoryChannelFragment.class);
        MainLooper.await(() -> list.categoryChannelFeedAdapter != null && !list.categoryChannelFeedAdapter.getData().isEmpty()
                && page.findFragment(AllFutureDialogFragment.class) != null);
        List<Long> ids = new ArrayList<>();
        list.categoryChannelFeedAdapter.getData().forEach(w -> { if (w.getItemType() == 1) ids.add(w.getItem().getId()); });
        assertEquals(List.of(4002L, 4001L, 4003L), ids);
        assertEquals("Shows", page.channelInfo.getName());
        UserManager.instance = null;
        LocationManager2.instance = null;
    }

    @Test
    public void layoutCodeFourPicksItsFragmentAndAChannelWithoutLayoutCloses() {
        assertTrue(open("list_category_004").findFragment(CategoryChannelFragment4.class) != null);
        assertTrue(open(null).isFinishing());
    }
}
