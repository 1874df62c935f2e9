/*
 * Supplies the banner view pager with holders: the shared INSTANCE creates a new BannerViewHolder
 * each time a page holder is requested.
 */
package app.community.feed.card;

import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder;
import com.zhpan.bannerview.holder.HolderCreator;


public final class BannerViewHolderFactory implements HolderCreator<BannerViewHolder> {
    public static final BannerViewHolderFactory INSTANCE = new BannerViewHolderFactory();

    @Override
    public BannerViewHolder createViewHolder() {
        return new BannerViewHolder();
    }
}
