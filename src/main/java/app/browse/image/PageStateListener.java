/*
 * Relays show, hide and reset events for a page to the fragment's image load listener, first
 * hiding or restoring the page's overlays.
 */
package app.browse.image;

import android.view.View;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.media.listener.ActionListener;

public class PageStateListener implements ActionListener {
    public final SingleImageFragment fragment;

    public PageStateListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onShow() {
        if (fragment.imageLoadListener != null) {
            fragment.imageLoadListener.onShow();
        }
    }

    @Override
    public void onHide() {
        // The HD label is touched only while an HD download is pending; once HdImageTarget clears
        // hdPending, hide and reset leave the label alone.
        if (fragment.hdPending) {
            fragment.tvHDState.setVisibility(View.INVISIBLE);
        }
        fragment.layout_titleDesc.setVisibility(View.INVISIBLE);

        // A null image load listener just skips the relay.
        if (fragment.imageLoadListener != null) {
            fragment.imageLoadListener.onHide();
        }
    }

    @Override
    public void onReset() {
        if (fragment.hdPending) {
            fragment.tvHDState.setVisibility(View.VISIBLE);
        }
        // Reset restores the title area through refreshTitleDesc rather than making it visible
        // directly.
        fragment.refreshTitleDesc();

        if (fragment.imageLoadListener != null) {
            fragment.imageLoadListener.onReset();
        }
    }
}
