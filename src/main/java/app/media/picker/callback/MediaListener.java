/*
 * Declares two callbacks: one taking the selected MediaBean, and one with no arguments.
 */
package app.media.picker.callback;

import app.media.picker.model.MediaBean;

public interface MediaListener {
    void onMediaSelected(MediaBean bean);

    void onSelectionCleared();
}
