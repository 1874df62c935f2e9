/*
 * Full-screen control overlay that inflates its own layout, wires its buttons and gestures to the
 * shared VideoPlayerController, and shows one set of overlay views per playback state. The base
 * class calls the state callbacks from applyModel. Each callback returns early while detached;
 * otherwise it sets the visibility of the cover, loading spinner, big play, replay and error
 * views, and most of them also swap the small play icon. Progress reaches updateProgress through
 * the base dispatch, which writes both time labels and moves the seek bar unless a drag is in
 * progress.
 */
package d.b.a.a.a.h.e.controlview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.image.ImageCache;
import app.image.ImageRequest;
import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import app.util.ResourceUtils;
import app.util4.AppUtils2;

public class FullVideoControlView extends BaseVideoControlView
        implements View.OnClickListener, View.OnTouchListener {
    public ImageView coverImage;
    public ImageView smallPlayButton;
    public ImageView fullScreenButton;
    public ImageView bigPlayButton;
    public ImageView replayButton;
    public TextView durationText;
    public TextView currentTimeText;
    public TextView errorText;

    public ProgressBar loadingBar;
    public SeekBar seekBar;
    public ViewGroup bottomContainer;
    public ImageView backButton;

    /**
     * Set by FullSeekListener for the length of a drag.
     */
    public boolean seeking = false;
    public GestureDetector gestureDetector = new GestureDetector(getContext().getApplicationContext(),
            new GestureDetector.SimpleOnGestureListener() {
                // A double tap toggles playback and restarts the control auto-hide timer.
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    VideoPlayerController.getInstance().togglePlayPause(FullVideoControlView.this);
                    showControls(true);
                    return false;
                }

                // Returning true on down lets the detector receive the rest of the gesture through
                // onTouch.
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                // Fires only once a second tap has been ruled out, so a double tap does not also
                // toggle the controls.
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    toggleControls();
                    return true;
                }
            });

    public FullVideoControlView(Context context) {
        super(context);
        FrameLayout.inflate(context, R.layout.layout_videocontrol_full, this);
        coverImage = (ImageView) findViewById(R.id.img_cover);
        smallPlayButton = (ImageView) findViewById(R.id.img_play_small);
        fullScreenButton = (ImageView) findViewById(R.id.img_fullScreen);
        bigPlayButton = (ImageView) findViewById(R.id.img_play_big);
        currentTimeText = (TextView) findViewById(R.id.tv_playTime);
        durationText = (TextView) findViewById(R.id.tv_duration);
        seekBar = (SeekBar) findViewById(R.id.progress);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        replayButton = (ImageView) findViewById(R.id.img_replay);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottomContainer);
        errorText = (TextView) findViewById(R.id.tv_error);
        // The error message string resource is parsed as HTML before it is displayed.
        Spanned spanned = Html.fromHtml(ResourceUtils.getString(R.string.videoError));
        errorText.setText(spanned);

        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);

        smallPlayButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        bigPlayButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);

        seekBar.setOnSeekBarChangeListener(new FullSeekListener(this));
        // Touches anywhere on the overlay go to the gesture detector.
        setOnTouchListener(this);
        setClickable(true);
        // videoModel still holds VideoModel.EMPTY from the base field initializer, so this applies
        // state for the empty model. The state callbacks return early because the view is not yet
        // attached.
        if (videoModel != null) {
            onVideoChanged(videoModel);
        }
    }

    @Override
    public View[] getControlLayerView() {
        // Only the bottom bar and the back button fade in and out. The base caches the first array
        // returned.
        return new View[]{bottomContainer, backButton};
    }

    @Override
    public void updateProgress(int position, int duration, int progress, int bufferProgress) {
        if (!attached) {
            return;
        }
        currentTimeText.setText(AppUtils2.formatDuration(position));
        durationText.setText(AppUtils2.formatDuration(duration));
        // The bar is left alone during a drag, so player updates do not move the thumb under the
        // finger.
        if (!seeking) {
            seekBar.setProgress(progress);
        }
    }

    @Override
    public void onPrepared() {
        if (!attached) {
            return;
        }
        // Prepared: every overlay is hidden, and the small button shows the pause icon.
        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);
        smallPlayButton.setImageResource(R.drawable.video_pause_small);
    }

    @Override
    public void onStart() {
        if (!attached) {
            return;
        }
        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        // Starting shows only the loading spinner.
        setViewVisible(loadingBar, true);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);
    }

    @Override
    public void onPause() {
        if (!attached) {
            return;
        }
        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        // Paused: the big play button is shown, and the small button switches to the play icon.
        setViewVisible(bigPlayButton, true);
        setViewVisible(errorText, false);
        smallPlayButton.setImageResource(R.drawable.video_play_small);
    }

    @Override
    public void onStop() {
        if (!attached) {
            return;
        }
        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        // Same overlays as onStart, but this callback also sets the pause icon.
        setViewVisible(loadingBar, true);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);
        smallPlayButton.setImageResource(R.drawable.video_pause_small);
    }

    @Override
    public void onResume() {
        if (!attached) {
            return;
        }
        // Fills the progress bar before the replay button is shown.
        showFullProgress();
        setViewVisible(coverImage, false);
        setViewVisible(bigPlayButton, false);
        setViewVisible(replayButton, true);
        setViewVisible(loadingBar, false);
        setViewVisible(errorText, false);
        smallPlayButton.setImageResource(R.drawable.video_play_small);
    }

    @Override
    public void onError() {
        if (!attached) {
            return;
        }
        setViewVisible(coverImage, false);
        setViewVisible(bigPlayButton, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        // Only the error text stays visible.
        setViewVisible(errorText, true);
        smallPlayButton.setImageResource(R.drawable.video_play_small);
    }

    @Override
    public void onCompletion() {
        if (!attached) {
            return;
        }
        // The cover is reloaded from the current model's coverUrl with no placeholder, then shown
        // with the big play button.
        ImageRequest imageRequest = ImageCache.newRequest(getContext());
        imageRequest.source.url = videoModel.coverUrl;
        imageRequest.target = coverImage;
        imageRequest.load();
        setViewVisible(coverImage, true);
        setViewVisible(bigPlayButton, true);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        setViewVisible(errorText, false);
        smallPlayButton.setImageResource(R.drawable.video_play_small);
        // Resets the time label and the bar to zero, then hides the controls at once, which clears
        // prepared.
        updatePosition(0, 0);
        hideControls(true);
    }

    @Override
    public void onVideoChanged(VideoModel videoModel) {
        // applyModel runs first, so playState belongs to the new model before the cover is
        // reloaded.
        applyModel(videoModel);
        // The old cover is cleared first, and a black placeholder is set for the new load.
        coverImage.setImageDrawable(null);
        ImageRequest imageRequest = ImageCache.newRequest(getContext());
        imageRequest.source.url = this.videoModel.coverUrl;
        imageRequest.setPlaceholder(R.drawable.background_black);
        imageRequest.target = coverImage;
        imageRequest.load();
    }

    @Override
    public void onClick(View v) {
        // The small play button calls resumeOn with true; the big play, replay and error views
        // call it with false. Full screen and back both exit full screen. Every click ends with
        // showControls(true), which restarts the auto-hide countdown.
        switch (v.getId()) {
            case R.id.img_play_small:
                VideoPlayerController.getInstance().resumeOn(this, true);
                break;
            case R.id.img_fullScreen:
            case R.id.img_back:
                VideoPlayerController.getInstance().fullScreenHelper.exitFullScreen();
                break;
            case R.id.img_play_big:
            case R.id.img_replay:
            case R.id.tv_error:
                VideoPlayerController.getInstance().resumeOn(this, false);
                break;
            default:
                break;
        }
        showControls(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result is returned; since onDown returns true, the overlay consumes each
        // touch sequence.
        return gestureDetector.onTouchEvent(event);
    }


}
