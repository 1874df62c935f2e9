package app.webview.callback;

import app.permission2.PermissionFail;

import com.brimemex.future.marble.moudle.webview.ui.OutH5Activity;

import java.util.List;

public class StoragePermissionConsumer implements io.reactivex.functions.Consumer {
    public final OutH5Activity activity;

    public StoragePermissionConsumer(OutH5Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list and an empty list take different activity paths. A non-empty list answers the
     * page's file input with nothing; only the first PermissionFail's neverAsk flag decides whether
     * app settings open.
     */
    @Override
    public void accept(Object value) throws Exception {
        List fails = (List) value;
        if (fails == null) {
            this.activity.cancelFileChooser();
        } else if (fails.isEmpty()) {
            this.activity.showPickList();

        } else {
            this.activity.cancelFileChooser();
            if (((PermissionFail) fails.get(0)).neverAsk) {
                this.activity.openAppSettings();
            }
        }
    }
}
