/*
 * An adapter for the hot-list cards that HotListProvider nests in its feed block. It maps each
 * wrapper to a view type and registers one card provider per cell-type key. Wrappers of item type
 * 1 are resolved through the provider delegate by their item's cell type, which relies on the keys
 * registered in registerItemProvider. Any other item type is used directly as the view type. Every
 * registered card is built with this adapter's feed style.
 */
package com.brimemex.future.marble.moudle.allFuture.template.cardprovider;

import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFeedAdapter;
import com.brimemex.future.marble.moudle.allFuture.template.base.CardProviderDelegate;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;

import java.util.List;

public class HotListFeedAdapter
        extends BaseTemplateFeedAdapter<TemplateFeedWrapper<FeedItem>, FeedViewHolder> {

    public HotListFeedAdapter(List<TemplateFeedWrapper<FeedItem>> dataList) {
        super(dataList);
    }

    public HotListFeedAdapter(List<TemplateFeedWrapper<FeedItem>> dataList, FeedInfo.FeedStyle style) {
        super(dataList, style);
    }

    @Override
    public int getViewType(TemplateFeedWrapper<FeedItem> wrapper) {
        int viewType = 0;
        //正常的Item
        if (wrapper.getItemType() == 1) {
            // mProviderDelegate is cast to CardProviderDelegate, so the base adapter must hold
            // that type. The item's cell type selects one of the registered cards.
            viewType = ((CardProviderDelegate) mProviderDelegate).getCardViewType(wrapper.getItem().getCellType());
        } else {
            // Rows that are not cards return their item type unchanged, so that value must equal
            // some provider's viewType().
            viewType = wrapper.getItemType();
        }
        return viewType;
    }

    @Override public void registerItemProvider() {
        // Twenty keys are registered, each with a new card instance that shares this adapter's
        // style.
        CardProviderDelegate providerDelegate = (CardProviderDelegate) mProviderDelegate;
        providerDelegate.registerProvider("0_a_001", new Card_0_a_001(style));
        providerDelegate.registerProvider("0_a_002", new Card_0_a_002(style));
        providerDelegate.registerProvider("0_a_003", new Card_0_a_003(style));
        providerDelegate.registerProvider("1_t_002", new Card_1_t_002(style));
        providerDelegate.registerProvider("1l_a_001", new Card_1l_a_001(style));
        providerDelegate.registerProvider("1l_f_001", new Card_1l_f_001(style));
        providerDelegate.registerProvider("1l_f_002", new Card_1l_f_002(style));
        providerDelegate.registerProvider("1lt_a_001", new Card_1lt_a_001(style));
        providerDelegate.registerProvider("1lt_a_002", new Card_1lt_a_002(style));
        providerDelegate.registerProvider("1lt_a_003", new Card_1lt_a_003(style));
        providerDelegate.registerProvider("1r_a_001", new Card_1r_a_001(style));
        providerDelegate.registerProvider("1r_f_001", new Card_1r_f_001(style));
        providerDelegate.registerProvider("1r_f_002", new Card_1r_f_002(style));
        providerDelegate.registerProvider("1r_f_003", new Card_1r_f_003(style));
        providerDelegate.registerProvider("1tr_a_001", new Card_1tr_a_001(style));
        providerDelegate.registerProvider("1tr_a_002", new Card_1tr_a_002(style));
        providerDelegate.registerProvider("1tr_a_003", new Card_1tr_a_003(style));
        providerDelegate.registerProvider("1tr_a_004", new Card_1tr_a_004(style));
        providerDelegate.registerProvider("1tr_a_005", new Card_1tr_a_005(style));
        providerDelegate.registerProvider("2tr_a_001", new Card_2tr_a_001(style));
    }
}
