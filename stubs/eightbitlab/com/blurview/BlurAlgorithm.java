// Stand-in for the BlurView library (eightbitlab.com.blurview), which no registry serves: how a
// BlurView blurs the picture of the view behind it.
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {
    /** Blurs the bitmap in place with the given radius (in pixels of the bitmap) and returns it. */
    Bitmap blur(Bitmap bitmap, float radius);
}
