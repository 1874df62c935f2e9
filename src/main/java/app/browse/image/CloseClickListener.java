/*
 * Forwards a click to the fragment's host activity as a close request, provided that activity
 * implements BrowseImageListener.
 */
package app.browse.image;

import android.view.View;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

public class CloseClickListener implements View.OnClickListener {
    public final SingleImageFragment fragment;

    public CloseClickListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // instanceof is false for the null activity of a detached fragment, so in that case the
        // click is ignored.
        if (fragment.getActivity() instanceof BrowseImageListener) {
            ((BrowseImageListener) fragment.getActivity()).onCloseClick();
        }
    }
}
