/*
 * Paged list of schedules (type 0) or concerts (type 1) for one item id, loaded through a
 * fragment-scoped ScheduleViewModel in pages of 20. loadData starts the first request and
 * registers two observers per type. One observer takes the item list and either replaces or
 * appends rows. The other takes the PageData, copies its page number back into page, and enables
 * or ends load-more. refreshData restarts at page 1, and loadMore asks for the next page.
 */
package app.remind.calendar;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.allfuture.common.paging.PageData;
import app.concert.viewmodel.ScheduleViewModel;
import com.brimemex.future.marble.moudle.allFuture.common.fragment.PurePerformanceListFragment;

import java.util.List;

public class PerformanceListFragment extends PurePerformanceListFragment {

    public ScheduleViewModel viewModel;

    /**
     * The id is stored with putLong even though an int is passed, so readers must fetch it as a
     * long.
     */
    public static PerformanceListFragment newInstance(int type, int id) {
        PerformanceListFragment fragment = new PerformanceListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void loadMore() {
        // Any type other than 0 takes the concert branch here, although loadData only registers
        // observers for types 0 and 1.
        if (type == 0) {
            // The pre-increment advances page before the request, so page 1 asks for page 2; the
            // PageData observer then sets page to the value the response reports.
            viewModel.loadSchedulePage(itemId, ++page, 20);
        } else {
            viewModel.loadConcertPage(itemId, ++page, 20);
        }
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        // The provider is scoped to this fragment, so the view model lives as long as the fragment
        // does.
        viewModel = new ViewModelProvider(this).get(ScheduleViewModel.class);
        if (type == 0) {
            viewModel.loadSchedulePage(itemId, page, 20);
            // Observing with this fragment as lifecycle owner stops delivery once the fragment is
            // destroyed.
            viewModel.scheduleItems.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    List data = (List) o;
                    // Page 1 means a first load or refresh, so the rows are replaced; any later
                    // page is appended.
                    if (page == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
                    }
                    // Both calls run, so whichever of the refresh or load-more indicators is
                    // active gets stopped.
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore(true);
                    // The empty view shows for a null or empty adapter list and is hidden
                    // otherwise.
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
                    // Taking the page from the response keeps the next loadMore in step with what
                    // the server returned.
                    page = pageData.getPage();
                    // A page at or past totalPages, for example 3 of 3, ends the loading with no more data.
                    // Otherwise loading more stays enabled.
                    if (pageData.getPage() >= pageData.getTotalPages()) {
                        refreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                }
            });
        } else if (type == 1) {
            viewModel.loadConcertPage(itemId, page, 20);
            viewModel.concertItems.observe(this, new Observer() {
                @Override
                public void onChanged(Object o) {
                    // Same handling as the schedule list: replace on page 1, append otherwise,
                    // then stop both indicators.
                    List data = (List) o;
                    if (page == 1) {
                        adapter.setNewData(data);
                    } else {
                        adapter.addData(data);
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
                    // The concert pages follow the same end-of-paging rule as the schedule branch.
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
        // Resetting to 1 before the request makes the item observer replace the rows instead of
        // appending.
        page = 1;
        if (type == 0) {
            viewModel.loadSchedulePage(itemId, page, 20);
        } else {
            viewModel.loadConcertPage(itemId, page, 20);
        }
    }
}
