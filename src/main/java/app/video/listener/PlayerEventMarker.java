package app.video.listener;

import android.view.Surface;

/**
 * Told by the render view when its drawing surface comes, changes size, updates or goes.
 */
public interface PlayerEventMarker {
    void showDisplay(Surface surface);

    void sizeChangeDisplay();

    void updateDisplay();

    void destroyDisplay();
}
