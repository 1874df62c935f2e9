/*
 * Shared holder creator for a banner pager, where each createViewHolder call returns a new
 * BannerViewHolder, so pages never share a holder.
 */
package app.home.location;

import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

public final class BannerViewHolderFactory<VH extends ViewHolder<Object>>
        implements HolderCreator {

    public static final BannerViewHolderFactory INSTANCE = new BannerViewHolderFactory();

    @Override
    public ViewHolder createViewHolder() {
        return new BannerViewHolder();
    }
}
