package app.base.lib.common.ui.photo.view.listener;

/** Told of each zoom step: the step's factor, its focus and the zoom reached. */
public interface OnScaleChangeListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY, float scale);
}
