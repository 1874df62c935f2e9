package app.permission.protocol;

import com.brimemex.future.marble.other.protocol.ProtocolActivity;

import app.toast.ToastUtils;

import i1.a.a.c;

import p0.y.c.j;

import x0.o.w;
import app.util6.s;

/**
 * Handles the submit result. True stores the status and closes the activity, while false keeps the
 * activity open and shows a toast.
 */
public final class ProtocolStatusObserver<T> implements w {
    public final ProtocolActivity activity;

    public ProtocolStatusObserver(ProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(Object value) {
        Boolean it = (Boolean) value;
        j.d(it, "it");
        if (it) {
            s.d1("sp_protocol", "key_status", activity.protocol.getStatus());
            activity.finish();
            // REJECT posts ProtocolHolder and then quits the app. BROWSE only posts
            // ProtocolHolder. Any other status only finishes the activity.
            if (j.a(activity.protocol.getStatus(), "REJECT")) {
                c.b().f(new ProtocolHolder());
                ProtocolActivity._access$quitApp(activity);
            } else if (j.a(activity.protocol.getStatus(), "BROWSE"))
                c.b().f(new ProtocolHolder());
        } else
            ToastUtils.showToast("\u670d\u52a1\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u518d\u8bd5");
    }
}
