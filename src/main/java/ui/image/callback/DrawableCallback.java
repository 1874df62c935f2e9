package ui.image.callback;

import android.graphics.drawable.Drawable;

/**
 * Receives the loaded drawable, or onLoading with the placeholder when the load fails.
 */
public interface DrawableCallback {

    void onLoading(Drawable placeholder);

    void onLoaded(Drawable drawable);

}
