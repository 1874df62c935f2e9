/*
 * Called by the feed adapter when it asks for more items above the top: it logs the call, marks
 * the adapter as up-fetching, and requests the earlier page from the view model with prevDate, the
 * selected city id and the selected tag ids. It sends the same request as FilterFetchTask.
 */
package app.home.feed;

import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.common.adapter.BaseQuickAdapter;
import app.home.viewmodel.HomeViewModel;
import app.util.Logger;

import java.util.ArrayList;
import java.util.Collection;

public final class UpFetchCallback implements BaseQuickAdapter.UpFetchListener {
    public final WholeSceneFragment host;

    public UpFetchCallback(WholeSceneFragment host) {
        this.host = host;
    }

    @Override
    public final void onUpFetch() {
        Logger.debug("UpFetch", "UpFetch被调用了");

        host.feedAdapter.setUpFetching(true);
        HomeViewModel viewModel = host.getViewModel();
        long prevDate = host.getViewModel().getPrevDate();
        City city = LocationManager2.getInstance().selectedLocation;
        int cityId = city.getId();
        Iterable selectedItems = host.selectedFilterItems;
        Collection<Long> tagIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
        for (FilterItem item : (Iterable<FilterItem>) selectedItems) {
            // Each tag id is autoboxed into the Long collection before the join, so tags 3 and 7
            // give "3,7".
            tagIds.add(item.getTagId());
        }
        // tag ids are passed as a comma separated list
        viewModel.getPrev(prevDate, cityId, android.text.TextUtils.join(",", tagIds));
    }
}
