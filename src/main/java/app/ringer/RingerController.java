package app.ringer;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;

import androidx.activity.ComponentActivity;

import com.brimemex.future.marble.moudle.video.volume.ProfilesReceiverListener;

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
     * Follows the ringer mode while the activity lives: reads the current mode, then each change
     * broadcast; the receiver is unregistered when the activity is destroyed.
     */
    public void bind() {
        ComponentActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        RingerModeReceiver receiver = new RingerModeReceiver(activity, new RingerModeAction(this));
        activity.registerReceiver(receiver, new IntentFilter("android.media.RINGER_MODE_CHANGED"));
        activity.getLifecycle().addObserver(new ProfilesReceiverListener(receiver));
        ringerMode = ((AudioManager) activity.getSystemService(Context.AUDIO_SERVICE)).getRingerMode();
        applyRingerMode(this);
    }

    /**
     * Muted gives false. Otherwise the silent and vibrate ringer modes give true, the normal mode
     * gives false, and any other value leaves the player unchanged.
     */
    public static final void applyRingerMode(RingerController ringerController) {
        if (ringerController.muted) {
            VideoPlayerController.getInstance().setBackground(false);
            return;
        }
        int mode = ringerController.ringerMode;
        if (mode == AudioManager.RINGER_MODE_SILENT) {
            VideoPlayerController.getInstance().setBackground(true);
        } else if (mode != AudioManager.RINGER_MODE_VIBRATE) {
            if (mode == AudioManager.RINGER_MODE_NORMAL) {
                VideoPlayerController.getInstance().setBackground(false);
            }
        } else {
            VideoPlayerController.getInstance().setBackground(true);
        }
    }
}
