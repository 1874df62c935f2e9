package app.share2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.share.qq.QqShare;

/**
 * Settings' cache line: the size shown counts the saved share pictures, and clearing (on a worker
 * thread, as the settings screen runs it) deletes them (and Glide's pictures) and reports success.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheClearerTest {

    @Test
    public void clearingDeletesTheSharePicturesAndTheSizeFollows() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getExternalFilesDir("").getAbsolutePath() + "/allhistory/share/cache/img/");
        assertTrue(dir.mkdirs());
        CacheSizeCalculator calculator = CacheSizeCalculator.getInstance();
        long others = calculator.calculateTotalSize(); // Glide's disk cache, as earlier tests in this process left it
        try (FileOutputStream out = new FileOutputStream(new File(dir, "poster.png"))) {
            out.write(new byte[1536]);
        }
        assertEquals(others + 1536, calculator.calculateTotalSize());

        Future<Object> cleared = Executors.newSingleThreadExecutor()
                .submit(() -> new CacheClearer(calculator).apply(""));
        assertEquals(Boolean.TRUE, cleared.get());
        assertFalse(new File(dir, "poster.png").exists());
        assertEquals("0.00B", calculator.getFormattedSize());
    }

    @Test
    public void withoutExternalStorageTheSizeSkipsTheSharePictures() {
        CacheSizeCalculator calculator = CacheSizeCalculator.getInstance();
        long others = calculator.calculateTotalSize();
        Context shared = QqShare.mContext;
        // External storage unmounted: the app's external files directory cannot be had.
        QqShare.mContext = new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public File getExternalFilesDir(String type) {
                return null;
            }
        };
        try {
            assertEquals(others, calculator.calculateTotalSize());
            assertEquals(CacheSizeCalculator.formatSize(others), calculator.getFormattedSize());
        } finally {
            QqShare.mContext = shared;
        }
    }
}
