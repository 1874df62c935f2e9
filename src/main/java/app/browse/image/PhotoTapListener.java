/*
 * A tap on the photo calls onCloseClick on the host activity when it implements
 * BrowseImageListener; the null activity of a detached fragment fails the instanceof check, so
 * nothing happens.
 */
package app.browse.image;

import android.widget.ImageView;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.widget.photoview.PhotoTapCallback;

public class PhotoTapListener implements PhotoTapCallback {
    public final SingleImageFragment fragment;

    public PhotoTapListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(ImageView view, float x, float y) {
        if (fragment.getActivity() instanceof BrowseImageListener) {
            ((BrowseImageListener) fragment.getActivity()).onCloseClick();
        }
    }
}
