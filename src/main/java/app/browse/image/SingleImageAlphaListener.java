/*
 * Forwards drag toggles to the host activity through onDragStateChanged when the activity
 * implements BrowseImageListener; confirm events are ignored.
 */
package app.browse.image;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.media.listener.ToggleListener;

public class SingleImageAlphaListener implements ToggleListener {
    public final SingleImageFragment fragment;

    public SingleImageAlphaListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onToggle(boolean isDrag) {
        // A detached fragment has a null activity, which fails instanceof, so the toggle is
        // dropped.
        if (fragment.getActivity() instanceof BrowseImageListener) {
            ((BrowseImageListener) fragment.getActivity()).onDragStateChanged(isDrag);
        }
    }

    @Override
    public void onConfirm() {
    }
}
