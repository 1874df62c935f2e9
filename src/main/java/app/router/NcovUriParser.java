/*
 * Claims URIs whose path starts with /ncov/ and whose host, if any, is on a fixed allow list. It
 * turns them into a HistoryRoute that carries the whole URI string. A URI with no host skips the
 * host check entirely.
 */
package app.router;

import android.net.Uri;

import app.collection.CollectionUtils;
import app.route.history.HistoryRoute;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class NcovUriParser implements UriResolver {
    public static final List<String> allowedHosts;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }

    static {
        // Fixed when the class loads; each entry is compared as an exact host or as a parent
        // domain.
        allowedHosts = CollectionUtils.listOf(new String[]{"10.4.40.168", "10.4.40.54", "portal.example"});
    }

    public Route resolve(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "url");
        String host = uri.getHost();
        if (host != null) {
            // A present host must match one of the allowed hosts.
            String matchedHost = null;
            for (String allowedHost : allowedHosts) {
                // Case-sensitive: for an allowed entry h, the host h or x.h matches, but xh does
                // not, because the dot is required.
                if (host.equals(allowedHost) || StringsKt.endsWith(host, "." + allowedHost, false)) {
                    matchedHost = allowedHost;
                    break;
                }
            }
            if (matchedHost == null) {
                return null;
            }
        }
        String path = uri.getPath();
        if (path != null) {
            Intrinsics.checkNotNullExpressionValue(path, "url.path ?: return null");
            // A case-sensitive prefix that needs the trailing slash, so a path of exactly /ncov
            // does not match.
            if (StringsKt.startsWith(path, "/ncov/", false)) {
                // The route keeps the full string, including scheme, host and query, not just the
                // path.
                String uriString = uri.toString();
                Intrinsics.checkNotNullExpressionValue(uriString, "url.toString()");
                return new HistoryRoute(uriString);
            }
        }
        return null;
    }
}
