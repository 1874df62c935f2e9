/*
 * Callback given to the ringer-mode receiver. It stores each reported mode on the controller and
 * then works out the player state again from it.
 */
package app.ringer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RingerModeAction extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final RingerController controller;

    public RingerModeAction(RingerController ringerController) {
        super(1);
        this.controller = ringerController;
    }

    @Override
    public Unit invoke(Integer mode) {
        int ringerMode = mode.intValue();
        RingerController ringerController = this.controller;
        // The mode must be stored before applyRingerMode runs, because that method reads it from
        // this field.
        ringerController.ringerMode = ringerMode;
        RingerController.applyRingerMode(ringerController);
        return Unit.INSTANCE;
    }
}
