package com.brimemex.future.marble.moudle.allFuture.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.allfuture.common.paging.HomeRequest;
import app.allfuture.common.paging.PageData;
import app.allfuture.common.paging.TimeInfo;
import backend.BackendRule;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

/** A channel's card feed: a refresh fills the refresh page, a failed history fetch reports ERROR_HISTORY. */
@RunWith(RobolectricTestRunner.class)
public class ChannelFeedViewModelTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aRefreshBringsTheChannelsCardsAndAFailedHistoryFetchIsReported() throws Exception {
        ChannelFeedViewModel viewModel = new ChannelFeedViewModel();
        viewModel.getChannelFeed(FeedDefaultConfigKt.DEFAULT_FEED_SOURCE + "?channelCode=show", new HomeRequest(), true, false);
        waitFor(() -> viewModel.feedLiveDataRefresh.getValue() != null);
        List<Long> ids = new ArrayList<>();
        for (FeedItem item : viewModel.feedLiveDataRefresh.getValue().getList()) {
            ids.add(item.getId());
        }
        assertEquals(List.of(4002L, 4001L, 4003L), ids); // the show channel, by start time

        viewModel.getChannelFeed("/api/m/future/v5/n/no-such-feed", new HomeRequest(), false, true);
        waitFor(() -> viewModel.errorLiveData.getValue() != null);
        assertEquals(ChannelFeedViewModel.ERROR_HISTORY, (int) viewModel.errorLiveData.getValue());
        assertNull(viewModel.feedLiveDataHistory.getValue());
    }

    private static FeedItem card(long id, String accuracy, String startTime) {
        FeedItem item = new FeedItem();
        item.setId(id);
        TimeInfo time = new TimeInfo();
        time.setAccuracy(accuracy);
        time.setStartTime(startTime);
        item.setActivityTime(time);
        return item;
    }

    @Test
    public void aMonthCardAfterAnExactDayCardShowsItsTime() {
        PageData<FeedItem> page = new PageData<>();
        page.setList(new ArrayList<>(List.of(card(1, "MONTH", "2026-05-01"), card(2, "DAY", "2026-05-03"), card(3, "MONTH", "2026-05-01"))));
        List<TemplateFeedWrapper<FeedItem>> rows = new ChannelFeedViewModel().parseCollapseFeedAutoLoad(new ArrayList<>(), page, false, false);
        assertEquals(3, rows.size());
        assertEquals(3L, rows.get(2).getItem().getId());
        assertFalse(rows.get(2).isHideTime());
    }

    @Test
    public void aPageWithBannersAndNoCardsParses() {
        PageData<FeedItem> page = new PageData<>();
        page.setBanners(new ArrayList<>(List.of(new Banner(), new Banner(), new Banner())));
        page.setList(new ArrayList<>());
        assertTrue(new ChannelFeedViewModel().parseCollapseFeedAutoLoad(new ArrayList<>(), page, false, false).isEmpty());
    }
}
