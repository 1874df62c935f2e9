package app.photo.view.listener;

import app.widget.photoview.PhotoTapCallback;

/**
 * The photo view's tap-on-the-picture listener under the name the media viewer's pages use (missing from the first
 * commit): the zoom view's {@link PhotoTapCallback}.
 */
public interface OnPhotoTapListener extends PhotoTapCallback {
}
