package app.home.location;

import com.brimemex.future.marble.moudle.allFuture.template.BannerViewHolder;

import d.b0.a.c.a;
import d.b0.a.c.b;

public final class BannerViewHolderFactory<VH extends b<Object>>
        implements a {

    /**
     * Stateless, so one shared INSTANCE; each call still builds a new holder.
     */
    public static final BannerViewHolderFactory INSTANCE = new BannerViewHolderFactory();

    @Override
    public b createViewHolder() {
        return new BannerViewHolder();
    }
}
