/*
 * Reacts to the Boolean result of a protocol submission for a ProtocolActivity. On true it saves
 * the protocol status in preferences, finishes the activity, and then acts on that status. On
 * false it leaves the activity open and shows a toast. The value must be a non-null Boolean, since
 * it is cast and then checked.
 */
package app.permission.protocol;

import com.brimemex.future.marble.other.protocol.ProtocolActivity;

import app.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;
import app.util6.CommonUtils;

public final class ProtocolStatusObserver<T> implements Observer {
    public final ProtocolActivity activity;

    public ProtocolStatusObserver(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean it = (Boolean) value;
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            CommonUtils.putPrefString("sp_protocol", "key_status", activity.protocol.getStatus());
            activity.finish();
            // REJECT posts a ProtocolHolder event and quits the app. BROWSE posts the event only.
            // Any other status just finishes the activity.
            if (Intrinsics.areEqual(activity.protocol.getStatus(), "REJECT")) {
                EventBus.getDefault().post(new ProtocolHolder());
                activity.quitApp();
            } else if (Intrinsics.areEqual(activity.protocol.getStatus(), "BROWSE"))
                EventBus.getDefault().post(new ProtocolHolder());
        } else
            ToastUtils.showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u518d\u8bd5");
    }
}
