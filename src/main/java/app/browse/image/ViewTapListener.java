/*
 * A tap on the view area closes the browser through the host activity's onCloseClick when that
 * activity implements BrowseImageListener; otherwise the tap does nothing.
 */
package app.browse.image;

import android.widget.ImageView;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.widget.photoview.ViewTapCallback;

public class ViewTapListener implements ViewTapCallback {
    public final SingleImageFragment fragment;

    public ViewTapListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onViewTap(ImageView view) {
        if (fragment.getActivity() instanceof BrowseImageListener) {
            ((BrowseImageListener) fragment.getActivity()).onCloseClick();
        }
    }
}
