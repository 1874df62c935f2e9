/*
 * Broadcast receiver that passes the new ringer mode from a ringer-mode-changed intent to a
 * callback. It ignores a null intent, any other action and an intent with no extras.
 */
package app.ringer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class RingerModeReceiver extends BroadcastReceiver {
    public final ComponentActivity activity;
    public final Function1<Integer, Unit> callback;

    public RingerModeReceiver(ComponentActivity activity, Function1<? super Integer, Unit> callback) {
        this.activity = activity;
        this.callback = (Function1<Integer, Unit>) callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intrinsics.areEqual(intent != null ? intent.getAction() : null, "android.media.RINGER_MODE_CHANGED")) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // Bundle.getInt returns 0 when the key is missing, so extras without the mode still
            // invoke the callback, with 0.
            int mode = extras.getInt("android.media.EXTRA_RINGER_MODE");
            this.callback.invoke(mode);
        }
    }
}
