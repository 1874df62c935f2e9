package app.video.render;

import android.content.Context;
import android.view.ViewGroup;

import app.main.base.core.module.video.support.GameFragment;
import app.video.listener.PlayerEventMarker;

/**
 * Makes the view that draws the video inside a play view: a VideoTextureView.
 */
public class RenderHostFactory {

    public static RenderHost createRenderHost(Context context, ViewGroup container, int rotation,
                                              PlayerEventMarker surfaceListener,
                                              GameFragment.VideoParamsListener paramsListener) {
        return VideoTextureView.create(context, container, rotation, surfaceListener, paramsListener);
    }
}
