/*
 * Wraps another ToggleListener, hiding the fragment's HD status label and title area when a
 * confirm arrives, then passing both kinds of event on.
 */
package app.browse.image;

import android.view.View;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.media.listener.ToggleListener;

public class DecoratorVisibilityListener implements ToggleListener {
    public final ToggleListener delegate;
    public final SingleImageFragment fragment;

    public DecoratorVisibilityListener(SingleImageFragment fragment, ToggleListener delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    @Override
    public void onToggle(boolean isDrag) {
        // With a null delegate this class only changes visibility.
        if (delegate != null) {
            delegate.onToggle(isDrag);
        }
    }

    @Override
    public void onConfirm() {
        // GONE removes the HD label from the layout, while INVISIBLE keeps the title area's space.
        fragment.tvHDState.setVisibility(View.GONE);
        fragment.layout_titleDesc.setVisibility(View.INVISIBLE);

        if (delegate != null) {
            delegate.onConfirm();
        }
    }
}
