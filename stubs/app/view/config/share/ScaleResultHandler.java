// Stand-in for the QQ open SDK's share internals (renamed here under app.view), which no registry serves.
// Brings a scaled image's result to the looper it was made on.
package app.view.config.share;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScaleResultHandler extends Handler {
    private final AsyncImageScaler scaler;

    public ScaleResultHandler(Looper looper, AsyncImageScaler scaler) {
        super(looper);
        this.scaler = scaler;
    }

    @Override
    public void handleMessage(Message msg) {
        scaler.scale(msg.arg1, (String) msg.obj);
    }
}
