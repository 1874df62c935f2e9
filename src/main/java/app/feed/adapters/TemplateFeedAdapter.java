/*
 * Feed adapter that picks a view type for each TemplateFeedWrapper and registers the providers
 * that draw those types. getViewType sorts banner, recommend and follow items into fixed types,
 * and hands card items to the CardProviderDelegate by their cell type. registerItemProvider fills
 * that same delegate twice over: once with providers keyed by their own view type, and once with
 * template cards keyed by cell-type strings. Holders are created as FeedViewHolder, so the card
 * providers get the holder class they bind to.
 */
package app.feed.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brimemex.future.marble.moudle.allFuture.template.base.BaseTemplateFeedAdapter;
import com.brimemex.future.marble.moudle.allFuture.template.base.CardProviderDelegate;
import com.brimemex.future.marble.moudle.allFuture.template.base.FeedChannelRecommend;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.BannerInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedInfo;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.FeedItem;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.FeedViewHolder;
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
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.CategoryRecommendItemProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.CollapseAutoLoadItemProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.CollapseItemProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.HotListProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.MultiFollowProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.MultiRecommendProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.SingleRecommendProvider;
import com.brimemex.future.marble.moudle.allFuture.template.cardprovider.TipsNoFilterDataProvider;
import com.brimemex.future.marble.moudle.allFuture.template.base.constant.Constant;

import app.allfuture.common.paging.RecommendTag;
import app.common.adapter.BaseViewHolder2;
import app.feed.providers.banner.BannerBoardProvider;
import app.feed.providers.banner.BannerSectionProvider;
import app.feed.providers.banner.RectangleBannerProvider;

import java.util.List;

public class TemplateFeedAdapter extends BaseTemplateFeedAdapter {
    /**
     * Callbacks for taps inside nested lists; the recommend, follow and category recommend
     * providers receive them as nestedAdapterListener.
     */
    public interface FeedAdapterListener {
        void onItemChildClick(RecommendTag bean, int position);

        void onChannelRecommendClick(FeedChannelRecommend channelRecommend);
    }


    /**
     * The arguments go to the superclass; the style, nestedAdapterListener and onItemTouchListener
     * that registerItemProvider reads are inherited fields.
     */
    public TemplateFeedAdapter(List<TemplateFeedWrapper> list, FeedInfo.FeedStyle style, BannerInfo.BannerStyle bannerStyle
            , FeedAdapterListener nestedAdapterListener, RecyclerView.OnItemTouchListener onRecycledPool) {
        super(list, style, nestedAdapterListener, onRecycledPool);
    }

    /** The cards bind to feed holders (the raw superclass names no holder class). */
    @Override
    protected BaseViewHolder2 createBaseViewHolder(View view) {
        return new FeedViewHolder(view);
    }

    /**
     * Maps an item to a view type. The object is cast without a check, so anything other than a
     * TemplateFeedWrapper throws ClassCastException.
     */
    @Override
    public int getViewType(Object object) {
        TemplateFeedWrapper templateFeedWrapper = (TemplateFeedWrapper) object;
        // Banners are split further by layout below, while recommend and follow data types map one
        // to one onto their view types.
        if (templateFeedWrapper.getItemType() == Constant.FEED_ITEM_DATA_TYPE_BANNER) {
            // The banner layout decides among three types. A board layout is tested first, and any
            // other non-null layout that is not rectangular becomes square.
            if(templateFeedWrapper.getBannerStyle() != null &&
                    Convention.isBannerBoard(templateFeedWrapper.getBannerStyle().getLayout())) {
                return Constant.FEED_ITEM_TYPE_BANNER_BOARD;//横向滑动banner带说明列表
            } else if(templateFeedWrapper.getBannerStyle() != null &&
                    !Convention.isBannerRectangle(templateFeedWrapper.getBannerStyle().getLayout())) {
                return Constant.FEED_ITEM_TYPE_BANNER_SQUARE;
            }
            // Reached when the style is null or its layout is rectangular, so a banner with no
            // style is drawn as a rectangle.
            return Constant.FEED_ITEM_TYPE_BANNER_RECTANGLE;
        } else if (templateFeedWrapper.getItemType() == Constant.FEED_ITEM_DATA_TYPE_SINGLE_RECOMMEND) {
            return Constant.FEED_ITEM_TYPE_SINGLE_RECOMMEND;//单个推荐
        } else if (templateFeedWrapper.getItemType() == Constant.FEED_ITEM_DATA_TYPE_MULTI_RECOMMEND) {
            return Constant.FEED_ITEM_TYPE_MULTI_RECOMMEND;//多个推荐
        } else if (templateFeedWrapper.getItemType() == Constant.FEED_ITEM_DATA_TYPE_MULTI_FOLLOW) {
            return Constant.FEED_ITEM_TYPE_MULTI_FOLLOW;//多个关注
        } else if (templateFeedWrapper.getItemType() == Constant.FEED_ITEM_DATA_TYPE_CARD) {
            // Card items carry a FeedItem whose cell type, such as "1r_a_001", is looked up in the
            // delegate where registerItemProvider registered that same string.
            return ((CardProviderDelegate) mProviderDelegate).getCardViewType(((FeedItem) templateFeedWrapper.getItem()).getCellType());
        }
        // Any other data type is used unchanged as its view type, so such a wrapper is drawn by
        // whichever provider declares that number as its view type.
        return templateFeedWrapper.getItemType();
    }

    /**
     * Fills the delegate that getViewType queries: the first group is registered without a key,
     * the second under the cell-type strings that card items carry.
     */
    @Override
    public void registerItemProvider() {
        // The inherited mProviderDelegate is cast to CardProviderDelegate, and getViewType makes
        // the same cast.
        CardProviderDelegate providerDelegate = (CardProviderDelegate) mProviderDelegate;
        providerDelegate.registerProvider(new BannerSectionProvider());
        providerDelegate.registerProvider(new RectangleBannerProvider());
        // Its view type is the banner-board type that getViewType returns for banners with a board
        // layout.
        providerDelegate.registerProvider(new BannerBoardProvider());           // 103
        providerDelegate.registerProvider(new SingleRecommendProvider());
        // The recommend, follow and category providers get the nested listener so their inner
        // lists can report taps back.
        providerDelegate.registerProvider(new MultiRecommendProvider(nestedAdapterListener));
        providerDelegate.registerProvider(new MultiFollowProvider(nestedAdapterListener));
        providerDelegate.registerProvider(new TipsNoFilterDataProvider());
        providerDelegate.registerProvider(new CollapseItemProvider());          //收起
        providerDelegate.registerProvider(new CollapseAutoLoadItemProvider());          // 自动加载
        providerDelegate.registerProvider(new CategoryRecommendItemProvider(nestedAdapterListener)); // 推荐
        providerDelegate.registerProvider(new HotListProvider(onItemTouchListener));

        // Each template card is created with the feed style and keyed by its cell-type string,
        // which matches the class name suffix: "0_a_001" for Card_0_a_001.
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
