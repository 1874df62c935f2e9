/*
 * Serves files of a downloaded offline web bundle as WebView responses through one process-wide
 * object. The ready flag gates every lookup. While the flag is false, isReady launches
 * OfflineUpdateCoroutine.checkAndUpdate on the IO dispatcher and loadResource returns null. delete
 * clears the flag before it removes the files, so lookups stop before the files disappear. The
 * bundle directory is resolved lazily from the application context on first use.
 */
package app.webview.cache;

import android.webkit.WebResourceResponse;

import com.brimemex.future.marble.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.net.URLConnection;

import app.url.BaseUrlManager;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.sync.MutexKt;

/**
 * 封装单例管理对离线包的调用
 */
public final class ResourceCache {
    /**
     * volatile, so a change made on one thread, such as the clear in delete, is seen by the next
     * isReady on another thread.
     */
    public static volatile boolean ready;
    public static final ResourceCache INSTANCE = new ResourceCache();
    public static final kotlinx.coroutines.sync.Mutex mutex = MutexKt.Mutex(false);
    public static final BaseUrlManager baseUrlManager = BaseUrlManager.getInstance();
    /** Where the offline bundle's files lie: offline_web in the app's files. */
    public static File resFileDir;

    /**
     * Builds the File on the first call and keeps it in the static field; the argument is never
     * read.
     */
    public static final File getResFileDir(ResourceCache cache) {
        if (resFileDir == null) {
            resFileDir = new File(MyApplication.appContext.getFilesDir(), "offline_web");
        }
        return resFileDir;
    }

    /** Discards the offline files; the cache is not ready until a check finds them current again. */
    public final void delete() {
        ready = false;
        deleteTree(getResFileDir(this));
    }

    /**
     * Works depth-first, removing children before their folder, because File.delete fails on a
     * non-empty directory. For a plain file or a missing path, listFiles returns null and the path
     * is deleted directly.
     */
    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }

    public final boolean isReady() {
        // Every call made while not ready launches another update. The method returns the current
        // flag without waiting for that update, so the call that starts it answers false.
        if (!ready) {
            // starts the offline package update in the background
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                    (scope, continuation) -> new OfflineUpdateCoroutine(scope).checkAndUpdate(continuation));
        }
        return ready;
    }

    public final WebResourceResponse loadResource(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        if (!isReady()) {
            return null;
        }

        try {
            // path is resolved relative to the bundle directory. A missing file makes
            // FileInputStream throw, and the catch turns that into a null response.
            File file = new File(getResFileDir(this), path);
            // The MIME type is guessed from the file name, e.g. index.html gives text/html; an
            // unknown extension gives null. The open stream is handed to the response.
            return new WebResourceResponse(URLConnection.guessContentTypeFromName(file.getName()), "utf-8", new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }
}
