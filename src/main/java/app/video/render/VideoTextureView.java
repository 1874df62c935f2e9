/*
 * Texture view that video is drawn into. A factory puts it in a container, rotated, filling the
 * container and centered, and the view passes its surface-texture callbacks on to a player event
 * listener as show, resize, update and destroy events. Measuring is handed to a size helper built
 * with this view. The view also implements the helper's params interface: it forwards each value
 * to an outside params listener, or returns 0 when none is set.
 */
package app.video.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.video.listener.PlayerEventMarker;
import app.main.base.core.module.video.support.GameFragment;

public class VideoTextureView extends TextureView implements TextureView.SurfaceTextureListener, RenderHost, GameFragment.VideoParamsListener {

    public PlayerEventMarker videoSurfaceListener;
    public GameFragment.VideoParamsListener videoParamsListener;
    public Surface surface;
    public VideoTextureView(Context context) {
        super(context);
    }


    /**
     * Empties the container first, so it holds at most this one view afterwards. The view gets its
     * listeners and rotation before it is attached. It is attached only to a RelativeLayout or
     * FrameLayout, and it is returned in every case.
     */
    public static VideoTextureView create(Context context, ViewGroup viewGroup, int rotation, PlayerEventMarker videoPlayerProvider, GameFragment.VideoParamsListener videoParamsListener) {
        if (viewGroup.getChildCount() > 0) {
            viewGroup.removeAllViews();
        }

        VideoTextureView render = new VideoTextureView(context);
        render.setVideoSurfaceListener(videoPlayerProvider);
        render.setVideoParamsListener(videoParamsListener);
        render.setRotation(rotation);

        // Both branches match the parent and center the view, so a view measured smaller than the
        // container sits in its middle.
        if (viewGroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewGroup.addView(render, layoutParams);
        } else if (viewGroup instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Gravity.CENTER
            );
            viewGroup.addView(render, layoutParams);
        }
        return render;
    }

    /**
     * Field initializers run during construction, so the helper exists before the first onMeasure;
     * this view is passed as both constructor arguments.
     */
    public GameFragment videoSizeHelper = new GameFragment(this, this);

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The rotation is cut to whole degrees for the helper. setMeasuredDimension must be called
        // here because super.onMeasure is not.
        videoSizeHelper.prepareMeasure((int) getRotation(), widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(videoSizeHelper.getMeasuredWidth(), videoSizeHelper.getMeasuredHeight());
    }

    @Override
    public int getVideoSarNum() {
        // Each of these four getters forwards to the params listener and falls back to 0 when none
        // is set.
        if (videoParamsListener != null) {
            return videoParamsListener.getVideoSarNum();
        }
        return 0;
    }

    @Override
    public int getVideoSarDen() {
        if (videoParamsListener != null) {
            return videoParamsListener.getVideoSarDen();
        }
        return 0;
    }

    @Override
    public int getCurrentVideoWidth() {
        if (videoParamsListener != null) {
            return videoParamsListener.getCurrentVideoWidth();
        }
        return 0;
    }

    @Override
    public int getCurrentVideoHeight() {
        if (videoParamsListener != null) {
            return videoParamsListener.getCurrentVideoHeight();
        }
        return 0;
    }

    /**
     * These return the laid-out size, which is 0 before the first layout pass.
     */
    public int getSizeH() {
        return getHeight();
    }

    public int getSizeW() {
        return getWidth();
    }

    @Override
    public View getRenderView() {
        return this;
    }

    public PlayerEventMarker getVideoSurfaceListener() {
        return videoSurfaceListener;
    }

    public void setVideoSurfaceListener(PlayerEventMarker videoSurfaceListener) {
        // Registers this view as its own texture listener, so the surface callbacks below arrive
        // only after this setter has run; create calls it before attaching the view.
        setSurfaceTextureListener(this);
        this.videoSurfaceListener = videoSurfaceListener;
    }

    public void setVideoParamsListener(GameFragment.VideoParamsListener videoParamsListener) {
        this.videoParamsListener = videoParamsListener;
    }

    // 监听画布
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // A new Surface wraps each texture that becomes available and replaces the stored one. The
        // player listener then gets it to draw into.
        surface = new Surface(surfaceTexture);
        if (videoSurfaceListener != null) {
            videoSurfaceListener.showDisplay(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (videoSurfaceListener != null) {
            videoSurfaceListener.sizeChangeDisplay();
        }


    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (videoSurfaceListener != null) {
            videoSurfaceListener.destroyDisplay();
        }

        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        // Runs for every new frame drawn into the texture.
        if (videoSurfaceListener != null) {
            videoSurfaceListener.updateDisplay();
        }
    }
}
