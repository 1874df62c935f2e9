/*
 * Resolves a URL string to a Route by trying a fixed, ordered list of resolvers. It returns the
 * first non-null result, or null when none matches. route parses the string with Uri.parse and
 * hands it to Companion.resolve.
 */
package app.router;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UrlRouter {
    public static final Companion Companion = new Companion(null);
    public static final List<UriResolver> routers;

    static {
        // Order matters because earlier resolvers win. AppUriParser checks only the path, so it is
        // tried last.
        routers = new ArrayList<>();
        routers.add(new MarbleUriParser());
        routers.add(new DeepLinkResolver());
        routers.add(new NcovUriParser());
        routers.add(new AppUriParser());
    }

    public static final Route route(String url) {
        return Companion.resolve(Uri.parse(url));
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public Route resolve(Uri url) {
            Intrinsics.checkNotNullParameter(url, "uri");
            for (UriResolver uriResolver : UrlRouter.routers) {
                Route resolve = uriResolver.resolve(url);
                // The first non-null result stops the loop; later resolvers are not asked.
                if (resolve != null) {
                    return resolve;
                }
            }
            return null;
        }
    }
}
