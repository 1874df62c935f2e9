/*
 * A single shared controller drives one IjkMediaPlayer for whichever control view is bound to it,
 * and moves that player between inline and full-screen views. Commands such as resumeOn,
 * togglePlayPause and seekToPosition first bind the control view, which may save the old item's
 * position and swap the current item, and then act on the player. Player creation and release are
 * queued as messages on a main-looper handler, so they run after the caller returns. Native
 * callbacks land in MediaPlayerListener, which keeps an integer state, and state changes made
 * through setState post event codes to a weakly held listener. A stack of view references decides
 * which view renders and is re-initialised on goBack, while audio focus and the keep-screen-on
 * flag are taken on play and released on stop, completion and end seeks, together with a
 * connectivity receiver registered on prepare.
 */
package app.player.core;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.MyApplication;
import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;

import app.lifecycle.ActivityStack;
import app.player.ijk.VideoPlayer;
import app.player.ijk.VideoPlayerApi;
import app.util4.AppUtils2;
import d.b.a.a.a.h.e.controlview.BaseVideoControlView;
import d.b.a.a.a.h.e.controlview.FullVideoControlView;
import app.video.listener.PlayerCallback;
import app.main.base.core.module.video.support.NetworkMonitor.ConnectivityReceiver;
import app.video.render.VideoTextureView;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import androidx.lifecycle.MutableLiveData;

public class VideoPlayerController {
   
    /**
     * Created lazily by getInstance; volatile so that the double-checked lock there publishes a
     * fully built controller to other threads.
     */
    public static volatile VideoPlayerController instance;


    /**
     * Item for the model of the bound control view, holding its saved position, buffer percent and
     * thumbnail. Null until the first bind and again after destroy, and setState ignores every
     * change while it is null.
     */
    public VideoDataHolder currentItem;

   
    /**
     * Replaced by a fresh VideoPlayer on each MEDIA_INIT message; code here casts it to
     * VideoPlayer to reach the IjkMediaPlayer inside.
     */
    public VideoPlayerApi player;

   
    /**
     * While true, newly built players start muted and requestAudioFocus does nothing.
     */
    public boolean inBackground = false;


    /**
     * Runs init, release, surface and progress messages on the main thread, one at a time in the
     * order they were sent.
     */
    public PlayerHandler handler = new PlayerHandler(Looper.getMainLooper());

    /**
     * Carries listener callbacks posted by EventDispatcher onto the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper()); 


    public MediaPlayerListener playState = new MediaPlayerListener();
 
    public AudioFocusHelper audioFocus = new AudioFocusHelper();


    public EventDispatcher dispatcher = new EventDispatcher();


    public NetworkMonitor networkMonitor = new NetworkMonitor();

   
    /**
     * Stack of view and controller references; its last entry is the view that renders and
     * receives size and rotation updates.
     */
    public PlayerRefQueue history = new PlayerRefQueue();

 
    public VideoHolderCache itemFactory = new VideoHolderCache();

  
    public FullScreenHelper fullScreenHelper = new FullScreenHelper();


    /**
     * Removing the pending tick also ends the repeating chain, because each tick schedules the
     * next one itself.
     */
    public static void stopProgressUpdates(VideoPlayerController controller) {
        controller.handler.removeMessages(PlayerHandler.UPDATE_PROGRESS);
    }

    
    /**
     * Removing first keeps at most one tick queued. The first tick fires after 300 ms and each
     * tick reposts itself after 1000 ms, so progress arrives about 300, 1300 and 2300 ms after a
     * start.
     */
    public static void startProgressUpdates(VideoPlayerController controller) {
        controller.handler.removeMessages(PlayerHandler.UPDATE_PROGRESS);
        controller.handler.sendEmptyMessageDelayed(PlayerHandler.UPDATE_PROGRESS, 300L);
    }

    /**
     * Static bridge that EventDispatcher uses to read the position for progress events.
     */
    public static int positionOf(VideoPlayerController controller) {
        return controller.resolvePosition();
    }

 
    /**
     * The unsynchronised check skips the lock once the instance exists; the second check inside
     * the lock stops two threads that both saw null from building two controllers.
     */
    public static final VideoPlayerController getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerController.class) {
                if (instance == null) {
                    instance = new VideoPlayerController();
                }
            }
        }
        return instance;
    }


    /**
     * Release runs later on the handler, after any init already queued; the player field keeps
     * pointing at the released VideoPlayer until the next init replaces it.
     */
    public final void sendReleaseMessage() {
        handler.sendEmptyMessage(PlayerHandler.MEDIA_RELEASE);
    }

  

    /**
     * Resumes the existing player without preparing it again. It takes audio focus and the
     * screen-on flag first, then moves to state 2 even when the inner IjkMediaPlayer is null;
     * exceptions are printed, not thrown.
     */
    public final void startPlayback() {
        try {
            if (null != player) {
                requestAudioFocus();
                keepScreenOn();
                IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
                if (null != mediaPlayer) {
                    mediaPlayer.start();
                }
                playState.setState(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        // While preparing, the stop is only recorded, and onPrepared calls stopPlayback again once
        // the player is ready. Otherwise the player is stopped and focus, the screen-on flag and
        // the connectivity receiver are given back.
        if (isInState(1)) {
            playState.pauseWhenPrepared = true;
            return;
        }

        stopMediaPlayer();
        audioFocus.abandonFocus();
        clearKeepScreenOn();
        networkMonitor.unregister();
    }

    public final void stopMediaPlayer() {
        // Only states reached after preparation are stopped. State 8 is set even when stop throws,
        // so callers see a stopped state either way.
        if (isInState(2, 3, 5, 6, 7)) {
            try {
                if (null != player) {
                    IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
                    if (null != mediaPlayer) {
                        mediaPlayer.stop();
                    }
                }
            } catch (Exception ignored) {
            }
            playState.setState(8);
        }
    }

    public final void pausePlayer() {
        // A pause during preparation is recorded in startWhenPrepared, and onPrepared runs
        // pausePlayer after starting playback.
        if (isInState(1)) {
            playState.startWhenPrepared = true;
            return;
        }
        try {
            boolean playing = false;
            if (null != player) {
                IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
                if (null != mediaPlayer) {
                    playing = mediaPlayer.isPlaying();
                }
            }
            // Pauses only when the player reports that it is playing, so a second call does
            // nothing. The position is saved before pausing and the frame is captured after, so
            // the item keeps both for a later restore.
            if (playing) {
                playState.setState(5);
                currentItem.currentPos = getPlayerPosition();
                if (null != player) {
                    IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
                    if (null != mediaPlayer) {
                        mediaPlayer.pause();
                    }
                    captureFrame();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

   
 
    /**
     * Binds first, which may swap the item and stop the old one, then chooses by state: idle,
     * error, stopped and seeked-to-end (0, 9, 8, 7) rebuild the player from the saved position;
     * paused or completed (5, 6) resume the existing player; playing (2) pauses only when
     * changeState is true; preparing and buffering are left alone.
     */
    public void resumeOn(BaseVideoControlView controlView, boolean changeState) {
        bindControlView(controlView);

        if (isInState(0, 9, 8, 7)) {
            startPlayer();
            return;
        }

        if (isInState(6, 5)) {
            startPlayback();
        } else if (changeState && isInState(2)) {
            pausePlayer();
        }
    }

    /**
     * Stops only when this exact view is the latest controller in history and the player is not
     * idle, stopped or in error; returns whether it stopped.
     */
    public boolean stopIfCurrent(BaseVideoControlView controlView) {
        if (isActiveControl(controlView)) {
            stopPlayback();
            return true;
        }
        return false;
    }

    /**
     * In every state other than playing (2) and paused (5), for example while preparing or
     * buffering, nothing happens beyond the bind and false is returned.
     */
    public boolean togglePlayPause(BaseVideoControlView controlView) {
        bindControlView(controlView);
        if (isInState(2)) {
            pausePlayer();
            return true;
        } else if (isInState(5)) {
            startPlayback();
            return true;
        }
        return false;
    }

    public final void seekInternal(int position) {
        if (null == player) return;
        // True only after onPrepared. Otherwise the player is rebuilt through startPlayer, and the
        // requested position then replaces the saved one in pendingSeekPosition.
        if (playState.buffering) {
            IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
            if (null != mediaPlayer) {
                mediaPlayer.seekTo(position);
            }
        } else {
            startPlayer();
            playState.pendingSeekPosition = position;
        }
    }

  
    /**
     * A target equal to the duration counts as reaching the end: for a duration of 60000 and a
     * position of 60000 the player stops, state becomes 7 and the saved position resets to 0, so a
     * later resumeOn restarts from the beginning. With no player both values are 0, so a seek to 0
     * takes this path as well.
     */
    public void seekToPosition(BaseVideoControlView view, int position) {
        bindControlView(view);
        if (position == getDuration()) {
            stopMediaPlayer();
            playState.setState(7);
            if (null != currentItem) {
                currentItem.currentPos = 0;
            }
            audioFocus.abandonFocus();
            clearKeepScreenOn();
            networkMonitor.unregister();
            return;
        }
        seekInternal(position);
    }

    public void attachAndResume(BaseVideoControlView controlView) {
        bindControlView(controlView);
        resumeOn(controlView, false);
    }

    /**
     * Copies the saved position into pendingSeekPosition, then queues MEDIA_INIT with the item's
     * URL. The player is built and prepared later on the handler, and onPrepared seeks to that
     * position when it is above 0; with no current item nothing happens.
     */
    public final void startPlayer() {
        if (null != currentItem) {
            requestAudioFocus();
            keepScreenOn();
            playState.pendingSeekPosition = currentItem.currentPos;
            Message message = handler.obtainMessage(PlayerHandler.MEDIA_INIT);
            message.obj = currentItem.videoModel.videoUrl;
            handler.sendMessage(message);
        }
    }

    /**
     * The live player's mute follows the flag, and initMediaPlayer applies the same flag to later
     * players. Coming back to the foreground requests audio focus again only if playback is
     * running.
     */
    public void setBackground(boolean background) {
        inBackground = background;
        if (!background) {
            boolean playing = false;
            if (null != player) {
                IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
                if (null != mediaPlayer) {
                    playing = mediaPlayer.isPlaying();
                }
            }
            if (playing) {
                requestAudioFocus();
            }
        }
        if (null != player) {
            ((VideoPlayer) player).setMuted(inBackground);
        }
    }

    /**
     * Makes the view the weakly held listener, which also tells it the current model through
     * onVideoChanged, then hands it the model directly.
     */
    public final void attachView(BaseVideoControlView controlView) {
        if (null == controlView) return;
        dispatcher.setListener(controlView);
        if (null != currentItem) {
            controlView.setVideoModel(currentItem.videoModel);
        }
    }

    /**
     * Throws unless the view already carries a model. The model is compared with equals and the
     * view with the latest controller in history. A new model saves the old item's position,
     * resets the item and stops playback; if the view is new too, the old listener gets event 0
     * and is dropped, history is cleared and the view is pushed, attached and re-initialised,
     * otherwise only the item is swapped. The same model with a new view is just pushed, attached
     * and re-initialised; same model and same view change nothing.
     */
    public final void bindControlView(BaseVideoControlView controlView) {
        if (controlView.getVideoModel() == null) {
            throw new RuntimeException("videoControlView have to bind a VideoModel first");
        }
        boolean modelChanged = !(currentItem != null && controlView.getVideoModel().equals(currentItem.videoModel));
        boolean viewChanged = !controlView.equals(history.getLatestController());
        if (modelChanged) {
            if (null != currentItem) {
                // Read before stopPlayback moves the state to 8, since resolvePosition asks the
                // player only in states 2, 5 and 3.
                currentItem.currentPos = resolvePosition();
                currentItem.reset();
            }
            stopPlayback();
            if (viewChanged) {
                dispatcher.postEvent(0);
                dispatcher.setListener(null);
                history.clearRefs(false);
                currentItem = itemFactory.getOrCreate(controlView.getVideoModel(), true);
                pushHistory(controlView, false);
                attachView(controlView);
                resetView(controlView.getVideoPlayView());
            } else {
                currentItem = itemFactory.getOrCreate(controlView.getVideoModel(), true);
            }
        } else if (viewChanged) {
            pushHistory(controlView, false);
            attachView(controlView);
            resetView(controlView.getVideoPlayView());
        }
    }

    /**
     * Drops the newest history entry and makes the entry below it the rendering view again.
     * Returns false when history was empty or no view remains; a back press first captures a frame
     * of the view that is leaving.
     */
    public boolean goBack(boolean backPress) {
        if (backPress) {
            captureFrame();
        }
        if (null == (!history.refs.isEmpty() ? history.refs.removeLast() : null)) {
            return false;
        }

        if (null == history.getLatestView()) {
            return false;
        }
        resetView(history.getLatestView());
        attachView(history.getLatestController());
        return true;
    }

    /**
     * The new reference is compared with the last entry through PlayerViewRef's equals; on a match
     * only the pinned flag is updated, so an equal entry is not stacked twice in a row.
     */
    public void pushHistory(BaseVideoControlView controlView, boolean isAD) {
        PlayerViewRef ref = new PlayerViewRef(controlView.getVideoPlayView(), controlView);
        if (!history.refs.isEmpty() && history.refs.getLast().equals(ref)) {
            history.refs.getLast().pinned = isAD;
        } else {
            ref.pinned = isAD;
            history.refs.addLast(ref);
        }
    }

    public final void resetView(VideoPlayView videoPlayView) {
        if (null == videoPlayView) return;
        videoPlayView.initPlayer();
    }

    /**
     * Only the item that is already current can go full screen; a different model, or no current
     * item, is ignored.
     */
    public void enterFullScreen(VideoModel model) {
        if (null != currentItem && currentItem.videoModel.equals(model)) {
            fullScreenHelper.enterFullScreen();
        }
    }

    /**
     * Consumes the back press only while full screen is on, and then leaves full screen.
     */
    public boolean onBackPressed() {
        if (fullScreenHelper.fullScreenFlag.getValue()) {
            fullScreenHelper.exitFullScreen();
            return true;
        }
        return false;
    }

    /**
     * Native position in milliseconds narrowed to int; 0 with no player or no inner
     * IjkMediaPlayer.
     */
    public final int getPlayerPosition() {
        if (null != player) {
            IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
            return (int) (mediaPlayer != null ? mediaPlayer.getCurrentPosition() : 0L);
        }
        return 0;
    }

    // Falls back to the saved position while the player reports none.
    public final int resolvePosition() {
        // The player is asked only while playing, buffering or paused. For example, in stopped
        // state 8 with a saved position of 42000 the result is 42000. A failing read returns 0
        // without that fallback.
        boolean active = isInState(2, 5, 3);
        int position = 0;
        if (active) {
            try {
                position = getPlayerPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        if (position == 0 && null != currentItem && currentItem.currentPos > 0) {
            return currentItem.currentPos;
        }
        return position;
    }

    /**
     * Duration in milliseconds narrowed to int; 0 before a player exists, and seekToPosition
     * compares against this value.
     */
    public int getDuration() {
        if (null != player) {
            IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
            return (int) (mediaPlayer != null ? mediaPlayer.getDuration() : 0L);
        }
        return 0;
    }

    public VideoDataHolder createVideoItem(VideoModel model) {
        return itemFactory.getOrCreate(model, true);
    }

    /**
     * The rotation last reported through onInfo, used by the full-screen orientation choice.
     */
    public int getRotation() {
        if (null != playState) {
            return playState.rotation;
        }
        return 0;
    }

    /**
     * True when the current state equals any listed code; an empty list gives false.
     */
    public boolean isInState(int... states) {
        for (int state : states) {
            if (playState.state == state) {
                return true;
            }
        }
        return false;
    }

    /**
     * The view is compared by identity here, unlike bindControlView, which uses equals.
     */
    public boolean isActiveControl(BaseVideoControlView controlView) {
        return !isInState(0, 8, 9) && controlView != null && controlView == history.getLatestController();
    }

    /** Stops and frees the player and forgets the views, the item and (with clearAll) pinned views too. */
    public void destroy(boolean clearAll) {
        stopPlayback();
        audioFocus.abandonFocus();
        clearKeepScreenOn();
        sendReleaseMessage();
        dispatcher.setListener(null);
        history.clearRefs(clearAll);
        currentItem = null;
        // Set directly rather than through setState, so no event is posted; setState would ignore
        // the change anyway because currentItem is already null.
        playState.state = 0;
    }

    public void release() {
        destroy(true);
    }

    /**
     * Always rebuilds the player, even when one is prepared. The position is set after startPlayer
     * so it replaces the saved position that startPlayer copied, and the seek happens once the new
     * player is prepared.
     */
    public void seekTo(int position) {
        startPlayer();
        playState.pendingSeekPosition = position;
    }

   
    /**
     * Message codes: 0 builds and prepares a player for the URL in obj, 2 releases the native
     * player, 3 drops the surface when obj is set, and 4 posts a progress event and reschedules
     * itself.
     */
    public class PlayerHandler extends Handler {

        public static final int MEDIA_INIT = 0;
        public static final int MEDIA_RELEASE = 2;
        public static final int UPDATE_PROGRESS = 4;
        public static final int SET_NULL_SURFACE = 3;

        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MEDIA_INIT:
                    // A missing URL becomes an empty string, and the data source is set with that.
                    String url = (msg.obj != null) ? (String) msg.obj : "";
                    initMediaPlayer(url);
                    break;
                case MEDIA_RELEASE:
                    // Unmutes before release; the player field itself is left in place.
                    if (null != player) {
                        ((VideoPlayer) player).setMuted(false);
                        if (null != ((VideoPlayer) player).mediaPlayer) {
                            ((VideoPlayer) player).mediaPlayer.release();
                        }
                    }
                    break;
                case SET_NULL_SURFACE:
                    if (msg.obj != null) {
                        if (null != player && null != ((VideoPlayer) player).surface) {
                            ((VideoPlayer) player).surface = null;
                        }
                    }
                    break;

                case UPDATE_PROGRESS:
                    dispatcher.postEvent(7);
                    sendEmptyMessageDelayed(UPDATE_PROGRESS, 1000L);
                    break;
            }
        }

        /**
         * The previous native player is released before a new VideoPlayer is built. Any failure
         * during setup moves to state 9 and leaves the flags below untouched.
         */
        private void initMediaPlayer(String videoUrl) {
            try {
                if (null != player) {
                    if (null != ((VideoPlayer) player).mediaPlayer) {
                        ((VideoPlayer) player).mediaPlayer.release();
                    }
                }

                player = new VideoPlayer();
                ((VideoPlayer) player).setDataSource(videoUrl);
                ((VideoPlayer) player).setMuted(inBackground);
                // One listener object receives every callback, so all state changes from the
                // player flow through MediaPlayerListener.
                IjkMediaPlayer mediaPlayer = ((VideoPlayer) player).mediaPlayer;
                mediaPlayer.setOnCompletionListener(playState);
                mediaPlayer.setOnBufferingUpdateListener(playState);
                mediaPlayer.setOnPreparedListener(playState);
                mediaPlayer.setOnSeekCompleteListener(playState);
                mediaPlayer.setOnErrorListener(playState);
                mediaPlayer.setOnInfoListener(playState);
                mediaPlayer.setOnVideoSizeChangedListener(playState);
                mediaPlayer.setScreenOnWhilePlaying(true);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                playState.setState(9);
                return;
            }
            // These run only when setup succeeds, and they drop requests deferred before this init.
            playState.bufferState = -1;
            playState.startWhenPrepared = false;
            playState.pauseWhenPrepared = false;
            playState.isPrepared = false;
            // Entering state 1 also zeroes the saved position and starts progress ticks;
            // startPlayer copied the position into pendingSeekPosition beforehand, so the restore
            // point is kept.
            playState.setState(1);
        }
    }

    

  
    /**
     * Receives all native player callbacks and holds the state machine, together with the flags
     * that carry deferred requests across preparation.
     */
    public class MediaPlayerListener implements IMediaPlayer.OnPreparedListener, IMediaPlayer.OnCompletionListener,
            IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnSeekCompleteListener,
            IMediaPlayer.OnErrorListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnInfoListener {


        /**
         * Set by pausePlayer during preparation; onPrepared then calls pausePlayer.
         */
        public boolean startWhenPrepared = false;

     
        /**
         * Set by stopPlayback during preparation; onPrepared then calls stopPlayback.
         */
        public boolean pauseWhenPrepared = false;

 
        /**
         * Milliseconds to seek to once prepared; only values above 0 trigger a seek, and the value
         * is set to 0 after use.
         */
        public int pendingSeekPosition = -1;

  
        /**
         * State saved at buffering start so buffering end can return to it; -1 means no buffering
         * episode is open.
         */
        public int bufferState = -1;

 
        /**
         * Set at the end of onPrepared; buffering info that arrives before it does not change the
         * state.
         */
        public boolean isPrepared = false;


        /**
         * Set in onPrepared and cleared on idle, error, completion, stop and end seek;
         * seekInternal seeks the live player only while it is true.
         */
        public boolean buffering = false;


        public int videoWidth = 0;


        public int videoHeight = 0;


        /**
         * Degrees taken from the rotation info event and passed to the latest view.
         */
        public int rotation = 0;

        // 0 idle, 1 preparing, 2 playing, 3 buffering, 5 paused, 6 completed,
        // 7 seeked to the end, 8 stopped, 9 error
        public int state = 0;


        /**
         * Ignores repeats and any change while no item is bound. Each handled state posts an event
         * code for the listener and starts or stops progress ticks: states 1, 2 and 3 tick, and 0,
         * 5, 6, 7, 8 and 9 stop them. For example, setState(5) stops ticks and posts 4, which
         * dispatch turns into onPause.
         */
        public void setState(int newState) {
            if (currentItem == null || state == newState) {
                return;
            }
            state = newState;
            if (isInState(0, 9, 6, 8, 7)) {
                buffering = false;
            }
            switch (state) {
                case 0:
                case 8:
                    stopProgressUpdates(VideoPlayerController.this);
                    dispatcher.postEvent(0);
                    break;
                case 1:
                    if (null != currentItem) {
                        currentItem.currentPos = 0;
                    }
                    startProgressUpdates(VideoPlayerController.this);
                    dispatcher.postEvent(1);
                    break;
                case 2:
                    startProgressUpdates(VideoPlayerController.this);
                    dispatcher.postEvent(2);
                    break;
                case 3:
                    startProgressUpdates(VideoPlayerController.this);
                    dispatcher.postEvent(3);
                    break;
                case 5:
                    stopProgressUpdates(VideoPlayerController.this);
                    dispatcher.postEvent(4);
                    break;
                case 6:
                case 7:
                    stopProgressUpdates(VideoPlayerController.this);
                    dispatcher.postEvent(5);
                    break;
                case 9:
                    stopProgressUpdates(VideoPlayerController.this);
                    dispatcher.postEvent(6);
                    break;

            }
        }


        /**
         * Stores the size reported by the player, and asks the latest render view to lay out again
         * once both sides are non-zero.
         */
        @Override
        public void onVideoSizeChanged(IMediaPlayer mp, int width, int height,
                                       int sar_num, int sar_den) {
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (null != history.getLatestView() && videoHeight != 0 && videoWidth != 0) {
                if (null != history.getLatestView().playerHolder
                        && null != history.getLatestView().playerHolder.renderHost) {
                    history.getLatestView().playerHolder.renderHost.getRenderView().requestLayout();
                }
            }
        }

        @Override
        public void onSeekComplete(IMediaPlayer mp) {
            dispatcher.postEvent(7);
        }

        /**
         * Resets the saved position so the next start plays from 0, and releases focus, the
         * screen-on flag and the network receiver as a stop does; the native player itself is
         * kept.
         */
        @Override
        public void onCompletion(IMediaPlayer mp) {
            setState(6);
            if (null != currentItem) {
                currentItem.currentPos = 0;
            }
            
            audioFocus.abandonFocus();
            clearKeepScreenOn();
            networkMonitor.unregister();
        }

        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {

            // After a network change, restart the stream at the last position.
            if (networkMonitor.networkChanged) {
                networkMonitor.networkChanged = false;
                // The position is read before release. The release and the delayed seekTo, which
                // rebuilds the player and seeks once it is prepared, run on the handler in that
                // order, at least 500 ms apart.
                final int position = resolvePosition();
                sendReleaseMessage();
                handler.postDelayed(() -> seekTo(position), 500L);
                // The listener is told of an error, but the state is not moved to 9.
                dispatcher.postEvent(6);
                return true;
            } else if (what == 38 || what == -38) {
                return true;
            }
            // Other errors free the native player and enter state 9, from which resumeOn rebuilds.
            sendReleaseMessage();
            setState(9);
            return true;
        }


        @Override
        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
            // Buffering start remembers the state and, once prepared and if that state is above 1,
            // moves to 3; buffering end restores it, turning a remembered 3 into 2. Trace: playing
            // (2) saves 2 and becomes 3, then end sets 2 and clears to -1; paused (5) becomes 3
            // and then returns to 5.
            if (what == IjkMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                bufferState = state;
                if (isPrepared && bufferState != 1
                        && bufferState > 0) {
                    setState(3);
                }
            } else if (what == IjkMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (bufferState != -1) {
                    if (3 == bufferState) {
                        bufferState = 2;
                    }
                    if (isPrepared && state != 1
                            && state > 0) {
                        setState(bufferState);
                    }
                    bufferState = -1;
                }
            } else if (what == IjkMediaPlayer.MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
                rotation = extra;
                if (null != history.getLatestView()) {
                    history.getLatestView().setRotation(rotation);
                }
            }
            
            // Every info event is reported as handled.
            return true;
        }

        /**
         * Percent of the stream buffered, passed to listeners with each progress event.
         */
        @Override
        public void onBufferingUpdate(IMediaPlayer mp, int percent) {
            if (currentItem != null) {
                currentItem.bufferPos = percent;
            }
        }

        /**
         * A callback that arrives in any state other than preparing does nothing. Otherwise it
         * starts playback, seeks to the pending position, re-initialises the latest view,
         * registers the connectivity receiver, marks the player prepared and then replays a
         * deferred stop or pause.
         */
        @Override
        public void onPrepared(IMediaPlayer mp) {
            if (!isInState(1)) return;
          
            buffering = true;
            if (!buffering) {
                startPlayer();
            }
            try {
                startPlayback();
                // seekInternal seeks the live player directly because buffering was just set; a
                // pending value of 0 or -1 is skipped.
                if (pendingSeekPosition > 0) {
                    seekInternal(pendingSeekPosition);
                    pendingSeekPosition = 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (null != history.getLatestView()) {
                history.getLatestView().initPlayer();
            }
            NetworkMonitor monitor = networkMonitor;
            // unregister drops the watcher, so a new one is built after a stop, and its type
            // becomes the baseline for later change detection.
            if (monitor.watcher == null) {
                monitor.networkType = (monitor.watcher = new app.main.base.core.module.video.support.NetworkMonitor(MyApplication.context,
                        type -> monitor.onNetworkChanged(type))).getNetworkType();
            }
            app.main.base.core.module.video.support.NetworkMonitor watcher = monitor.watcher;
            if (watcher != null) {
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                watcher.context.registerReceiver(watcher.receiver, filter);
                // Marking the receiver registered lets unregister remove it only once.
                watcher.receiver.registered = true;
            }
            isPrepared = true;
            // startPlayback has already moved the state to 2, so these calls act at once instead
            // of deferring again.
            if (pauseWhenPrepared) {
                stopPlayback();
                pauseWhenPrepared = false;
            }
            if (startWhenPrepared) {
                pausePlayer();
                startWhenPrepared = false;
            }
        }
    }

 
    /**
     * Builds a full-screen copy of the player UI over the top activity's content view and removes
     * it again; fullScreenFlag tells whether it is shown.
     */
    public class FullScreenHelper {


        /**
         * Read with getValue and unboxed, so it must always hold a non-null value.
         */
        public MutableLiveData<Boolean> fullScreenFlag = new MutableLiveData<>(false);


        /**
         * System UI flags saved on entry and restored on exit.
         */
        public int savedUiVisibility;

      
        /**
         * Requires a current item. Builds a FullVideoControlView and a new VideoPlayView with id
         * video_full over a black frame, binds the same model so the new view is pushed onto
         * history, then removes the inline view's children. The inline view is read before binding
         * because binding changes the latest entry.
         */
        public void enterFullScreen() {
            if (fullScreenFlag.getValue()) {
                return;
            }
            Activity activity = ActivityStack.getInstance().getTopActivity();
            if (null == activity) return;

            setupUISettings(activity);
            ViewGroup parentView = (ViewGroup) AppUtils2.findActivity(activity).findViewById(android.R.id.content);
            // A leftover full-screen frame is removed first so that only one exists.
            removeFullScreenView(parentView);
            // Captures the inline view's frame into the item's thumbnail before the views change.
            captureFrame();
            BaseVideoControlView playerView = new FullVideoControlView(activity);
            VideoPlayView videoPlayView = new VideoPlayView(activity, null);
            videoPlayView.setId(R.id.video_full);
            playerView.setVideoModel(currentItem.videoModel);
            playerView.playView = videoPlayView;
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setBackgroundColor(Color.BLACK);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;
            frameLayout.addView(videoPlayView, lp);
            frameLayout.addView(playerView, lp);
            parentView.addView(frameLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            int videoHeight = player != null && ((VideoPlayer) player).mediaPlayer != null ? ((VideoPlayer) player).mediaPlayer.getVideoHeight() : 0;
            int videoWidth = player != null && ((VideoPlayer) player).mediaPlayer != null ? ((VideoPlayer) player).mediaPlayer.getVideoWidth() : 0;
            // Orientation trace: 1920x1080 at rotation 0 compares height > width, which is false,
            // so landscape; at rotation 90 or 270 it compares width > height, which is true, so
            // portrait. An unknown size of 0 gives landscape.
            boolean portrait = videoHeight > 0 && videoWidth > 0
                    && ((getRotation() != 90 && getRotation() != 270) ? videoHeight > videoWidth : videoWidth > videoHeight);
            activity.setRequestedOrientation(portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            VideoPlayView latestView = history.getLatestView();
            bindControlView(playerView);
            fullScreenFlag.setValue(true);
            if (null != latestView) {
                if (latestView.getChildCount() > 0) {
                    latestView.removeAllViews();
                }
            }
        }

       
        /**
         * Captures the full-screen frame, forces portrait, removes the frame, pops history so the
         * inline view and its controller are active again, restores the window UI and clears the
         * flag. Returns false when not in full screen or when no activity is on top.
         */
        public boolean exitFullScreen() {
            if (fullScreenFlag.getValue()) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (null == activity) return false;

                captureFrame();

                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                ViewGroup parentView = (ViewGroup) AppUtils2.findActivity(activity).findViewById(android.R.id.content);
                removeFullScreenView(parentView);
                goBack(false);
                restoreSceneSettings(activity);

                fullScreenFlag.setValue(false);
                return true;
            }
            return false;
        }

      
        /**
         * Puts back the system UI flags saved by setupUISettings, shows the support action bar
         * without animation and clears the fullscreen window flag.
         */
        private void restoreSceneSettings(Activity activity) {
            activity.getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
           
            AppCompatActivity appCompatActivity = AppUtils2.findAppCompatActivity(activity);
            if (null != appCompatActivity) {
                androidx.appcompat.app.ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.show();
                }
            }
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }

        /**
         * The frame that holds the video_full view is its parent, so removing that parent drops
         * both the play view and the control view.
         */
        public final void removeFullScreenView(ViewGroup parentView) {
            View fullVideo = parentView.findViewById(R.id.video_full);
            if (null != fullVideo) {
                if (null != fullVideo.getParent()) {
                    parentView.removeView((ViewGroup) fullVideo.getParent());
                }
            }
        }

        /**
         * Saves the current system UI flags before changing them, hides the action bar and sets
         * the fullscreen window flag. Both branches hide navigation in immersive mode; from
         * Android Q the layout flag is LAYOUT_FULLSCREEN, below it LAYOUT_HIDE_NAVIGATION.
         */
        private void setupUISettings(Activity activity) {
            savedUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            AppCompatActivity appCompatActivity = AppUtils2.findAppCompatActivity(activity);
            if (null != appCompatActivity) {
                androidx.appcompat.app.ActionBar actionBar = appCompatActivity.getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setShowHideAnimationEnabled(false);
                    actionBar.hide();
                }
            }
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            } else {
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
    }

    /**
     * Turns event codes into PlayerCallback calls on the main thread; the listener is held weakly,
     * so the controller does not keep a dropped view alive.
     */
    public class EventDispatcher {
        public WeakReference<PlayerCallback> listenerRef;

        /**
         * Codes 0 to 6 call one callback each. Code 7 reads the position and duration, reports
         * them with the buffer percent and stores the position as the item's saved position, so
         * progress ticks keep it current. Other codes do nothing.
         */
        public void dispatch(int event, PlayerCallback callback) {
            switch (event) {
                case 0:
                    callback.onCompletion();
                    break;
                case 1:
                    callback.onStop();
                    break;
                case 2:
                    callback.onPrepared();
                    break;
                case 3:
                    callback.onStart();
                    break;
                case 4:
                    callback.onPause();
                    break;
                case 5:
                    callback.onResume();
                    break;
                case 6:
                    callback.onError();
                    break;
                case 7: {
                    int position = positionOf(VideoPlayerController.this);
                    int duration = getDuration();
                    callback.onProgress(position, duration, currentItem == null ? 0 : currentItem.bufferPos);
                    if (null != currentItem) {
                        currentItem.currentPos = position;
                    }
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * The callback is resolved now and captured by the posted task, so it is still called if
         * the weak reference clears before the task runs; with no live listener the event is
         * dropped.
         */
        public void postEvent(int event) {
            if (listenerRef != null && listenerRef.get() != null) {
                PlayerCallback callback = listenerRef.get();
                mainHandler.post(() -> dispatch(event, callback));
            }
        }

        /**
         * Passing null detaches. A new listener is told the current model at once, on the calling
         * thread, and the item's retryCount receives the current state code.
         */
        public void setListener(PlayerCallback callback) {
            if (callback == null) {
                listenerRef = null;
                return;
            }
            listenerRef = new WeakReference<>(callback);
            if (null != currentItem) {
                currentItem.retryCount = playState.state;
                callback.onVideoChanged(currentItem.videoModel);
            }
        }
    }

    /**
     * Tracks the connection type and raises a flag on a change, which onError uses to restart the
     * stream.
     */
    public class NetworkMonitor {
        public String networkType = "NORMAL";
        public boolean networkChanged = false;
        public app.main.base.core.module.video.support.NetworkMonitor watcher;

        /**
         * Builds a watcher and reads the starting type; its callback sets networkChanged when the
         * reported type differs from the stored one. The receiver is registered later, in
         * onPrepared.
         */
        public NetworkMonitor() {
            networkType = (watcher = new app.main.base.core.module.video.support.NetworkMonitor(MyApplication.context, type -> {
                if (!networkType.equals(type)) {
                    networkChanged = true;
                }
                networkType = type;
            })).getNetworkType();
        }

        /**
         * A type that differs from the stored one sets the flag and the same type again does not;
         * only onError clears the flag.
         */
        public void onNetworkChanged(String type) {
            if (!networkType.equals(type)) {
                networkChanged = true;
            }
            networkType = type;
        }

        /**
         * Unregisters only when the receiver is marked registered, and leaves watcher null so that
         * onPrepared builds a new one.
         */
        public void unregister() {
            app.main.base.core.module.video.support.NetworkMonitor current = watcher;
            if (current != null) {
                ConnectivityReceiver receiver = current.receiver;
                if (receiver.registered) {
                    current.context.unregisterReceiver(receiver);
                    current.receiver.registered = false;
                }
                watcher = null;
            }
        }
    }

    
	/**
	 * Requests transient focus on the music stream with the shared listener; skipped in the
	 * background, where the player is muted.
	 */
	public final void requestAudioFocus() {
		if (!inBackground)
			audioFocus.audioManager.requestAudioFocus(audioFocus.focusListener,
					AudioManager.STREAM_MUSIC,
					AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
	}
	
	/**
	 * Owns the system AudioManager and the single listener used for every request and abandon, so
	 * abandonFocus matches the request.
	 */
	public class AudioFocusHelper {
		public AudioManager audioManager = (AudioManager) MyApplication.context.getSystemService("audio");

		public AudioManager.OnAudioFocusChangeListener focusListener = new AudioManager.OnAudioFocusChangeListener() {
			@Override
			public void onAudioFocusChange(int focusChange) {
				// Only a transient loss pauses playback; permanent loss, ducking and gain change
				// nothing.
				switch (focusChange) {
				case AudioManager.AUDIOFOCUS_GAIN:
					break;
				case AudioManager.AUDIOFOCUS_LOSS:
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
					try {
						pausePlayer();
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
					break;
				}
			}
		};

	
		public void abandonFocus() {
			audioManager.abandonAudioFocus(focusListener);
		}

	}
	
	/**
	 * Copies the latest view's current frame into the item's thumbnail as an RGB_565 bitmap sized
	 * to the render view. With no render host the thumbnail becomes null; a zero size or a render
	 * host that is not a VideoTextureView throws inside the try and also leaves null. With no
	 * latest view nothing changes.
	 */
	public final void captureFrame() {
		final VideoPlayView videoPlayView = history.getLatestView();
		if (null != videoPlayView) {
			try {
				Bitmap bitmap;
				if (null != videoPlayView.playerHolder && null != videoPlayView.playerHolder.renderHost) {
					bitmap = ((VideoTextureView) videoPlayView.playerHolder.renderHost).getBitmap(Bitmap.createBitmap(
							((VideoTextureView) videoPlayView.playerHolder.renderHost).getSizeW(),
							((VideoTextureView) videoPlayView.playerHolder.renderHost).getSizeH(),
							Bitmap.Config.RGB_565));
				} else {
					bitmap = null;
				}
				if (null != currentItem) {
					currentItem.thumbnail = bitmap;
				}
			} catch (Exception e) {
				e.printStackTrace();
				if (null != currentItem) {
					currentItem.thumbnail = null;
				}
			}
		}
	}

	/**
	 * Sets the flag on the top activity's window only; with no activity on top it does nothing.
	 */
	public final void keepScreenOn() {
		if (ActivityStack.getInstance().getTopActivity() != null) {
			ActivityStack.getInstance().getTopActivity().getWindow()
					.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public final void clearKeepScreenOn() {
		if (ActivityStack.getInstance().getTopActivity() != null) {
			ActivityStack.getInstance().getTopActivity().getWindow()
					.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}
}
