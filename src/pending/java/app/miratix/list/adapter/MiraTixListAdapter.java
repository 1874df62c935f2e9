/*
 * Multi-type adapter for the MiraTix list. Each ListEntry's item type picks the provider that
 * binds it: CardProvider draws type 1 and CollapseCardProvider draws type 2.
 */
package app.miratix.list.adapter;

import app.allfuture.common.paging.ListEntry;
import app.allfuture.common.recycler.BaseMultiItemAdapter;
import app.home.feed.adapter.item.BannerItemProvider;
import app.miratix.list.provider.CardProvider;
import app.miratix.list.provider.CollapseCardProvider;

import java.util.List;

public class MiraTixListAdapter extends BaseMultiItemAdapter {
    public MiraTixListAdapter(List data) {
        super(data);
        finishInitialize();
    }


    @Override
    public int getViewType(Object entity) {
        return ((ListEntry) entity).getItemType();
    }


    @Override
    public void registerItemProvider() {
        // Each provider's viewType must match the getItemType of the entries it should draw.
        // BannerItemProvider handles a further type.
        mProviderDelegate.registerProvider(new CardProvider());
        mProviderDelegate.registerProvider(new BannerItemProvider());
        mProviderDelegate.registerProvider(new CollapseCardProvider());
    }
}
