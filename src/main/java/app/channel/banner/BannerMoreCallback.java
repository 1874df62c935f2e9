/*
 * Relays the adapter's "more" click to the binder. It reads binder.moreCallback only when invoked,
 * so a callback set after binding still fires, and a null callback does nothing.
 */
package app.channel.banner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final
class BannerMoreCallback extends Lambda<Unit> implements Function0<Unit> {

    public final ChannelBannerBinder binder;

    @Override
    public Unit invoke() {
        Function0<Unit> callback = binder.moreCallback;
        if (callback != null) callback.invoke();
        return Unit.INSTANCE;
    }

    public BannerMoreCallback(final ChannelBannerBinder $outer) {
        super(0);
        this.binder = $outer;
    }

}
