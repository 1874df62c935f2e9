/*
 * Callback for a relative zoom about a view point, plus a hook run before drawing.
 */
package app.zoom;

public interface ZoomListener {
    boolean onZoom(float relativeScale, float viewCenterX, float viewCenterY);

    void onPreDraw();

}
