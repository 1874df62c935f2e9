/*
 * Route that opens an H5 article page for a stored URL. In handleExit it rewrites the URL's scheme
 * based on its host, then hands the result to AllFutureH5ArticleActivity. handleEnter and
 * handleUpdate only pass the route to AppUtils2 helpers.
 */
package app.route.history;

import android.net.Uri;

import com.brimemex.future.marble.moudle.allFuture.common.h5.AllFutureH5ArticleActivity;

import org.jetbrains.annotations.NotNull;

import app.base.fragment.ActivityHost;
import app.router.Route;
import app.util4.AppUtils2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HistoryRoute implements Route {
    public final String url;

    /**
     * The id argument is stored unchanged as url, and nothing parses it until handleExit.
     */
    public HistoryRoute(@NotNull String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.url = id;
    }


    @Override
    public void handleEnter(@NotNull ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.startFromStarter(this, starter);
    }

    @Override
    public void handleExit(@NotNull ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");

        //根据域名替换 scheme
        Uri parse = Uri.parse(url);
        String host = parse.getHost();
        String target = url;
        if (host != null && StringsKt.contains(host, "portal.example", false)) {
            String scheme = parse.getScheme();
            if (scheme != null) {
                target = StringsKt.replaceFirst(url, scheme, "https", false);
            }
        } else {
            String scheme = parse.getScheme();
            if (scheme != null) {
                target = StringsKt.replaceFirst(url, scheme, "http", false);
            }
        }
        AllFutureH5ArticleActivity.Companion.actionStart(starter, target);
    }

    @Override
    public void handleUpdate(@NotNull ActivityHost starter) {
        Intrinsics.checkNotNullParameter(starter, "starter");
        AppUtils2.startMainActivity(this, starter);
    }

}
