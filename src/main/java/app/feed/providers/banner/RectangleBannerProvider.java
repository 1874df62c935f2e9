/*
 * Binds a feed item of the rectangle banner type to an auto-playing BannerViewPager: each page is
 * built by LongCardBannerBinder, taps go to a BannerPageClickListener that shares the same banner
 * list, and the indicator look is set before the pages are created.
 */
package app.feed.providers.banner;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.TemplateFeedWrapper;
import com.brimemex.future.marble.moudle.allFuture.template.base.constant.Constant;
import com.zhpan.bannerview.BannerViewPager;

import app.common.adapter.BaseViewHolder2;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;
import app.feed.binders.LongCardBannerBinder;
import app.util.ResourceUtils;

import java.util.List;

public class RectangleBannerProvider extends ItemViewDelegate {
    @Override
    public int viewType() {
        return Constant.FEED_ITEM_TYPE_BANNER_RECTANGLE;
    }

    @Override
    public int layout() {
        return R.layout.all_future_banner_rectangle;
    }

    @Override
    public void convert(BaseViewHolder2 helper, Object item, int position) {
        List<Banner> banners = ((TemplateFeedWrapper) item).getBanners();
        BannerViewPager bvp = (BannerViewPager) helper.getView(R.id.banner_view_pager);
        bvp.setOnPageClickListener(new BannerPageClickListener(this, banners));
        bvp.setAutoPlay(true);
        // A page slide takes 500 ms, and auto-play moves on every 5000 ms as set below.
        bvp.setScrollDuration(500);
        bvp.setHolderCreator(LongCardBannerBinder::new);
        bvp.setIndicatorStyle(4);
        bvp.setIndicatorSlideMode(0);
        bvp.setIndicatorGravity(4);
        bvp.setIndicatorSliderGap(ResourceUtils.dpToPxRounded(4.0F));
        // Two widths, 4 dp and 10 dp, and below two colours, translucent white then white, are
        // each given as a pair in the same order.
        bvp.setIndicatorSliderWidth(ResourceUtils.dpToPxRounded(4.0F), ResourceUtils.dpToPxRounded(10.0F));
        bvp.setIndicatorSliderColor(ResourceUtils.getColor2(R.color.white_translucent_40), ResourceUtils.getColor2(R.color.white));
        bvp.setInterval(5000);
        // create comes last so that the listener and every setting above apply to the pages it
        // builds.
        bvp.create(banners);
    }
}
