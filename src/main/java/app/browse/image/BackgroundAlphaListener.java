/*
 * Fades the viewer's root background to black as the media layer reports an index, treating the
 * index as an alpha level out of 255.
 */
package app.browse.image;

import android.graphics.Color;

import com.brimemex.future.marble.moudle.browseImage.SingleImageFragment;

import app.media.listener.IndexListener;
import app.util.DensityUtils;

public class BackgroundAlphaListener implements IndexListener {
    public final SingleImageFragment fragment;

    public BackgroundAlphaListener(SingleImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onIndexChanged(int index) {
        fragment.mRootView.setBackgroundColor(DensityUtils.withAlpha(index / 255.0f, Color.BLACK));
    }
}
