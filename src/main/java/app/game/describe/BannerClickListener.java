/*
 * Handles a tap on a banner card by opening an in-app web page for that banner, using the holder's
 * context to start the page.
 */
package app.game.describe;

import android.content.Context;
import android.view.View;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5Activity;
import com.brimemex.future.marble.moudle.allFuture.template.base.bean.Banner;

import app.url.BaseUrlManager;
import kotlin.jvm.internal.Intrinsics;

public final class BannerClickListener implements View.OnClickListener {


    public final BannerAdapter.ViewHolder holder;

    public final Banner banner;

    @Override
    public final void onClick(View v) {
        AllFutureH5Activity.Companion launcher = AllFutureH5Activity.Companion;
        Context context = holder.context;
        BaseUrlManager urlManager = BaseUrlManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(
            urlManager,
            "BaseUrlManager.getInstance()"
        );
        // The address is the base URL plus the banner id, e.g. base B and id 7 give
        // B/list?id=7&type=game; the base is read at click time, not when the listener is made.
        String url = urlManager.getBaseUrl()
            + "/list?id="
            + banner.getId()
            + "&type=game";
        launcher.actionStart1(context, url);
    }

    public BannerClickListener(BannerAdapter.ViewHolder holder, Banner banner) {
        this.holder = holder;
        this.banner = banner;
    }
}
