/*
 * Handles clicks on banner pages. The clicked position picks a Banner from the provider's current
 * item, and its action link is opened through SchemeHandler. A click tracking event for that
 * position is then sent through the provider.
 */
package app.community.feed.card;

import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;
import com.brimemex.future.marble.moudle.webview.model.SchemeHandler;
import com.zhpan.bannerview.BannerViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class BannerPageClickListener implements BannerViewPager.OnPageClickListener {
    public final BannerHeadProvider provider;

    public BannerPageClickListener(BannerHeadProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onPageClick(int position) {
        SchemeHandler instance = SchemeHandler.getInstance();
        // position indexes the provider item's banners; an index outside that list makes get throw.
        Object banner = BannerHeadProvider.itemOf(this.provider).getBanners().get(position);
        Intrinsics.checkNotNullExpressionValue(banner, "item.banners[it]");
        instance.handleLink(((Banner) banner).getAction(), true, SchemeHandler.FROM_OTHERS);
        // Tracking runs only after handleLink returns without throwing.
        this.provider.trackBannerEvent("click", position);
    }
}
