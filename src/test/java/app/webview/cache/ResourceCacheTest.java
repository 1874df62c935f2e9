package app.webview.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebResourceResponse;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import app.util6.CommonUtils;
import backend.BackendRule;

@RunWith(RobolectricTestRunner.class)
public class ResourceCacheTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    private File index;

    @Before
    public void bundleOnDisk() throws Exception {
        ResourceCache.ready = false;
        if (ResourceCache.mutex.isLocked()) {
            ResourceCache.mutex.unlock(null);
        }
        File dir = ResourceCache.getResFileDir(ResourceCache.INSTANCE);
        dir.mkdirs();
        index = new File(dir, "index.html");
        try (FileOutputStream out = new FileOutputStream(index)) {
            out.write("<p>offline</p>".getBytes(StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aCurrentBundleIsServedFromTheLocalFiles() throws Exception {
        CommonUtils.putPrefString("offline_web", "offline_web", "20240601");

        assertFalse(ResourceCache.INSTANCE.isReady());
        waitFor(() -> ResourceCache.ready);

        WebResourceResponse response = ResourceCache.INSTANCE.loadResource("index.html");
        assertEquals("text/html", response.getMimeType());
        byte[] body = new byte[64];
        int length = response.getData().read(body);
        assertEquals("<p>offline</p>", new String(body, 0, length, StandardCharsets.UTF_8));
    }

    @Test
    public void anotherVersionOnTheServerDiscardsTheBundle() throws Exception {
        CommonUtils.putPrefString("offline_web", "offline_web", "20230101");

        ResourceCache.INSTANCE.isReady();
        waitFor(() -> !index.exists());

        assertFalse(ResourceCache.ready);
        assertNull(ResourceCache.INSTANCE.loadResource("index.html"));
    }

    @Test
    public void aCheckAfterADiscardTakesTheNewBundle() throws Exception {
        CommonUtils.putPrefString("offline_web", "offline_web", "20230101");
        ResourceCache.INSTANCE.isReady();
        waitFor(() -> !index.exists());

        // The bundle of the server's version is stored.
        CommonUtils.putPrefString("offline_web", "offline_web", "20240601");
        waitFor(() -> ResourceCache.INSTANCE.isReady());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
