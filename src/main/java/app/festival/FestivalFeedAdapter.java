/*
 * A multi-type list adapter for festival activity entries: entries with a cover are drawn by one
 * item delegate and entries without a cover by another, and both delegates receive the same
 * Country.
 */
package app.festival;

import app.common.adapter.BaseMultiItemAdapter;
import app.allfuture.common.paging.ActivityEntry;
import app.allfuture.common.paging.Country;
import festival.items.FestivalNoPicItemDelegate;
import festival.items.FestivalPicItemDelegate;

import java.util.List;

public class FestivalFeedAdapter extends BaseMultiItemAdapter {

    public Country festivalProvider;

    public FestivalFeedAdapter(List<ActivityEntry> feedItems, Country festivalProvider) {
        super(feedItems);
        this.festivalProvider = festivalProvider;
        finishInitialize();
    }

    @Override
    public int getViewType(Object item) {
        // Only null is tested, so any non-null cover, even an empty one, selects type 1.
        return ((ActivityEntry) item).getCover() != null ? 1 : 2;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new FestivalPicItemDelegate(festivalProvider));
        mProviderDelegate.registerProvider(new FestivalNoPicItemDelegate(festivalProvider));
    }
}
