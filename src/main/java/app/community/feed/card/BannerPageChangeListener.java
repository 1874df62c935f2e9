package app.community.feed.card;

import androidx.viewpager.widget.ViewPager;

/**
 * Reports each banner of the community head as shown when the user pages to it.
 */
public final class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final BannerHeadProvider provider;

    public BannerPageChangeListener(BannerHeadProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onPageSelected(int position) {
        this.provider.trackBannerEvent("show", position);
    }
}
