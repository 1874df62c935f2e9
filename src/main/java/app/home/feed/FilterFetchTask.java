/*
 * Runnable that reloads the earlier page of the whole-scene feed for the current filters: it marks
 * the host's feed adapter as up-fetching, then asks the view model for data at prevDate in the
 * selected city, filtered by the ids of the selected tags.
 */
package app.home.feed;

import com.brimemex.future.marble.moudle.allFuture.home.filter.bean.FilterItem;

import app.allfuture.common.paging.City;
import app.city.location.LocationManager2;
import app.home.viewmodel.HomeViewModel;

import java.util.ArrayList;

public final class FilterFetchTask implements Runnable {
    public final WholeSceneFragment host;

    public FilterFetchTask(WholeSceneFragment host) {
        this.host = host;
    }

    @Override
    public final void run() {
        host.feedAdapter.setUpFetching(true);
        HomeViewModel viewModel = host.getViewModel();
        long prevDate = host.getViewModel().getPrevDate();
        City city = LocationManager2.getInstance().selectedLocation;
        int cityId = city.getId();
        Iterable selectedItems = host.selectedFilterItems;
        // The initial capacity is the selection's size when it is a collection, and 10 otherwise.
        ArrayList<Long> tagIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedItems, 10));
        for (FilterItem item : (Iterable<FilterItem>) selectedItems) {
            tagIds.add(Long.valueOf(item.getTagId()));
        }
        // tag ids are passed as a comma separated list
        viewModel.getPrev(prevDate, cityId, android.text.TextUtils.join(",", tagIds));
    }

}
