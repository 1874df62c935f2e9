package app.webview.callback;

import app.permission2.PermissionFail;

import com.brimemex.future.marble.moudle.webview.ui.OutH5Activity;

import java.util.List;

public class CategoryLoadConsumer implements io.reactivex.functions.Consumer {
    public final OutH5Activity activity;

    public CategoryLoadConsumer(OutH5Activity activity) {
        this.activity = activity;
    }

    /**
     * A null list and an empty list take different activity paths. For a non-empty list, only the
     * first PermissionFail's neverAsk flag decides whether app settings open.
     */
    @Override
    public void accept(Object obj) throws Exception {
        List list2 = (List) obj;
        if (list2 == null) {
            this.activity.cancelFileChooser();
        } else if (list2.isEmpty()) {
            this.activity.showPickList();

        } else if (((PermissionFail) list2.get(0)).neverAsk) {
            this.activity.openAppSettings();
        }
    }
}
