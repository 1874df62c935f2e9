/*
 * A feed adapter for a category channel that gives each wrapped feed entry a view type and
 * registers the providers that draw those types. registerItemProvider adds fixed providers for
 * banners, tips, collapse rows, separators and a hot list, plus card providers stored under
 * cell-type strings and built with the inherited style. getViewType sends a banner entry to one of
 * three constants based on its banner layout. It sends a dynamic card to the type the delegate
 * assigns to its cell type, and any other entry to its own item type. Both registration and card
 * lookup cast mProviderDelegate to CardProviderDelegate.
 */
package com.brimemex.future.marble.moudle.allFuture.template;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFeedAdapter;
import com.brimemex.future.marble.moudle.allFuture.template.base.CardProviderDelegate;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.beanhelper.Convention;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_0_a_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_0_a_002;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_0_a_003;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1_t_002;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1l_a_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1l_f_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1l_f_002;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1lt_a_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1lt_a_002;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1lt_a_003;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1r_a_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1r_f_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1r_f_002;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1r_f_003;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1tr_a_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1tr_a_002;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1tr_a_003;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1tr_a_004;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_1tr_a_005;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.Card_2tr_a_001;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.ChannelBanner1Provider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.ChannelBanner2Provider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.ChannelBanner3Provider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.CollapseAutoLoadItemProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.CollapseItemProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.HotListProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.SeparatorItemProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.TipsNoFilterDataProvider;

import app.feed.adapters.TemplateFeedAdapter;

import java.util.List;

/**
 * 分类频道feed adapter
 */
public class CategoryChannelFeedAdapter extends BaseTemplateFeedAdapter<TemplateFeedWrapper<FeedItem>, FeedViewHolder> {

    @Deprecated
    public BannerInfo.BannerStyle bannerType;


    /**
     * With this constructor bannerType stays null.
     */
    public CategoryChannelFeedAdapter(List data) {
        super(data);
    }


    public CategoryChannelFeedAdapter(List data, FeedInfo.FeedStyle feedStyle, BannerInfo.BannerStyle bannerType) {
        super(data, feedStyle);
        this.bannerType = bannerType;
    }

    /**
     * Passes the feed listener and the touch listener on to the superclass, and also keeps the
     * banner style.
     */
    public CategoryChannelFeedAdapter(List data, FeedInfo.FeedStyle feedStyle, BannerInfo.BannerStyle bannerType, TemplateFeedAdapter.FeedAdapterListener feedAdapterListener, RecyclerView.OnItemTouchListener viewPool) {
        super(data, feedStyle, feedAdapterListener, viewPool);
        this.bannerType = bannerType;
    }

    /**
     * Fills the delegate with eight fixed providers and twenty card providers.
     */
    @Override
    public void registerItemProvider() {
        // The cast throws a ClassCastException if the inherited delegate is of any other type.
        CardProviderDelegate delegate = (CardProviderDelegate)mProviderDelegate;
        // The first eight providers are registered without a key, unlike the card providers below.
        delegate.registerProvider(new ChannelBanner1Provider());
        delegate.registerProvider(new ChannelBanner2Provider());
        delegate.registerProvider(new ChannelBanner3Provider());
        delegate.registerProvider(new TipsNoFilterDataProvider());
        delegate.registerProvider(new CollapseItemProvider());
        delegate.registerProvider(new CollapseAutoLoadItemProvider());
        delegate.registerProvider(new SeparatorItemProvider());
        // HotListProvider is the only fixed provider that takes a constructor argument. It
        // receives whatever onItemTouchListener holds at the moment registerItemProvider runs.
        delegate.registerProvider(new HotListProvider(onItemTouchListener));

        // Each card provider is stored under a cell-type string such as "1tr_a_003" and built with
        // the inherited style, so every card shares the adapter's feed style. The dynamic-card
        // branch of getViewType asks the same delegate for a type by the item's getCellType.
        delegate.registerProvider("0_a_001", new Card_0_a_001(style));
        delegate.registerProvider("0_a_002", new Card_0_a_002(style));
        delegate.registerProvider("0_a_003", new Card_0_a_003(style));
        delegate.registerProvider("1_t_002", new Card_1_t_002(style));
        delegate.registerProvider("1l_a_001", new Card_1l_a_001(style));
        delegate.registerProvider("1l_f_001", new Card_1l_f_001(style));
        delegate.registerProvider("1l_f_002", new Card_1l_f_002(style));
        delegate.registerProvider("1lt_a_001", new Card_1lt_a_001(style));
        delegate.registerProvider("1lt_a_002", new Card_1lt_a_002(style));
        delegate.registerProvider("1lt_a_003", new Card_1lt_a_003(style));
        delegate.registerProvider("1r_a_001", new Card_1r_a_001(style));
        delegate.registerProvider("1r_f_001", new Card_1r_f_001(style));
        delegate.registerProvider("1r_f_002", new Card_1r_f_002(style));
        delegate.registerProvider("1r_f_003", new Card_1r_f_003(style));
        delegate.registerProvider("1tr_a_001", new Card_1tr_a_001(style));
        delegate.registerProvider("1tr_a_002", new Card_1tr_a_002(style));
        delegate.registerProvider("1tr_a_003", new Card_1tr_a_003(style));
        delegate.registerProvider("1tr_a_004", new Card_1tr_a_004(style));
        delegate.registerProvider("1tr_a_005", new Card_1tr_a_005(style));
        delegate.registerProvider("2tr_a_001", new Card_2tr_a_001(style));

    }
    @Override
    public int getViewType(TemplateFeedWrapper<FeedItem> feed) {
        // Item type 2 is tested first, then item type 1, and any other value falls through to the
        // last branch.
        if (feed.getItemType() == 2) {
            // banner
            if(feed.getBannerStyle() == null){
                // A banner with no style gets 101, the same value a rectangle layout gets further
                // down.
                return  101;
            }else{
                // The board test runs before the rectangle test, so a layout that Convention
                // accepts as both gets 103.
                if(Convention.isBannerBoard(feed.getBannerStyle().getLayout())){
                    return  103;
                }else if(Convention.isBannerRectangle(feed.getBannerStyle().getLayout())){
                    return  101;
                }else{
                    // Any layout that is neither board nor rectangle gets 102.
                    return 102;
                }
            }
        } else if (feed.getItemType() == 1) {
            // 动态卡片
            return ((CardProviderDelegate)mProviderDelegate).getCardViewType(feed.getItem().getCellType());
        } else {
            // Item types other than 1 and 2 are returned unchanged, so an entry with item type 5
            // gets view type 5.
            return feed.getItemType();
        }
    }

}
