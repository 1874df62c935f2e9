package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifOptions;

import app.image.cache.AppRequestBuilder;
import app.image.cache.AppRequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Test
    public void glideHandsOutTheAppRequestManager() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Object manager = Glide.with(activity);
        assertTrue(manager instanceof AppRequestManager);
        assertTrue(((AppRequestManager) manager).load("https://img.example/a.jpg") instanceof AppRequestBuilder);
    }

    @Test
    public void disablingTransitionsStopsAnimationAndAddsNoTransform() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppRequestBuilder<?> request = ((AppRequestManager) Glide.with(activity)).load("https://img.example/a.jpg").disableTransitions();
        assertEquals(Boolean.TRUE, request.getOptions().get(GifOptions.DISABLE_ANIMATION));
        assertFalse(request.isTransformationSet());
    }

    @Test
    public void sizedUrlsCarryOnlyTheGivenSizes() {
        assertEquals("https://img.example/a.jpg", ImageCache.loadImage("https://img.example/a.jpg", 0, 0, true));
        assertEquals("https://img.example/a.jpg?w=90&h=60&crop=1", ImageCache.loadImage("https://img.example/a.jpg", 90, 60, true));
        assertEquals("https://img.example/a.jpg?v=2&h=60", ImageCache.loadImage("https://img.example/a.jpg?v=2", 0, 60, false));
    }
}
