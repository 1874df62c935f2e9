/*
 * Seek bar listener for LocalVideoControlView that maps the bar's percentage onto the controller's
 * duration when a drag ends and seeks there. During the drag it keeps the controls up with no
 * auto-hide and raises the view's isSeeking flag.
 */
package d.b.a.a.a.h.e.controlview;

import android.widget.SeekBar;

import com.brimemex.future.marble.moudle.video.view.controlview.LocalVideoControlView;

import app.player.core.VideoPlayerController;

public class LocalSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final LocalVideoControlView control;

    public LocalSeekListener(LocalVideoControlView control) {
        this.control = control;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        control.showControls(false);
        control.isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            int progress = seekBar.getProgress();
            int duration = VideoPlayerController.getInstance().getDuration();
            // Example: progress 25 with a duration of 60000 gives position 15000.
            int position = progress * duration / 100;
            VideoPlayerController.getInstance().seekToPosition(control, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if the seek threw, so isSeeking never stays set and the 2500 ms auto-hide
        // restarts.
        control.isSeeking = false;
        control.showControls(true);
    }
}
