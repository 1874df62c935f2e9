/*
 * Behaves the same as BannerViewHolderFactory: its shared INSTANCE hands out a new
 * BannerViewHolder on every createViewHolder call.
 */
package app.home.location;

import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

public final class TemplateBannerViewHolderFactory<VH extends ViewHolder<Object>>
        implements HolderCreator {

    public static final TemplateBannerViewHolderFactory INSTANCE = new TemplateBannerViewHolderFactory();

    @Override
    public ViewHolder createViewHolder() {
        return new BannerViewHolder();
    }
}
