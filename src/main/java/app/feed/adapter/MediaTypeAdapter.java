/*
 * A multi-type list that picks the row provider from each ListEntry's item type. Providers for
 * concert rows and variety rows are registered during construction.
 */
package app.feed.adapter;

import java.util.List;

import app.allfuture.common.paging.ListEntry;
import app.home.feed.adapter.item.ConcertItemProvider;
import app.home.feed.adapter.item.VarietyItemProvider;
import app.common.adapter.BaseMultiItemAdapter;

public class MediaTypeAdapter extends BaseMultiItemAdapter {

    public MediaTypeAdapter(List data) {
        super(data);

        finishInitialize();
    }

    @Override
    public int getViewType(Object item) {
        // Every item must be a ListEntry; the type returned here selects the matching registered
        // provider.
        return ((ListEntry) item).getItemType();
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new ConcertItemProvider());
        mProviderDelegate.registerProvider(new VarietyItemProvider());
    }
}
