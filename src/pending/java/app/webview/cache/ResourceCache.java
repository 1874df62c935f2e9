package app.webview.cache;

import android.webkit.WebResourceResponse;

import java.io.File;

import p0.a.a.a.v0.m.o1.c;
import p0.y.c.j;

import u0.a.c1_2;
import u0.a.i2.d_2;
import u0.a.q0;

/**
 * 封装单例管理对离线包的调用
 */
public final class ResourceCache {
    /**
     * Volatile so a write from any thread is seen by isReady callers.
     */
    public static volatile boolean ready;
    public static final ResourceCache INSTANCE = new ResourceCache();
    public static final u0.a.i2.b mutex = d_2.a(false, 1);
    public static final d.b.b.a.c.a baseUrlManager = d.b.b.a.c.a.b();

    public static final File getResFileDir(ResourceCache cache) {
        j.l("resFileDir");
        throw null;
    }

    /**
     * Returns the flag at once; while not ready, every call launches another offline package
     * update.
     */
    public final boolean isReady() {
        if (!ready) {
            // starts the offline package update in the background
            c.r0(c1_2.a, q0.b_4, null, new OfflineUpdateCoroutine(null), 2, null);
        }
        return ready;
    }

    /**
     * Returns null when the cache is not ready or the lookup throws.
     */
    public final WebResourceResponse loadResource(String path) {
        j.e(path, "path");
        if (!isReady()) {
            return null;
        }

        try {
            j.l("resFileDir");
        } catch (Exception e) {
            return null;
        }
        throw null;
    }
}
