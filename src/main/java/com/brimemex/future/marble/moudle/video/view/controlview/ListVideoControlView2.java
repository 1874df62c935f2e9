/*
 * Overlays a list-item video with a cover image, a big play button, a duration label and a
 * percentage bar, all driven by callbacks from the shared VideoPlayerController. The constructor
 * reads an optional drawable from XML, inflates the layout and caches its views. When the base
 * class already holds a videoModel, it also loads the cover at once. Each playback callback sets a
 * fixed combination of visible views: idle states show the cover, the big play button and the time
 * label, while playing states show the percentage bar instead. Taps on the play button or the
 * error text ask the controller to resume here, and detaching stops playback when this view is the
 * current one.
 */
package com.brimemex.future.marble.moudle.video.view.controlview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gartanex.future.marble.R;
import com.brimemex.future.marble.moudle.allFuture.dalvaren.ui.widget.BarPercentView;

import app.util.ResourceUtils;
import app.image.ImageRequest;
import app.image.ImageCache;
import app.player.core.VideoModel;
import app.player.core.VideoPlayerController;
import d.b.a.a.a.h.e.controlview.BaseVideoControlView;
import app.util4.AppUtils2;

public class ListVideoControlView2 extends BaseVideoControlView implements View.OnClickListener {

    /**
     * Percentage bar that replaces the time label while a video is loaded or playing;
     * updateProgress feeds it the play percentage.
     */
    public BarPercentView percentView;
    public ProgressBar progressBar;
    public ImageView coverImage;
    public ImageView  bigPlayButton;
    public TextView errorText;
    public TextView timeText;
    /**
     * Holds timeText; only onCompletion and onResume make it visible.
     */
    public LinearLayout timeLayout;

    /**
     * 初始化传递过来的Drawable
     */
    public Drawable coverDrawable;


    public ListVideoControlView2(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Index 0 is the first attribute declared in the styleable; the array is recycled right
        // after reading so the TypedArray goes back to the system pool.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ListVideoControlView2);
        coverDrawable = typedArray.getDrawable(0);
        typedArray.recycle();

        // Inflating into this view has to come before the lookups below, because each findViewById
        // searches the children that inflate adds.
        inflate(context, R.layout.layout_videocontrol_list_2, this);

        percentView = findViewById(R.id.percent_view);
        timeLayout = findViewById(R.id.ll_video_control_time);

        coverImage = findViewById(R.id.img_cover);
        timeText = findViewById(R.id.tv_video_control_time);
        bigPlayButton = findViewById(R.id.img_play_big);
        progressBar = findViewById(R.id.progressBar);
        errorText = findViewById(R.id.tv_error);

        // The resource string is parsed as HTML, so any markup in it shows as styled text.
        errorText.setText(Html.fromHtml(ResourceUtils.getString(R.string.videoError)));

        //更新为实时传递过来的图片
        bigPlayButton.setImageDrawable(coverDrawable);

        bigPlayButton.setOnClickListener(this);
        errorText.setOnClickListener(this);

        // Makes the whole overlay clickable, so taps outside the two buttons are consumed by this
        // view.
        setClickable(true);

        // videoModel is a base-class field; if it is already set once super() returns, the cover
        // and time label are filled now instead of waiting for the next onVideoChanged call.
        if (videoModel != null) {
            onVideoChanged(videoModel);
        }
    }

    @Override
    public View[] getControlLayerView() {
        // Returns no control-layer views, since this overlay has no bottom bar like the other
        // control views.
        return new View[0];
    }


    @Override
    public void updateProgress(int position, int duration, int progressPercent, int bufferedPercent) {
        // Progress ticks can still arrive when the view is off the window; the base-class attached
        // flag drops them.
        if (!attached) {
            return;
        }
        // Only the percentage is used; this overlay ignores the position, duration and buffered
        // values.
        percentView.setPercentage(progressPercent);
    }

    @Override
    public void onStart() {
        if (!attached) {
            return;
        }

        // 时间
        setViewVisible(timeLayout, false);
        // 进度
        setViewVisible(percentView, true);

        setViewVisible(coverImage, false);
        setViewVisible(progressBar, true);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);

    }

    @Override
    public void onStop() {

        if (!attached) {
            return;
        }
        // Uses the same layout as onStart: the percentage bar and loading spinner are visible, and
        // the cover, play button and error text are hidden.
        setViewVisible(timeLayout, false);
        setViewVisible(percentView, true);

        setViewVisible(coverImage, false);
        setViewVisible(progressBar, true);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);

    }

    @Override
    public void onCompletion() {
        if (!attached) {
            return;
        }

        // 只考虑网络图片
        ImageRequest imageRequest  = ImageCache.newRequest(getContext());
        imageRequest.options.url = videoModel.coverUrl;
        imageRequest.target = coverImage;
        imageRequest.load();

        setViewVisible(coverImage, true);
        setViewVisible(bigPlayButton, true);
        setViewVisible(progressBar, false);
        setViewVisible(errorText, false);

        updatePosition(0, 0);
        hideControls(true);

        // 时间
        setViewVisible(timeLayout, true);
        // 进度
        setViewVisible(percentView, false);

    }

    @Override
    public void onError() {
        if (!attached) {
            return;
        }

        // Hides everything else so only the tappable error text remains; tapping it resumes
        // through onClick.
        setViewVisible(timeLayout, false);
        setViewVisible(percentView, false);

        setViewVisible(coverImage, false);
        setViewVisible(bigPlayButton, false);
        setViewVisible(progressBar, false);
        setViewVisible(errorText, true);

    }

    @Override
    public void onPause() {
        if (!attached) {
            return;
        }

        // The paused state keeps the percentage bar but swaps the spinner for the big play button,
        // so the user can resume.
        setViewVisible(timeLayout, false);
        setViewVisible(percentView, true);

        setViewVisible(coverImage, false);
        setViewVisible(progressBar, false);
        setViewVisible(bigPlayButton, true);
        setViewVisible(errorText, false);

    }

    @Override
    public void onResume() {
        // 只考虑网络图片
        ImageRequest imageRequest  = ImageCache.newRequest(getContext());
        imageRequest.options.url = videoModel.coverUrl;
        imageRequest.target = coverImage;
        imageRequest.load();

        setViewVisible(coverImage, true);
        setViewVisible(bigPlayButton, true);
        setViewVisible(progressBar, false);
        setViewVisible(errorText, false);

        updatePosition(0, 0);

        // 时间
        setViewVisible(timeLayout, true);
        // 进度
        setViewVisible(percentView, false);

    }

    @Override
    public void onPrepared() {
        if (!attached) {
            return;
        }

        // Once the video is prepared, the spinner goes away and only the percentage bar stays over
        // the playing video.
        setViewVisible(timeLayout, false);
        setViewVisible(percentView, true);

        setViewVisible(coverImage, false);
        setViewVisible(progressBar, false);
        setViewVisible(bigPlayButton, false);
        setViewVisible(errorText, false);
    }


    @Override
    public void onVideoChanged(VideoModel videoModel) {

        // 时间
        timeText.setText(AppUtils2.formatDuration(videoModel.height));

        applyModel(videoModel);
        // Clearing the old image first keeps the previous video's cover from showing while the new
        // one loads; the black placeholder fills the gap.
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
        // The error text and the big play button both resume with false, the same value the other
        // control views pass for their big play button.
        switch (v.getId()) {
            case R.id.tv_error:
            case R.id.img_play_big:
                VideoPlayerController.getInstance().resumeOn(this, false);
                break;
        }

        // Runs after every click, including ids the switch does not match.
        showControls(true);
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The video item for this model is reset only when the controller reports this view as its
        // current one; otherwise detaching leaves playback alone.
        if (VideoPlayerController.getInstance().stopIfCurrent(this)) {
            VideoPlayerController.getInstance().createVideoItem(this.videoModel).reset();
        }
    }
}
