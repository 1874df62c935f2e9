/*
 * Seek bar listener for FullVideoControlView that turns the bar's percentage into a player
 * position when the user lets go. While the user drags, it keeps the controls up and sets the
 * view's seeking flag, so progress updates leave the bar alone.
 */
package d.b.a.a.a.h.e.controlview;

import android.widget.SeekBar;

import app.player.core.VideoPlayerController;

public class FullSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final FullVideoControlView control;

    public FullSeekListener(FullVideoControlView control) {
        this.control = control;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // showControls(false) cancels any pending auto-hide, so the controls stay up during the
        // drag.
        control.showControls(false);
        control.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        try {
            int progress = seekBar.getProgress();
            int duration = VideoPlayerController.getInstance().getDuration();
            // Example: progress 40 with a duration of 90000 gives position 36000.
            int position = progress * duration / 100;
            VideoPlayerController.getInstance().seekToPosition(control, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the seek threw, so the flag is always cleared and the auto-hide countdown
        // restarts.
        control.seeking = false;
        control.showControls(true);
    }
}
