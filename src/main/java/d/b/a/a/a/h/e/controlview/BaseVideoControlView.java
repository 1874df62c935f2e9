/*
 * Abstract overlay that turns stored per-video playback state into view changes and shows or hides
 * a control layer. setVideoModel and applyModel fetch a VideoDataHolder from the controller's item
 * factory. applyModel then calls the subclass callback that matches the state code and pushes the
 * stored positions through dispatchProgress into updateProgress. The subclass supplies the control
 * views; showControls fades them in and a delayed handler message fades them out. Fades and
 * dismissals do nothing until the view is attached, and attaching replays onVideoChanged.
 */
package d.b.a.a.a.h.e.controlview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.brimemex.future.marble.moudle.video.view.playview.VideoPlayView;

import app.player.core.VideoDataHolder;
import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import app.video.listener.PlayerCallback;
import app.util3.Utils;
import app.util6.CommonUtils;

/**
 * In this class playState.prepared tracks whether the control layer is shown. It is not playback
 * readiness: showControls sets it, and the hide message or an immediate hide clears it.
 */
public abstract class BaseVideoControlView extends FrameLayout implements PlayerCallback {

    public VideoPlayView playView;
    /**
     * Filled lazily from getControlLayerView; null until the first show or hide.
     */
    public View[] controlLayerViews = null;
    public VideoModel videoModel = VideoModel.EMPTY;
    public boolean attached = false;
    /**
     * Message 0 is the only hide request. The prepared check makes a second hide a no-op, and this
     * path always uses the fade-out rather than the immediate hide.
     */
    public Handler hideHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                removeMessages(0);
                if (!playState.prepared) {
                    return;
                }
                playState.prepared = false;
                dismissControls(false);
            }
        }
    };
    /**
     * Null until setVideoModel or applyModel runs; showControls and toggleControls return early
     * while it is null.
     */
    public VideoDataHolder playState;

    public BaseVideoControlView(Context context) {
        super(context);
    }

    public BaseVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract View[] getControlLayerView();

    /**
     * The subclass array is fetched once and cached. If the subclass returns null, it is asked
     * again on the next call.
     */
    private View[] getControlLayerViewDelegate() {
        if (controlLayerViews == null) {
            controlLayerViews = getControlLayerView();
        }
        return controlLayerViews;
    }

    public abstract void updateProgress(int position, int duration, int progress,
                                        int bufferProgress);

    @Override
    public void onProgress(int position, int duration, int bufferProgress) {
        dispatchProgress(position, duration, bufferProgress);
    }

    public VideoModel getVideoModel() {
        return videoModel;
    }

    public BaseVideoControlView setVideoModel(VideoModel videoModel) {
        if (videoModel == null) {
            videoModel = VideoModel.EMPTY;
        }
        if (videoModel.live) {
        } else {
            if (!videoModel.videoUrl.startsWith("http")) {
                videoModel.videoUrl = Utils.newStringBuilder("https:").
                        append(videoModel.videoUrl).toString();
            } else {
                videoModel.videoUrl = videoModel.videoUrl.replace("http:", "https:");
            }
        }
        // The state holder is assigned before this.videoModel and onVideoChanged, so callbacks
        // triggered from onVideoChanged see the new state.
        playState = VideoPlayerController.getInstance().itemFactory.getOrCreate(videoModel,
                true);
        this.videoModel = videoModel;
        onVideoChanged(videoModel);
        return this;
    }

    /**
     * With immediate, each view is made INVISIBLE at once; otherwise each view fades to alpha 0
     * over 300 ms. Nothing happens while detached.
     */
    public void dismissControls(boolean immediate) {
        if (!attached) {
            return;
        }
        View[] views = getControlLayerViewDelegate();
        if (views == null) {
            return;
        }
        for (View view : views) {
            if (immediate) {
                setViewVisible(view, false);
            } else {
                CommonUtils.animateAlphaFromCurrent(view, 0.0f, 300);
            }
        }
    }

    public final void applyModel(VideoModel modelItem) {
        playState = VideoPlayerController.getInstance().itemFactory.getOrCreate(modelItem, true);
        // the item's playback state code selects the matching view state
        switch (playState.retryCount) {
            case 0:
            case 8:
                onCompletion();
                break;
            case 1:
                onStop();
                break;
            case 2:
                onPrepared();
                break;
            case 3:
                onStart();
                break;
            case 5:
                onPause();
                break;
            case 6:
            case 7:
                onResume();
                break;
            case 9:
                onError();
                break;
        }
        // Runs for every state code, including codes with no matching case such as 4, so the
        // progress display is refreshed either way.
        updatePosition(playState.currentPos, playState.bufferPos);
    }

    /**
     * Passes the model's height field as both position and duration, so progress is 100 and the
     * bar fills. With a height of 0 the divisor becomes 1 and progress is 0.
     */
    public void showFullProgress() {
        int duration = videoModel == null ? 0 : videoModel.height;
        dispatchProgress(duration, duration, 100);
    }

    /**
     * The duration always comes from the model's height field, not from the player.
     */
    public void updatePosition(int position, int bufferProgress) {
        int duration = videoModel == null ? 0 : videoModel.height;
        dispatchProgress(position, duration, bufferProgress);
    }

    public void dispatchProgress(int position, int duration, int bufferProgress) {
        // A zero duration falls back to the model's height field.
        duration = duration == 0 ? videoModel == null ? 0 : videoModel.height : duration;
        // The divisor is forced to at least 1. For example, position 30000 and duration 120000
        // give progress 25.
        int progress = (position * 100) / (duration == 0 ? 1 : duration);
        updateProgress(position, duration, progress, bufferProgress);
    }

    public final void setViewVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        // Uses INVISIBLE rather than GONE, so hidden views keep their layout space.
        view.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Fades in only on the change from hidden to shown; repeated calls while the controls are
     * shown just restart the timer.
     */
    public final void showControls(boolean autoHide) {
        if (playState == null) {
            return;
        }
        if (!playState.prepared) {
            fadeInControls();
            playState.prepared = true;
        }
        // Clearing any pending hide first makes each call restart the 2500 ms countdown. With
        // autoHide false, the controls stay up until they are hidden explicitly.
        hideHandler.removeMessages(0);
        if (autoHide) {
            hideHandler.sendEmptyMessageDelayed(0, 2500);
        }
    }

    public final void hideControls(boolean immediate) {
        if (immediate) {
            if (playState != null) {
                playState.prepared = false;
            }
            dismissControls(true);
        } else {
            hideHandler.removeMessages(0);
            // Routed through the handler so the fade-out also clears playState.prepared. The
            // immediate path clears it directly and hides the views at once.
            hideHandler.sendEmptyMessageDelayed(0, 0);
        }
    }

    public void fadeInControls() {
        if (!attached) {
            return;
        }
        View[] views = getControlLayerViewDelegate();
        if (views == null) {
            return;
        }
        for (View view : views) {
            CommonUtils.animateAlphaFromCurrent(view, 1.0f, 300);
        }
    }

    /**
     * Uses prepared as the shown flag: shown controls fade out through the handler, and hidden
     * ones appear with auto-hide.
     */
    public final void toggleControls() {
        if (playState == null) {
            return;
        }
        if (playState.prepared) {
            hideControls(false);
        } else {
            showControls(true);
        }
    }

    @Override
    public void onAttachedToWindow() {
        // attached is set before onVideoChanged because the subclass state callbacks and the fades
        // return early while detached. A model set before attachment is replayed here.
        attached = true;
        if (videoModel != null) {
            onVideoChanged(videoModel);
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Only the flag is cleared. A pending hide message still runs later and clears prepared,
        // but dismissControls then returns early.
        attached = false;
        super.onDetachedFromWindow();
    }

    public VideoPlayView getVideoPlayView() {
        return playView;
    }
}
