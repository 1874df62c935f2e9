package app.graphics;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.ImageViewCompat;

/**
 * Tints drawables and image views (the web pages' top bar icons, the filter options' icons).
 */
public final class TintUtils {
    private TintUtils() {
    }

    /** Tints the view's image with the colour list. */
    public static void applyTint(ImageView view, ColorStateList tint) {
        ImageViewCompat.setImageTintList(view, tint);
    }

    /** The drawable wrapped so that a tint set on it applies on every API level. */
    public static Drawable wrap(Drawable drawable) {
        return DrawableCompat.wrap(drawable);
    }
}
