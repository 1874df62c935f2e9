/*
 * Holds an on-screen Rect and an x/y scale pair for a media item, with plain getters and setters.
 */
package app.media.model;

import android.graphics.Rect;

public class MediaBase {
    /**
     * Integer.MIN_VALUE marks a scale that is not set; both scales start at it until setScale is
     * called.
     */
    public static final int INVALID_SCALE = Integer.MIN_VALUE;

    public Rect bounds;
    public float scaleX = INVALID_SCALE;
    public float scaleY = INVALID_SCALE;

    public Rect getBounds() {
        return bounds;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }

    public void setScale(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
