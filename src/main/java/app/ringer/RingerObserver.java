/*
 * Lifecycle observer that casts each emitted value to a Boolean mute flag, stores it on the
 * controller and applies the ringer-based player state again.
 */
package app.ringer;

import androidx.lifecycle.Observer;

public final class RingerObserver<T> implements Observer<T> {
    public final RingerController controller;

    public RingerObserver(RingerController ringerController) {
        this.controller = ringerController;
    }

    @Override
    public void onChanged(T t) {
        Boolean muted = (Boolean) t;
        RingerController ringerController = this.controller;
        ringerController.muted = muted.booleanValue();
        RingerController.applyRingerMode(this.controller);
    }
}
