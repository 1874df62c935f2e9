/*
 * Paged list of schedules or concerts for one item, drawn by the inherited list screen. Type 0
 * observes the schedule LiveData and type 1 the concert LiveData. The item LiveData fills the
 * adapter and stops the refresh and load-more spinners, while the page LiveData syncs the page
 * counter and decides whether more pages may load. Every request asks for 20 items.
 */
package app.remind.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import app.allfuture.common.paging.PageData;
import app.concert.viewmodel.ConcertViewModel;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.PurePerformanceListFragment;

import java.util.List;

public class RemindListFragment extends PurePerformanceListFragment {

    public ConcertViewModel viewModel;

    /**
     * Stores id and type in the arguments under the keys "id" and "type".
     */
    public static RemindListFragment newInstance(long id, int type) {
        RemindListFragment fragment = new RemindListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadMore() {
        // page is incremented before the request, so the next page is asked for; any type other
        // than 0 loads concerts.
        if (type == 0) {
            viewModel.loadSchedules(itemId, ++page, 20);
        } else {
            viewModel.loadConcerts(itemId, ++page, 20);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(this).get(ConcertViewModel.class);
        if (type == 0) {
            viewModel.loadSchedules(itemId, page, 20);
            // Page 1 replaces the adapter data and later pages append to it, so refreshData must
            // reset page to 1 first.
            viewModel.scheduleItems.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    List schedules = (List) o;
                    if (page == 1) {
                        adapter.setNewData(schedules);
                    } else {
                        adapter.addData(schedules);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(true);
                    // The empty view shows only when the adapter holds no rows after the update.
                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                }
            });
            viewModel.scheduleLiveData.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    PageData pageData = (PageData) o;
                    // The server-reported page overwrites the local counter; once it reaches
                    // totalPages, load-more is closed with a no-more-data state, and otherwise it
                    // is re-enabled. Example: page 3 of 3 closes it.
                    page = pageData.getPage();
                    if (pageData.getPage() >= pageData.getTotalPages()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            });
        } else if (type == 1) {
            // Same wiring as the schedule branch, against the concert LiveData.
            viewModel.loadConcerts(itemId, page, 20);
            viewModel.concertItems.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    List concerts = (List) o;
                    if (page == 1) {
                        adapter.setNewData(concerts);
                    } else {
                        adapter.addData(concerts);
                    }
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(true);
                    if (adapter.getData() == null || adapter.getData().size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                    } else {
                        noDataView.setVisibility(View.GONE);
                    }
                }
            });
            viewModel.concertLiveData.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    PageData pageData = (PageData) o;
                    page = pageData.getPage();
                    if (pageData.getPage() >= pageData.getTotalPages()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            });
        }
    }

    @Override
    public void refreshData() {
        // Resets page to 1 and loads the first page, so the item observer replaces the data rather
        // than appending to it.
        page = 1;
        if (type == 0) {
            viewModel.loadSchedules(itemId, 1, 20);
        } else {
            viewModel.loadConcerts(itemId, 1, 20);
        }
    }

}
