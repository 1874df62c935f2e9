package app.browse.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.brimemex.future.marble.moudle.browseImage.BrowseImageActivity;
import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;
import com.brimemex.future.marble.moudle.browseImage.TransPhotoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** The image viewer as a feed opens it: builder, pager of pages, zoom, tap to close. */
@RunWith(RobolectricTestRunner.class)
public class BrowseImageBuilderTest {

    private static String writeImage(int width, int height) throws Exception {
        File file = File.createTempFile("image", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getPath();
    }

    private static void tap(TransPhotoView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void opensThePagesZoomsOnDoubleTapAndClosesOnTap() throws Exception {
        AppCompatActivity feed = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String first = writeImage(300, 200);
        new BrowseImageBuilder(feed).setUrls(first, writeImage(200, 300)).setFirstPosition(1).start();
        Intent started = shadowOf(feed).getNextStartedActivity();
        assertEquals(BrowseImageActivity.class.getName(), started.getComponent().getClassName());

        BrowseImageActivity viewer = Robolectric.buildActivity(BrowseImageActivity.class, started).setup().get();
        assertEquals(2, viewer.vp_bigImage.getAdapter().getCount());
        assertEquals("2/2", viewer.tv_imageIndex.getText().toString());
        viewer.vp_bigImage.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1/2", viewer.tv_imageIndex.getText().toString());

        SingleImageFragment page = viewer.imageFragments.get(0);
        TransPhotoView image = page.img_browseImage;
        // the picture as the page's load target hands it over once fetched
        image.setImageDrawable(new BitmapDrawable(viewer.getResources(), Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
        image.layout(0, 0, 1080, 1920);

        tap(image, 540, 960);
        tap(image, 540, 960);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2.5f, image.getScale(), 0.01f);

        tap(image, 540, 960);
        tap(image, 540, 960);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(1.0f, image.getScale(), 0.01f);

        tap(image, 540, 960);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(viewer.isFinishing());
    }
}
