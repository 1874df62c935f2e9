package app.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import backend.BackendRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

/** A picture posted with a comment goes up to the server and can be fetched back from its address. */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void uploadsTheBytesAndReturnsWhereTheyAreServed() throws Exception {
        byte[] picture = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, '\r', '\n', 4, (byte) 0xFF, (byte) 0xD9};
        String url = ImageUploader.uploadImage(picture);
        assertTrue(url, url.startsWith(backend.get().url() + "/files/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(picture, in.readAllBytes());
        }
    }
}
