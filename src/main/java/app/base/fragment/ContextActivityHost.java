/*
 * ActivityHost that records intents instead of launching them; pendingIntent keeps the latest one,
 * and request codes are dropped.
 */
package app.base.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

public class ContextActivityHost implements ActivityHost {
    public final Context context;
    public Intent pendingIntent;

    public ContextActivityHost(Context context) {
        // Only the single-argument startActivity is intercepted; other Context calls, including
        // startActivity with options, go to the wrapped context.
        this.context = new ContextWrapper(context) {
            @Override
            public void startActivity(Intent intent) {
                pendingIntent = intent;
            }
        };
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public void startActivity(Intent intent) {
        this.pendingIntent = intent;
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        this.pendingIntent = intent;
    }
}
