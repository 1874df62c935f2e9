/*
 * Gives a locally played video a full control overlay: cover image, small and big play buttons,
 * replay and full-screen buttons, play-time and duration labels, a seek bar, a loading spinner and
 * an error text. The constructor inflates the layout and wires every button to onClick. It hands
 * the seek bar to a LocalSeekListener built with this view and routes raw touches through a
 * GestureDetector: a single tap toggles the controls, and a double tap toggles play and pause.
 * Every player callback except onVideoChanged does nothing unless the base-class attached flag is
 * set. Clicks become resumeOn or enterFullScreen calls on the shared VideoPlayerController.
 */
package com.brimemex.future.marble.moudle.video.view.controlview;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.gartanex.future.marble.R;

import app.util.ResourceUtils;
import app.image.ImageRequest;
import app.image.ImageCache;
import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import d.b.a.a.a.h.e.controlview.LocalSeekListener;
import d.b.a.a.a.h.e.controlview.BaseVideoControlView;
import app.util4.AppUtils2;

public class LocalVideoControlView extends BaseVideoControlView implements View.OnClickListener, View.OnTouchListener {

    public ImageView  coverImage;
    public ImageView  smallPlayButton;
    public ImageView  fullScreenButton;
    public ImageView  bigPlayButton;
    public TextView   playTimeText;
    public TextView   durationText;
    public SeekBar    progressSeekBar;
    public ProgressBar loadingBar;
    public ImageView  replayButton;
    public ViewGroup  bottomContainer;
    public TextView   errorText;

    /**
     * While this is true, updateProgress leaves the seek bar where it is. Nothing else in this
     * class writes it, and it is public.
     */
    public boolean        isSeeking = false;
    /**
     * Built in the constructor on the application context; onTouch forwards every touch event to
     * it.
     */
    public GestureDetector gestureDetector;

    public LocalVideoControlView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Must run before the findViewById calls, which search the children inflated here.
        inflate(context, R.layout.layout_videocontrol_local, this);

        coverImage = (ImageView) findViewById(R.id.img_cover);
        smallPlayButton = (ImageView) findViewById(R.id.img_play_small);
        fullScreenButton = (ImageView) findViewById(R.id.img_fullScreen);
        bigPlayButton = (ImageView) findViewById(R.id.img_play_big);
        playTimeText = (TextView) findViewById(R.id.tv_playTime);
        durationText = (TextView) findViewById(R.id.tv_duration);
        progressSeekBar = (SeekBar) findViewById(R.id.progress);
        loadingBar = (ProgressBar) findViewById(R.id.progressBar);
        replayButton = (ImageView) findViewById(R.id.img_replay);
        bottomContainer = (ViewGroup) findViewById(R.id.layout_bottomContainer);
        errorText = (TextView) findViewById(R.id.tv_error);

        // Parses the error string as HTML so any markup in it renders as styled text.
        errorText.setText(Html.fromHtml(ResourceUtils.getString(R.string.videoError)));

        smallPlayButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        bigPlayButton.setOnClickListener(this);
        replayButton.setOnClickListener(this);
        errorText.setOnClickListener(this);

        // Seek bar changes are handled by a LocalSeekListener constructed with this view.
        progressSeekBar.setOnSeekBarChangeListener(new LocalSeekListener(this));
        gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true here makes the detector report the down event as handled. This
                // view then keeps receiving the rest of the gesture, so the tap callbacks below
                // can fire.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes without a second tap, so a double
                // tap does not also toggle the controls.
                toggleControls();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap toggles play and pause for this view, then shows the controls.
                VideoPlayerController.getInstance().togglePlayPause(LocalVideoControlView.this);
                showControls(true);
                return false;
            }
        });
        setOnTouchListener(this);

        // A clickable view consumes the touches that reach its own onTouchEvent.
        setClickable(true);

        // videoModel lives in the base class; if super() already set it, the cover is loaded now
        // instead of waiting for onVideoChanged.
        if (videoModel != null) {
            onVideoChanged(videoModel);
        }
    }

    @Override
    public View[] getControlLayerView() {
        // Hands only the bottom bar to the base class as the control layer. The cover and the big
        // play and replay buttons are switched by the playback callbacks instead.
        return new View[]{
                bottomContainer
        };
    }

    @Override
    public void updateProgress(int position, int duration, int progressPercent, int bufferedPercent) {
        if (!attached) {
            return;
        }

        // Both labels are refreshed on every tick, even during a drag, by passing the raw position
        // and duration values to formatDuration.
        playTimeText.setText(AppUtils2.formatDuration(position));
        durationText.setText(AppUtils2.formatDuration(duration));

        // During a drag, the thumb stays under the finger. Otherwise the bar jumps to
        // progressPercent, for example 25 at a quarter of the way through.
        if (!isSeeking) {
            progressSeekBar.setProgress(progressPercent);
        }
    }

    @Override
    public void onStart() {
        if (!attached) {
            return;
        }

        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, true);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);
    }

    @Override
    public void onStop() {
        if (!attached) {
            return;
        }

        // Same views as onStart; in addition, the small button gets the pause icon.
        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, true);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);

        // The small button shows the pause icon in the loading and running states (onStop,
        // onPrepared) and the play icon in the paused, completed, error and resumed states.
        smallPlayButton.setImageResource(R.drawable.video_pause_small);
    }


    @Override
    public void onCompletion() {
        if (!attached) {
            return;
        }

        // 只考虑网络图片
        ImageRequest imageRequest  = ImageCache.newRequest(getContext());
        imageRequest.options.url = videoModel.coverUrl;
        imageRequest.setPlaceholder(R.drawable.background_black);
        imageRequest.target = coverImage;
        imageRequest.load();

        setViewVisible(coverImage, true);
        setViewVisible(bigPlayButton, true);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        setViewVisible(errorText, false);

        smallPlayButton.setImageResource(R.drawable.video_play_small);

        updatePosition(0, 0);
        hideControls(true);
    }

    @Override
    public void onError() {
        if (!attached) {
            return;
        }

        // On error, the only element left visible is the error text; tapping it resumes through
        // onClick.
        setViewVisible(coverImage, false);
        setViewVisible(bigPlayButton, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        setViewVisible(errorText, true);

        smallPlayButton.setImageResource(R.drawable.video_play_small);
    }

    @Override
    public void onPause() {
        if (!attached) {
            return;
        }

        // Paused: the spinner is hidden and the big play button is shown so the user can resume.
        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        setViewVisible(bigPlayButton, true);
        setViewVisible(errorText, false);

        smallPlayButton.setImageResource(R.drawable.video_play_small);
    }

    @Override
    public void onResume() {
        if (!attached) {
            return;
        }
        // showFullProgress comes from the base class. After it, the cover and the replay button
        // are shown in place of the big play button.
        showFullProgress();
        setViewVisible(coverImage, true);
        setViewVisible(bigPlayButton, false);
        setViewVisible(replayButton, true);
        setViewVisible(loadingBar, false);
        setViewVisible(errorText, false);

        smallPlayButton.setImageResource(R.drawable.video_play_small);
    }

    @Override
    public void onPrepared() {
        if (!attached) {
            return;
        }

        setViewVisible(coverImage, false);
        setViewVisible(replayButton, false);
        setViewVisible(loadingBar, false);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);

        smallPlayButton.setImageResource(R.drawable.video_pause_small);
    }

    @Override
    public void onVideoChanged(VideoModel videoModel) {
        applyModel(videoModel);
        // Clearing the old cover first keeps the previous video's image from showing while the new
        // one loads.
        coverImage.setImageDrawable(null);

        // 只考虑网络图片
        ImageRequest imageRequest  = ImageCache.newRequest(getContext());
        // Reads the URL from the field after applyModel, not from the parameter.
        imageRequest.options.url = this.videoModel.coverUrl;
        imageRequest.setPlaceholder(R.drawable.background_black);
        imageRequest.target = coverImage;
        imageRequest.load();

    }

    @Override
    public void onClick(View v) {
        // The error text, replay and big play buttons resume with false; the small play button is
        // the only one that passes true.
        switch (v.getId()) {
            case R.id.tv_error:
            case R.id.img_replay:
            case R.id.img_play_big:
                VideoPlayerController.getInstance().resumeOn(this, false);
                break;
            case R.id.img_play_small:
                VideoPlayerController.getInstance().resumeOn(this, true);
                break;
            case R.id.img_fullScreen:
                // Full screen is entered with the model, not with this view.
                VideoPlayerController.getInstance().enterFullScreen(videoModel);
                break;
        }

        // Runs after every click, whether or not the switch matched the id.
        showControls(true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns what the detector reports; because onDown returns true, each touch that starts a
        // gesture counts as handled.
        return gestureDetector.onTouchEvent(event);
    }

}
