package app.ringer;

import androidx.activity.ComponentActivity;

import app.player.core.VideoPlayerController;

import java.lang.ref.WeakReference;

public final class RingerController {
    public final WeakReference<ComponentActivity> activityRef;
    public boolean muted;
    public int ringerMode;

    public RingerController(ComponentActivity componentActivity) {
        this.activityRef = new WeakReference<>(componentActivity);
    }

    /**
     * Muted gives false. Otherwise ringer mode 0 (silent) and 1 (vibrate) give true, 2 (normal)
     * gives false, and any other value leaves the player unchanged.
     */
    public static final void applyRingerMode(RingerController ringerController) {
        if (ringerController.muted) {
            VideoPlayerController.getInstance().setBackground(false);
            return;
        }
        int i = ringerController.ringerMode;
        if (i == 0) {
            VideoPlayerController.getInstance().setBackground(true);
        } else if (i != 1) {
            if (i == 2) {
                VideoPlayerController.getInstance().setBackground(false);
            }
        } else {
            VideoPlayerController.getInstance().setBackground(true);
        }
    }
}
