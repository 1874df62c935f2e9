package com.brimemex.future.marble.moudle.allFuture.template;

import static org.junit.Assert.assertEquals;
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
import backend.BackendRule;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;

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
}
