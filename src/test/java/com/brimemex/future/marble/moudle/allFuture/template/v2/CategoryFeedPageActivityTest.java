package com.brimemex.future.marble.moudle.allFuture.template.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.brimemex.future.marble.moudle.allFuture.common.myview.CustomRefreshLayout;
import com.brimemex.future.marble.moudle.allFuture.common.myview.filterwidget.AllFutureFilterWidget;
import com.google.android.material.appbar.AppBarLayout;
import com.brimemex.future.marble.moudle.allFuture.mine.EmptyActivity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.gartanex.future.marble.R;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.allfuture.dialog.filter.AllFutureDialogFragment;
import app.common.adapter.BaseQuickAdapter;
import app.dialog.filter.YearMonthPickerFragment;
import app.player.core.VideoPlayerController;
import backend.BackendRule;
import backend.MainLooper;
import d.b.a.a.a.h.e.controlview.BaseVideoControlView;

/** The category page from its link: the category's name, golden positions and tabs, the first tab's cards, a card tap opens its link. */
@RunWith(RobolectricTestRunner.class)
public class CategoryFeedPageActivityTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @After
    public void releasePlayer() {
        VideoPlayerController.getInstance().release();
    }

    @Test
    public void theCategoryLinkOpensThePageWithItsTabsAndCards() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=11", true, SchemeHandler.FROM_HOMEPAGE);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class, next()).setup().get();
        TemplateFeedFragment feed = (TemplateFeedFragment) page.getSupportFragmentManager().findFragmentById(R.id.fl_container);
        View root = feed.requireView();
        ViewPager pager = root.findViewById(R.id.vp_category);
        MainLooper.await(() -> pager.getAdapter() != null);

        assertEquals("Shows", ((TextView) root.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(2, ((RecyclerView) root.findViewById(R.id.golden_area)).getAdapter().getItemCount());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Hot", pager.getAdapter().getPageTitle(1).toString());

        SubFeedFragment first = (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        MainLooper.await(() -> first.getAdapter().getData().size() >= 3);
        List<Long> ids = new ArrayList<>();
        for (Object wrapper : first.getAdapter().getData()) {
            TemplateFeedWrapper<FeedItem> card = (TemplateFeedWrapper<FeedItem>) wrapper;
            if (card.getItemType() == 1) ids.add(card.getItem().getId());
        }
        assertEquals(List.of(4002L, 4001L, 4003L), ids);

        RecyclerView list = first.requireView().findViewById(R.id.rv_feed);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        View card = list.findViewHolderForAdapterPosition(first.getAdapter().getHeaderLayoutCount()).itemView;
        long now = SystemClock.uptimeMillis();
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent opened = next();
        assertNotNull(opened);
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains("/activity?id=4002"));
    }

    /** A tap on the page's top banner (Shows picks) opens that banner's link. */
    @Test
    public void aTapOnTheTopBannerOpensItsLink() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=11", true, SchemeHandler.FROM_HOMEPAGE);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class, next()).setup().get();
        BannerViewPager<?, ?> banner = page.findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.top_banner);
        MainLooper.await(() -> !banner.getData().isEmpty());
        banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        banner.layout(0, 0, 1080, 400);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent opened = next();
        assertNotNull(opened);
        assertTrue(opened.getStringExtra("url"), opened.getStringExtra("url").contains("/activity?id=4001"));
    }

    /** Under All, a card that started before today comes once, in the history page the tab loads above today's cards. */
    @Test
    public void aCardThatStartedBeforeTodayIsListedOnceUnderAll() throws Exception {
        JSONObject past = (JSONObject) backend.get().find("feedItems", "id", 4001L).clone();
        past.put("id", 4090L);
        past.put("activityTime", JSON.parseObject("{startTime: '2020-01-01 19:00:00', endTime: '2020-01-01 21:00:00', accuracy: 'MINUTE'}"));
        backend.get().insert("feedItems", past);
        SubFeedFragment all = allTab(11);
        MainLooper.await(() -> all.getHistoryLiveData().getValue() != null);
        List<Long> ids = new ArrayList<>();
        for (Object wrapper : all.getAdapter().getData()) {
            TemplateFeedWrapper<FeedItem> card = (TemplateFeedWrapper<FeedItem>) wrapper;
            if (card.getItemType() == 1) ids.add(card.getItem().getId());
        }
        assertEquals(List.of(4090L, 4002L, 4001L, 4003L), ids);
    }

    /** A category with a pre-selection dialog (31, the home search's concerts) builds its tabs once a gender and month are confirmed. */
    @Test
    public void thePreSelectionDialogComesFirstAndItsConfirmBuildsTheTabs() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        CategoryFeedPageActivity page = confirmThePreSelection();
        ViewPager pager = page.findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.vp_category);
        MainLooper.settle(); // the dialog hands its picks on again as its fade ends
        assertEquals("All", pager.getAdapter().getPageTitle(0).toString());
        assertTrue(page.getTopFragment() instanceof TemplateFeedFragment);
    }

    /**
     * The list's two identical refreshes (the dialog hands its picks on twice) answer 50 ms apart, so the second answer's
     * footer, 100 ms after it, lands on the first one's while it is shown: five passes show the cards once and
     * the footer last, with no crash.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void twoAnswersApartShowTheCardsOnceAndTheFooter() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        for (int pass = 0; pass < 5; pass++) {
            CategoryFeedPageActivity page = confirmThePreSelection();
            ViewPager pager = page.findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.vp_category);
            SubFeedFragment all = (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
            RecyclerView list = all.requireView().findViewById(R.id.rv_feed);
            frames(100);
            for (int answer = 0; answer < 2; answer++) {
                Object before = all.getChannelFeedViewModel().feedLiveDataRefresh.getValue();
                all.getChannelFeedViewModel().getChannelFeed(all.getCardFeedInfo().getFeedInfo().getSource(), all.buildFeedRequest(true, false, 0, 0), true, false);
                for (int wait = 0; wait < 4000 && all.getChannelFeedViewModel().feedLiveDataRefresh.getValue() == before; wait++) {
                    shadowOf(Looper.getMainLooper()).idle(); // the answer comes with the clock held
                    Thread.sleep(5);
                }
                frames(5);
            }
            frames(100);

            List<Long> ids = new ArrayList<>();
            for (int i = 0; i < list.getChildCount() - 1; i++) {
                ids.add(((TemplateFeedWrapper<FeedItem>) all.getAdapter().getItem(list.getChildAdapterPosition(list.getChildAt(i)))).getItem().getId());
            }
            assertEquals(List.of(4006L, 4004L, 4002L, 4031L, 4032L, 4001L, 4005L), ids);
            assertEquals(BaseQuickAdapter.FOOTER_VIEW, list.getChildViewHolder(list.getChildAt(list.getChildCount() - 1)).getItemViewType());
        }
    }

    /**
     * Ten pulls on category 31's page, each answered with the clock held at its release, so the answer's footer comes while
     * the footer the pull took away still fades out: the list, hidden children too, holds each of the seven
     * cards once and one footer, and a tap on each card opens its own page.
     */
    @Test
    @Config(qualifiers = "h2000dp")
    public void quickPullsLeaveEachCardOnceAndOneFooter() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        CategoryFeedPageActivity page = confirmThePreSelection();
        ViewPager pager = page.findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.vp_category);
        SubFeedFragment all = (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        RecyclerView list = all.requireView().findViewById(R.id.rv_feed);
        CustomRefreshLayout refresh = all.requireView().findViewById(R.id.refreshLayout);
        ShadowChoreographer.setPaused(true); // animations step with the clock, not run to their end at once
        for (int pull = 0; pull < 10; pull++) {
            MainLooper.await(() -> refresh.getState() == RefreshState.None && all.getAdapter().getFooterLayoutCount() == 1);
            Object before = all.getChannelFeedViewModel().feedLiveDataRefresh.getValue();
            refresh.autoRefresh();
            for (int wait = 0; wait < 100 && all.getAdapter().getFooterLayoutCount() == 1; wait++) frames(1); // till the release
            for (int wait = 0; wait < 4000 && all.getChannelFeedViewModel().feedLiveDataRefresh.getValue() == before; wait++) {
                shadowOf(Looper.getMainLooper()).idle(); // the answer comes with the clock held
                Thread.sleep(5);
            }
        }
        frames(100);

        Map<String, Long> ids = Map.of("City museum", 4006L, "Modern art show", 4004L, "Jazz night", 4002L, "Football derby", 4031L,
                "City half marathon", 4032L, "Spring concert", 4001L, "Photo week", 4005L);
        Map<String, Integer> copies = new HashMap<>();
        int footers = 0;
        for (int i = 0; i < list.getChildCount(); i++) { // the ViewGroup's children, hidden ones too
            View child = list.getChildAt(i);
            ArrayList<View> found = new ArrayList<>();
            child.findViewsWithText(found, "No more", View.FIND_VIEWS_WITH_TEXT);
            footers += found.isEmpty() ? 0 : 1;
            for (Map.Entry<String, Long> card : ids.entrySet()) {
                found.clear();
                child.findViewsWithText(found, card.getKey(), View.FIND_VIEWS_WITH_TEXT);
                if (found.isEmpty()) continue;
                copies.merge(card.getKey(), 1, Integer::sum);
                long now = SystemClock.uptimeMillis();
                float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
                list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                Intent opened = next();
                assertNotNull(card.getKey(), opened);
                assertTrue(card.getKey() + " opened " + opened.getStringExtra("url"), opened.getStringExtra("url").contains("/activity?id=" + card.getValue()));
            }
        }
        assertEquals(Map.of("City museum", 1, "Modern art show", 1, "Jazz night", 1, "Football derby", 1, "City half marathon", 1,
                "Spring concert", 1, "Photo week", 1), copies);
        assertEquals(1, footers);
    }

    /** Category 31 has neither banner nor golden positions: a finger on its filter bar's first option, Nearby, opens the Nearby panel. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void onCategory31AFingerOnNearbyOpensItsPanel() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        AllFutureFilterWidget filters = confirmThePreSelection().findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.filters);
        finger(option(filters, 0), 0); // Nearby
        assertTrue(filters.expanded);
        assertEquals(filters.getOptionItems().get(0), filters.getCurrentItem());
    }

    /** On category 12, once three finger drags on the cards have scrolled the header away, a finger on Sort opens the Sort panel. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void afterTheHeaderScrollsAwayAFingerOnSortOpensItsPanel() throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=12", true, SchemeHandler.FROM_HOMEPAGE);
        View root = Robolectric.buildActivity(CategoryFeedPageActivity.class, next()).setup().get().findFragment(TemplateFeedFragment.class).requireView();
        ViewPager pager = root.findViewById(R.id.vp_category);
        MainLooper.await(() -> pager.getAdapter() != null);
        SubFeedFragment first = (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
        MainLooper.await(() -> first.getAdapter().getData().size() >= 2);
        AppBarLayout bar = root.findViewById(R.id.app_bar_layout);
        for (int drag = 0; drag < 3; drag++) finger(first.requireView().findViewById(R.id.rv_feed), -300);
        assertEquals(bar.getTotalScrollRange(), -bar.getTop());
        AllFutureFilterWidget filters = root.findViewById(R.id.filters);
        finger(option(filters, 1), 0); // Sort
        assertTrue(filters.expanded);
        assertEquals(filters.getOptionItems().get(1), filters.getCurrentItem());
    }

    /** The filter bar's option at the position. */
    private static View option(AllFutureFilterWidget filters, int position) {
        return ((RecyclerView) filters.findViewById(R.id.filter_option_rec)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** After frames drawn, a finger on the window at the view's middle that moves dy pixels up or down and lifts: a tap when dy is 0. */
    private static void finger(View view, float dy) {
        View window = view.getRootView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) { // the frames finish the scrolls under way
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10 && dy != 0; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, i * 50, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 550, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Games page (category 13, the home strip's "Games") shows the game card, and a finger on its video cover plays it in the card. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aTapOnTheGameCardsVideoCoverPlaysItInline() throws Exception {
        CategoryFeedPageActivity page = openGames();
        BaseVideoControlView cover = card(page, "Pixel Quest launch").findViewById(R.id.videoControlView);
        assertTrue(cover.isShown() && cover.getHeight() > 0);
        hold(page, cover);
        VideoPlayerController player = VideoPlayerController.getInstance();
        MainLooper.await(() -> player.isInState(2));
        assertTrue(player.isInState(2) && player.isActiveControl(cover));
    }

    /** The Games page's 1tr_a_004 and 1tr_a_005 cards are drawn frame after frame, each with its description. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void theGamesPageDrawsItsTwoTimeAndPlaceCards() throws Exception {
        CategoryFeedPageActivity page = openGames();
        for (String title : new String[]{"Board game night", "Esports final"}) {
            TextView desc = card(page, title).findViewById(R.id.desc);
            assertTrue(title, desc.getLayoutParams() instanceof ConstraintLayout.LayoutParams);
            assertEquals("About " + title, desc.getText().toString());
            assertTrue(title, desc.isShown() && desc.getWidth() > 0);
        }
    }

    /** The Games page's 1tr_a_005 card with labels and a board under its title puts its description below the picture in at most two lines. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void aTimeAndPlaceCardWithLabelsAndABoardShowsTwoLinesOfDescription() throws Exception {
        JSONObject esports = backend.get().find("feedItems", "id", 4013);
        esports.put("board", new JSONObject().fluentPut("boardId", 1).fluentPut("boardRanking", 2).fluentPut("boardTitle", "Esports chart"));
        esports.put("customData", JSON.parseArray("[{\"contentTitle\": \"Teams\", \"itemContentList\": [{\"itemId\": 1, \"itemTitle\": \"Red\"}]}]"));
        TextView desc = card(openGames(), "Esports final").findViewById(R.id.desc);
        assertEquals(R.id.pic, ((ConstraintLayout.LayoutParams) desc.getLayoutParams()).topToBottom);
        assertEquals(2, desc.getMaxLines());
    }

    /** Opens the Games page from its link and waits for its three cards. */
    private CategoryFeedPageActivity openGames() throws Exception {
        SubFeedFragment all = allTab(13);
        MainLooper.await(() -> all.getView() != null && all.getAdapter().getData().size() >= 3);
        return (CategoryFeedPageActivity) all.requireActivity();
    }

    /** Opens a category's page from its link and hands back its first tab (All) once the tabs are built. */
    private SubFeedFragment allTab(long categoryId) throws Exception {
        Robolectric.buildActivity(EmptyActivity.class).setup();
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=" + categoryId, true, SchemeHandler.FROM_HOMEPAGE);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class, next()).setup().get();
        ViewPager pager = page.findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.vp_category);
        MainLooper.await(() -> pager.getAdapter() != null);
        return (SubFeedFragment) ((TemplateFragmentPagerAdapter) pager.getAdapter()).getFragment(0);
    }

    /** After a second of drawn frames, the card of the page's list that shows the title. */
    private static View card(CategoryFeedPageActivity page, String title) {
        View window = page.getWindow().getDecorView();
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
        ArrayList<View> found = new ArrayList<>();
        window.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> view.getId() != R.id.title);
        assertEquals(title, 1, found.size());
        View card = found.get(0);
        while (!(card.getParent() instanceof RecyclerView)) card = (View) card.getParent();
        return card;
    }

    /** A finger down through the window at the middle of the view, held 150 ms (past the tap timeout), and up. */
    private static void hold(CategoryFeedPageActivity page, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        View window = page.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        window.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for the given 10 ms frames, the window laying the page out between them. */
    private static void frames(int frames) {
        for (int frame = 0; frame < frames; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
    }

    /** Opens category 31's page from its link and confirms its pre-selection dialog with a gender and a month. */
    private CategoryFeedPageActivity confirmThePreSelection() throws Exception {
        SchemeHandler.getInstance().handleLink("allfuturelocal://app/categoryPage?categoryId=31", true, SchemeHandler.FROM_HOMEPAGE);
        CategoryFeedPageActivity page = Robolectric.buildActivity(CategoryFeedPageActivity.class, next()).setup().get();
        MainLooper.await(() -> page.getTopFragment() instanceof AllFutureDialogFragment);
        AllFutureDialogFragment dialog = (AllFutureDialogFragment) page.getTopFragment();
        RecyclerView rows = dialog.requireView().findViewById(R.id.rv_field_items);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, 1080, 1920);
        rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.girl_group).performClick();
        rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.tv_date).performClick();
        MainLooper.await(() -> dialog.getChildFragmentManager().findFragmentById(R.id.container) instanceof YearMonthPickerFragment
                && dialog.getChildFragmentManager().findFragmentById(R.id.container).getView() != null);
        dialog.getChildFragmentManager().findFragmentById(R.id.container).requireView().findViewById(R.id.confirm).performClick();
        MainLooper.settle();
        dialog.requireView().findViewById(R.id.tv_confirm).performClick();
        ViewPager pager = page.findFragment(TemplateFeedFragment.class).requireView().findViewById(R.id.vp_category);
        MainLooper.await(() -> page.getTopFragment() instanceof TemplateFeedFragment && pager.getAdapter() != null);
        return page;
    }
}
