/*
 * Wraps another Selectable so the page's root background becomes solid black when the transform
 * ends, before the wrapped listener is told; the start event passes straight through.
 */
package app.browse.image;

import android.graphics.Color;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.media.listener.Selectable;

public class RootBackgroundListener implements Selectable {
    public final Selectable delegate;
    public final SingleImageFragment fragment;

    public RootBackgroundListener(SingleImageFragment fragment, Selectable delegate) {
        this.fragment = fragment;
        this.delegate = delegate;
    }

    @Override
    public void onTransformEnd() {
        fragment.mRootView.setBackgroundColor(Color.BLACK);

        // With a null delegate, only the background changes.
        if (delegate != null) {
            delegate.onTransformEnd();
        }
    }

    @Override
    public void onTransformStart() {
        if (delegate != null) {
            delegate.onTransformStart();
        }
    }
}
