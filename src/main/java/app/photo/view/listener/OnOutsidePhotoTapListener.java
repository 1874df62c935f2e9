package app.photo.view.listener;

import android.widget.ImageView;

import app.widget.photoview.ViewTapCallback;

/**
 * The photo view's tap-outside-the-picture listener under the name the media viewer's pages use (missing from the
 * first commit): the zoom view's {@link ViewTapCallback}, told as onOutsidePhotoTap.
 */
public interface OnOutsidePhotoTapListener extends ViewTapCallback {
    void onOutsidePhotoTap(ImageView view);

    @Override
    default void onViewTap(ImageView view) {
        onOutsidePhotoTap(view);
    }
}
