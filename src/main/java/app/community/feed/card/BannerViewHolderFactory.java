package app.community.feed.card;

import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder;

/**
 * Stateless singleton; every createViewHolder call returns a new BannerViewHolder.
 */
public final class BannerViewHolderFactory<VH extends d.b0.a.c.b<Object>> implements d.b0.a.c.a {
    public static final BannerViewHolderFactory INSTANCE = new BannerViewHolderFactory<>();

    @Override
    public d.b0.a.c.b createViewHolder() {
        return new BannerViewHolder();
    }
}
