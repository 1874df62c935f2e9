package app.allfuture.channel.tag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bratelor.dls.marble.baseui.view.xTabLayout.XTabLayout;
import com.bratelor.dls.marble.baseui.viewgroup.topbar.TopbarLayout;
import com.brimemex.future.marble.moudle.allFuture.common.tag.ChannelNodeActivity;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.gartanex.future.marble.R;
import com.zalrotro.fragmentation.SupportActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alibaba.fastjson.JSONObject;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import app.city.location.LocationManager2;
import app.community.feed.CommunityFeedFragment;
import app.node.NodeFeedFragment;
import app.social.feed.model.FeedModel;
import app.social.feed.model.SocialFeedInfo;
import backend.BackendRule;
import backend.MainLooper;

/** The channel node page: the header from the tag's detail, its tabs and the follow button. */
@RunWith(RobolectricTestRunner.class)
public class NodePageFragmentTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private ChannelNodeActivity open(long id, int tab) throws InterruptedException {
        ChannelNodeActivity.actionStart(Robolectric.buildActivity(EmptyActivity.class).setup().get(), id, tab);
        ChannelNodeActivity page = Robolectric.buildActivity(ChannelNodeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        XTabLayout tabs = page.findViewById(R.id.tab_indicator);
        MainLooper.await(() -> tabs.getTabCount() > 0);
        return page;
    }

    /** Adds a copy of card 4001 with this id and title to the tag's activities. */
    private JSONObject addCard(long id, String title, long tagId) {
        JSONObject card = (JSONObject) backend.get().find("feedItems", "id", 4001).clone();
        card.put("id", id);
        card.put("title", title);
        card.put("commonTagId", tagId);
        return backend.get().insert("feedItems", card);
    }

    /** The titles of the activity tab's cards, once its first page has come. */
    private static List<String> activityTitles(ChannelNodeActivity page) throws InterruptedException {
        NodeFeedFragment feed = ((NodePageFragment) page.getSupportFragmentManager().getFragments().get(0)).feedFragment;
        MainLooper.await(() -> !feed.getAdapter().getData().isEmpty());
        List<String> titles = new ArrayList<>();
        for (Object row : feed.getAdapter().getData()) {
            titles.add(((FeedItem) ((TemplateFeedWrapper<?>) row).getItem()).getTitle());
        }
        return titles;
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void theNodePageShowsTheTagsHeaderAndTabsAndFollowsIt() throws InterruptedException {
        backend.signIn(1001);
        addCard(4601, "Concert in the park", 601);
        ChannelNodeActivity page = open(601, 0);
        View root = page.findViewById(R.id.app_bar_layout).getRootView();
        TopbarLayout topbar = page.findViewById(R.id.topbar);
        assertEquals("Live concerts", topbar.getTv_mainTitle().getText().toString());
        assertEquals(View.VISIBLE, topbar.getImg_right().getVisibility()); // the share icon, at offset 0 the white one
        assertEquals(R.drawable.icon_game_share_white, shadowOf(topbar.getImg_right().getDrawable()).getCreatedFromResId());
        assertEquals("Live concerts", text(page.findViewById(R.id.tv_name), R.id.tv_title));
        assertEquals("340关注", text(root, R.id.follow_num));
        assertEquals("12讨论", text(root, R.id.discuss_num));
        assertEquals("Live concerts", text(root, R.id.bottom_name));
        XTabLayout tabs = page.findViewById(R.id.tab_indicator);
        assertEquals(2, tabs.getTabCount());
        assertEquals(page.getString(R.string.allfuture_activity), tabs.getTabAt(0).text.toString());
        assertEquals(page.getString(R.string.allfuture_circle), tabs.getTabAt(1).text.toString());
        assertEquals("Concert in the park", activityTitles(page).get(0));
        RecyclerView related = page.findViewById(R.id.rv_tags);
        assertEquals(2, related.getAdapter().getItemCount());
        assertEquals("Music festivals", ((RelatedTagAdapter) related.getAdapter()).getItem(0).name);

        TextView follow = page.findViewById(R.id.btn_follow);
        follow.performClick();
        MainLooper.await(() -> backend.get().find("homeFollows", "toId", 601) != null && follow.isEnabled());
        assertEquals(1001L, backend.get().find("homeFollows", "toId", 601).getLongValue("fromId"));
        assertEquals(page.getString(R.string.already_follow), follow.getText().toString());
    }

    /** A tag made in the tag picker has share details: its node page's share icon opens the share sheet. */
    @Test
    public void aTagMadeInThePickerSharesFromItsNodePage() throws InterruptedException {
        ChannelSelectFragment picker = ChannelSelectFragment.Companion.newInstance(null, null);
        Robolectric.buildActivity(SupportActivity.class).setup().get().loadRootFragment(android.R.id.content, picker);
        MainLooper.await(() -> picker.getView() != null);
        ((EditText) picker.requireView().findViewById(R.id.et_search)).setText("Rooftop cinema");
        ((ViewGroup) picker.requireView().findViewById(R.id.result_tag)).getChildAt(0).performClick();
        MainLooper.await(() -> backend.get().find("homeTopics", "name", "Rooftop cinema") != null);

        ChannelNodeActivity page = open(backend.get().find("homeTopics", "name", "Rooftop cinema").getLongValue("id"), 0);
        MainLooper.await(() -> "Rooftop cinema".equals(((TopbarLayout) page.findViewById(R.id.topbar)).getTv_mainTitle().getText().toString()));
        ((TopbarLayout) page.findViewById(R.id.topbar)).getImg_right().performClick();
        assertNotNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    /** A team node gets the players tab between its matches and the circle; a tab opens its post button. */
    @Test
    public void aTeamNodeOpensOnItsCircleTabAndEachEndTabShowsItsPostButton() throws InterruptedException {
        backend.signIn(1001);
        backend.get().find("homeTopics", "id", 602).put("teamOrNot", true);
        ChannelNodeActivity page = open(602, 1);
        XTabLayout tabs = page.findViewById(R.id.tab_indicator);
        assertEquals(3, tabs.getTabCount());
        assertEquals(page.getString(R.string.allfuture_match_activity), tabs.getTabAt(0).text.toString());
        assertEquals(page.getString(R.string.team_player), tabs.getTabAt(1).text.toString());
        ViewPager pager = page.findViewById(R.id.vp_content);
        assertEquals(2, pager.getCurrentItem());
        View postCircle = page.findViewById(R.id.btn_post_circle);
        View postActivity = page.findViewById(R.id.btn_post_activity);
        assertEquals(View.VISIBLE, postCircle.getVisibility());
        assertEquals(View.GONE, postActivity.getVisibility());

        tabs.getTabAt(1).view.performClick();
        assertEquals(View.GONE, postCircle.getVisibility());
        assertEquals(View.GONE, postActivity.getVisibility());
        tabs.getTabAt(0).view.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, postCircle.getVisibility());
        assertEquals(View.VISIBLE, postActivity.getVisibility());
    }

    /** A circle's page (hot circle "Live music", 301) lists the circle's posts on its circle tab. */
    @Test
    public void aCirclesPageListsItsPosts() throws InterruptedException {
        ChannelNodeActivity page = open(301, 1);
        CommunityFeedFragment circle = ((NodePageFragment) page.getSupportFragmentManager().getFragments().get(0)).circleFragment;
        MainLooper.await(() -> !circle.items.isEmpty());
        List<Long> ids = new ArrayList<>();
        for (FeedModel post : circle.items) {
            if (post instanceof SocialFeedInfo) ids.add(((SocialFeedInfo) post).getId()); // an empty page shows its notice row
        }
        assertEquals(List.of(5001L, 5002L), ids);
    }

    /** A region node names the located city and shows the activities of the selected city only. */
    @Test
    public void aRegionNodeNamesTheLocatedCityAndShowsTheSelectedCitysActivities() throws InterruptedException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.standInLocation = new AMapLocation(31.2304, 121.4737, "上海市", "上海市", "021", "310101", "人民广场");
        LocationManager2.instance = null; // no city located before this test's fix
        try {
            backend.get().find("homeTopics", "id", 603).put("regionType", true);
            for (int region : new int[]{1653, 2}) {
                addCard(4600 + region, "Art in " + region, 603).put("regionId", region);
            }
            ChannelNodeActivity page = open(603, 0);
            // the label inflates its views anew on each change, so it is read afresh
            View label = page.findViewById(R.id.tv_name);
            MainLooper.await(() -> "上海".equals(text(label, R.id.tv_location)));
            assertEquals("上海", text(label, R.id.tv_location));
            List<String> titles = activityTitles(page);
            assertEquals(1, titles.size());
            assertEquals("Art in 1653", titles.get(0));
        } finally {
            AMapLocationClient.standInLocation = AMapLocationClient.defaultLocation();
            LocationManager2.instance = null; // the located city stays out of later tests
        }
    }
}
