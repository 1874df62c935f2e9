/*
 * A category channel fragment specialised for the festival calendar. It reads region, filter,
 * start time and history settings from its arguments and adds them to every feed request it
 * builds. When scrolling stops, it publishes the first visible feed item through its own
 * fragment-scoped view model, which the pager's page listener observes to move the calendar to
 * that item's date.
 */
package app.festival;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.template.CategoryChannelFragment;

import app.allfuture.common.paging.HomeRequest;
import app.calendar.reminder.DateUtils;

import androidx.lifecycle.ViewModelProvider;

/**
 * 日历列表页
 */
public class FestivalChannelFragment extends CategoryChannelFragment {
    /**
     * Region sent with each request; -1 when the argument is absent.
     */
    public int regionId;
    public boolean importanceFilter = false;
    /**
     * Date string, parsed to milliseconds only for history requests; null means no start time is
     * added.
     */
    public String startTime;
    public FestivalViewModel viewModel;

    @Override
    public HomeRequest buildFeedRequest(boolean isHistory, boolean isRefresh, int page, int size) {
        HomeRequest request = super.buildFeedRequest(isHistory, isRefresh, page, size);
        request.setRegionId(regionId);
        // Only history requests are bounded by the start time; other requests keep whatever the
        // base request set.
        if (startTime != null && isHistory) {
            request.setStartTime(DateUtils.parseTimeMillis(startTime, false));
        }
        if (importanceFilter) {
            request.setFilterOption("IMPORTANCE");
        } else {
            request.setFilterOption("TIME");
        }
        return request;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments default to region -1, no importance filter, no start time and history
        // enabled; getArguments() must not return null here.
        regionId = getArguments().getInt("fragment_arg_2", -1);
        importanceFilter = getArguments().getBoolean("fragment_arg_3");
        startTime = getArguments().getString("fragment_arg_4", null);
        setEnableHistory(getArguments().getBoolean("fragment_arg_5", true));
        // Scoped to this fragment, so each pager page has its own feedLiveData; the page listener
        // reaches the same instance by passing this fragment as the owner.
        viewModel = new ViewModelProvider(this).get(FestivalViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvFeed.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Nothing is published while the adapter is missing or empty.
                if (categoryChannelFeedAdapter != null && categoryChannelFeedAdapter.getData() != null && categoryChannelFeedAdapter.getData().size() != 0) {
                    // Only the idle state publishes, so the calendar follows the list after a drag
                    // or fling settles rather than on every frame.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        LinearLayoutManager manager = (LinearLayoutManager) rvFeed.getLayoutManager();
                        if (manager != null) {
                            int firstVisiblePosition = manager.findFirstVisibleItemPosition();
                            // The range check rejects NO_POSITION (-1) and any position past the
                            // end of the data; setValue is usable because scroll callbacks arrive
                            // on the main thread.
                            if (firstVisiblePosition >= 0 && firstVisiblePosition < categoryChannelFeedAdapter.getData().size()) {
                                viewModel.feedLiveData.setValue(categoryChannelFeedAdapter.getData().get(manager.findFirstVisibleItemPosition()));
                            }
                        }
                    }

                }
            }
        });
    }
}
