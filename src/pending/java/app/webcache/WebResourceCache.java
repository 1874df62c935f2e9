/*
 * Serves WebView resource requests from files in an offline bundle folder, but only while the
 * ready flag is true; otherwise interceptRequest returns null. The folder comes from
 * ResourceCache.
 */
package app.webcache;

import android.webkit.WebResourceResponse;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;

import app.webview.cache.ResourceCache;

import p0.a.a.a.v0.m.o1.c;
import p0.y.c.Intrinsics;

import u0.a.c1_2;
import u0.a.i2.d_2;
import u0.a.q0;

public final class WebResourceCache {
    public static final WebResourceCache instance = new WebResourceCache();
    public static final u0.a.i2.b mutex = d_2.a(false, 1);
    public static volatile boolean ready;

    /** The offline bundle's folder, the one app.webview.cache.ResourceCache keeps. */
    public static final File getResFileDir(WebResourceCache cache) {
        return ResourceCache.getResFileDir(ResourceCache.INSTANCE);
    }

    public final boolean isReady() {
        if (!ready) {
            // While the flag is false, each check creates a new PrepareCacheCoroutine and passes
            // it to c.r0; the volatile flag is then read again for the result.
            c.r0(c1_2.a, q0.b_4, null, new PrepareCacheCoroutine(null), 2, null);
        }
        return ready;
    }

    public final WebResourceResponse interceptRequest(String path) {
        Intrinsics.e(path, "path");
        if (!isReady()) {
            return null;
        }
        try {
            // The path resolves under the bundle folder, so css/a.css becomes that folder plus
            // css/a.css.
            File file = new File(getResFileDir(this), path);
            // The MIME type is guessed from the file name, so index.html gives text/html and an
            // unknown extension gives null. The charset is always utf-8, and the stream stays open
            // for the WebView to read.
            return new WebResourceResponse(URLConnection.guessContentTypeFromName(file.getName()), "utf-8", new FileInputStream(file));
        } catch (Exception e) {
            // a file missing from the bundle ends up here, so null is returned
            return null;
        }
    }
}
