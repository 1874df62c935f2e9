package mine.avatar.task;

import com.brimemex.future.marble.moudle.allFuture.mine.avatar.AvatarActivity;

import app.permission2.PermissionFail;

import d1.a.r.c;

import java.util.List;

public final class ReadPermissionCallback<T> implements c {
    public final AvatarActivity activity;

    public ReadPermissionCallback(AvatarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        // A null list triggers a read permission request, an empty list opens the picker, and a
        // non-empty list checks only the first entry's neverAsk flag.
        List it = (List) obj;
        if (it == null) {
            AvatarActivity._access$requestReadPermission(this.activity);
        } else if (it.isEmpty()) {
            this.activity.pickPhoto();
        } else if (((PermissionFail) it.get(0)).neverAsk) {
            this.activity.openAppSettings();
        }
    }
}
