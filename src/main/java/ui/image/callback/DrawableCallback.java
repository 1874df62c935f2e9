package ui.image.callback;

import android.graphics.drawable.Drawable;

/**
 * Receives the placeholder while loading, then the loaded drawable.
 */
public interface DrawableCallback {

    void onLoading(Drawable placeholder);

    void onLoaded(Drawable drawable);

}
