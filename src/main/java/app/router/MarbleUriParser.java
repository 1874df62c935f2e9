/*
 * Screens for host-less URIs with the marble scheme, yet returns null in every case, so UrlRouter
 * always moves on to the next resolver.
 */
package app.router;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

public final class MarbleUriParser implements UriResolver {
    public Route resolve(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "url");
        String host = uri.getHost();
        // Any non-empty host rejects the URI.
        if (host != null && host.length() != 0) {
            return null;
        }
        // equals makes this an exact, case-sensitive scheme match.
        if (!Intrinsics.areEqual(uri.getScheme(), "marble")) {
            return null;
        }
        String path = uri.getPath();
        if (path != null) {
            Intrinsics.checkNotNullExpressionValue(path, "url.path ?: return null");
        }
        // No marble path is mapped to a route here.
        return null;
    }
}
