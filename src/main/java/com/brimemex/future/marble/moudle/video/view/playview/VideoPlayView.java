/*
 * A black FrameLayout that gives the shared VideoPlayerController's current player a place to draw
 * and passes display events on to it. initPlayer has to run first. It builds a RenderHolder whose
 * render host is created for this view with the controller's rotation at that moment. The inner
 * VideoInfoProvider receives the render view's surface events: it hands each new surface to the
 * current player and its IjkMediaPlayer, and posts a null-surface message when the display goes
 * away. It also reads the video size and sample aspect ratio back from that media player.
 */
package com.brimemex.future.marble.moudle.video.view.playview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Surface;
import android.widget.FrameLayout;

import app.main.base.core.module.video.support.GameFragment.VideoParamsListener;
import app.player.core.VideoPlayerController;
import app.player.ijk.VideoPlayer;
import app.player.ijk.VideoPlayerApi;
import app.video.listener.PlayerEventMarker;
import app.video.render.RenderHolder;
import app.video.render.RenderHost;
import app.video.render.RenderHostFactory;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class VideoPlayView extends FrameLayout {
    public RenderHolder playerHolder;
    public VideoInfoProvider infoProvider;
    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setBackgroundColor(Color.BLACK);
        // Created in the constructor so that it already exists when initPlayer passes it to the
        // factory.
        infoProvider = new VideoInfoProvider();
    }

    public void initPlayer() {
        playerHolder = new RenderHolder();
        // infoProvider is passed twice because it implements both PlayerEventMarker and
        // VideoParamsListener. Rotation is read only here, so later changes must go through
        // setRotation.
        playerHolder.renderHost = RenderHostFactory.createRenderHost(getContext(), this, VideoPlayerController.getInstance().getRotation(), infoProvider, infoProvider);
    }
    public void setRotation(int rotation) {
        // Before initPlayer has run, playerHolder is null and the call does nothing.
        if (playerHolder != null) {
            RenderHost renderHost = playerHolder.renderHost;
            (renderHost != null ? renderHost.getRenderView() : null).setRotation(rotation);
        }
    }
    public class VideoInfoProvider implements PlayerEventMarker, VideoParamsListener {
        public Surface surface;

        /** Hands the render view's new surface to the current player. */
        @Override
        public void showDisplay(Surface surface) {
            // Kept so that destroyDisplay can send this same surface object in its release
            // message.
            this.surface = surface;
            VideoPlayerApi currentPlayer = VideoPlayerController.getInstance().player;
            // With no current player, the surface is only kept in this provider. The cast assumes
            // the player is a VideoPlayer.
            if (currentPlayer != null) {
                ((VideoPlayer) currentPlayer).surface = surface;
                // If the media player does not exist yet, the surface waits in the VideoPlayer's
                // surface field.
                if (((VideoPlayer) currentPlayer).mediaPlayer != null) {
                    ((VideoPlayer) currentPlayer).mediaPlayer.setSurface(surface);
                }
            }
        }

        @Override
        public void sizeChangeDisplay() {
        }

        @Override
        public void updateDisplay() {
        }

        @Override
        public void destroyDisplay() {
            VideoPlayerController controller = VideoPlayerController.getInstance();
            // The release goes through the controller's handler as a SET_NULL_SURFACE message that
            // carries the old surface, so it happens later on the handler's thread. The field is
            // cleared only after the message has been built.
            controller.handler.sendMessage(controller.handler.obtainMessage(VideoPlayerController.PlayerHandler.SET_NULL_SURFACE, surface));
            surface = null;
        }

        @Override
        public int getCurrentVideoWidth() {
            // Stays 0 when there is no player or no media player yet. getCurrentVideoHeight
            // follows the same rule.
            int width = 0;

            VideoPlayerApi currentPlayer = VideoPlayerController.getInstance().player;
            if (currentPlayer != null) {
                IjkMediaPlayer ijkMediaPlayer = ((VideoPlayer) currentPlayer).mediaPlayer;
                if (ijkMediaPlayer != null) {
                    width = ijkMediaPlayer.getVideoWidth();
                }
            }
            return width;
        }

        @Override
        public int getCurrentVideoHeight() {
            int height = 0;

            VideoPlayerApi currentPlayer = VideoPlayerController.getInstance().player;
            if (currentPlayer != null) {
                IjkMediaPlayer ijkMediaPlayer = ((VideoPlayer) currentPlayer).mediaPlayer;
                if (ijkMediaPlayer != null) {
                    height = ijkMediaPlayer.getVideoHeight();
                }
            }
            return height;
        }

        @Override
        public int getVideoSarNum() {
            // Numerator of the sample aspect ratio. It is 0 with no player, and 1 when a player
            // exists but its media player has not been created. In that case getVideoSarDen also
            // gives 1, so the ratio reads as 1:1.
            int sarNum = 0;

            VideoPlayerApi currentPlayer = VideoPlayerController.getInstance().player;
            if (currentPlayer != null) {
                IjkMediaPlayer ijkMediaPlayer = ((VideoPlayer) currentPlayer).mediaPlayer;
                if (ijkMediaPlayer != null) {
                    sarNum = ijkMediaPlayer.getVideoSarNum();
                } else {
                    sarNum = 1;
                }
            }
            return sarNum;
        }

        @Override
        public int getVideoSarDen() {
            // Mirrors getVideoSarNum: 0 with no player, 1 with a player but no media player,
            // otherwise the media player's value.
            int sarDen = 0;

            VideoPlayerApi currentPlayer = VideoPlayerController.getInstance().player;
            if (currentPlayer != null) {
                IjkMediaPlayer ijkMediaPlayer = ((VideoPlayer) currentPlayer).mediaPlayer;
                if (ijkMediaPlayer != null) {
                    sarDen = ijkMediaPlayer.getVideoSarDen();
                } else {
                    sarDen = 1;
                }
            }
            return sarDen;
        }
    }


}
